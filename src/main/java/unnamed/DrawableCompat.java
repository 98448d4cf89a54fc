package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Helper for accessing features in {@link Drawable}.
 */
public class DrawableCompat {

    interface DrawableCompatImpl {
        /**
         * Jumps the drawable's animation to the current state.
         */
        void jumpToCurrentState(Drawable drawable);

        /**
         * Specifies if the drawable should automatically mirror when its layout
         * direction is RTL (right-to-left).
         *
         * @param drawable   The drawable to mirror
         * @param mirrored Set to true if the drawable should be mirrored, false if not.
         */
        void setAutoMirrored(Drawable drawable, boolean mirrored);

        /**
         * Indicates if the drawable needs to be mirrored when its layout direction is
         * RTL (right-to-left).
         *
         * @return true if this drawable will be automatically mirrored, false otherwise.
         */
        boolean isAutoMirrored(Drawable drawable);

        /**
         * Specifies the hotspot's location within the drawable.
         *
         * @param x The X coordinate of the center of the hotspot
         * @param y The Y coordinate of the center of the hotspot
         */
        void setHotspot(Drawable drawable, float x, float y);

        /**
         * Sets the hotspot's location and bounds.
         *
         * @param left   position in pixels of the left bound
         * @param top    position in pixels of the top bound
         * @param right  position in pixels of the right bound
         * @param bottom position in pixels of the bottom bound
         */
        void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom);

        /**
         * Specifies a tint for {@code drawable}.
         *
         * @param tintColor Color to use for tinting this drawable
         * @see #setTintList(Drawable, ColorStateList)
         */
        void setTint(Drawable drawable, int tintColor);

        /**
         * Specifies a tint for {@code drawable} as a color state list.
         *
         * @param tint Color state list to use for tinting this drawable
         * @see #setTint(Drawable, int)
         */
        void setTintList(Drawable drawable, ColorStateList tint);

        /**
         * Set a Porter-Duff blending mode for {@code drawable}'s tint.
         *
         * @param tintMode A Porter-Duff blending mode
         * @see #setTint(Drawable, int) to set the color to blend
         */
        void setTintMode(Drawable drawable, PorterDuff.Mode tintMode);

        /**
         * Returns a drawable that wraps the given drawable.
         *
         * @param drawable The drawable to wrap
         * @return The wrapped drawable
         */
        Drawable wrap(Drawable drawable);

        /**
         * Sets the layout direction for a drawable.
         *
         * @param layoutDirection the resolved layout direction for the drawable
         */
        void setLayoutDirection(Drawable drawable, int layoutDirection);

        /**
         * Returns the resolved layout direction for the drawable.
         */
        int getLayoutDirection(Drawable drawable);
    }

    static class BaseImpl implements DrawableCompatImpl {

        @Override
        public void jumpToCurrentState(Drawable drawable) {
        }

        @Override
        public void setAutoMirrored(Drawable drawable, boolean mirrored) {
        }

        @Override
        public boolean isAutoMirrored(Drawable drawable) {
            return false;
        }

        @Override
        public void setHotspot(Drawable drawable, float x, float y) {
        }

        @Override
        public void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
        }

        @Override
        public void setTint(Drawable drawable, int tintColor) {
            DrawableBaseImpl.setTint(drawable, tintColor);
        }

        @Override
        public void setTintList(Drawable drawable, ColorStateList tint) {
            DrawableBaseImpl.setTintList(drawable, tint);
        }

        @Override
        public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
            DrawableBaseImpl.setTintMode(drawable, tintMode);
        }

        @Override
        public Drawable wrap(Drawable drawable) {
            return DrawableBaseImpl.wrap(drawable);
        }

        @Override
        public void setLayoutDirection(Drawable drawable, int layoutDirection) {
        }

        @Override
        public int getLayoutDirection(Drawable drawable) {
            return 0;
        }
    }

    static class Api11Impl extends BaseImpl {

        @Override
        public void jumpToCurrentState(Drawable drawable) {
            DrawableApi11.jumpToCurrentState(drawable);
        }

        @Override
        public Drawable wrap(Drawable drawable) {
            return DrawableApi11.wrap(drawable);
        }
    }

    static class Api17Impl extends Api11Impl {

        @Override
        public void setLayoutDirection(Drawable drawable, int layoutDirection) {
            DrawableApi17.setLayoutDirection(drawable, layoutDirection);
        }

        @Override
        public int getLayoutDirection(Drawable drawable) {
            int layoutDirection = DrawableApi17.getLayoutDirection(drawable);
            return layoutDirection >= 0 ? layoutDirection : 0;
        }
    }

    static class Api19Impl extends Api17Impl {

        @Override
        public void setAutoMirrored(Drawable drawable, boolean mirrored) {
            DrawableApi19.setAutoMirrored(drawable, mirrored);
        }

        @Override
        public boolean isAutoMirrored(Drawable drawable) {
            return DrawableApi19.isAutoMirrored(drawable);
        }

        @Override
        public Drawable wrap(Drawable drawable) {
            return DrawableApi19.wrap(drawable);
        }
    }

    static class Api21Impl extends Api19Impl {

        @Override
        public void setHotspot(Drawable drawable, float x, float y) {
            DrawableApi21.setHotspot(drawable, x, y);
        }

        @Override
        public void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
            DrawableApi21.setHotspotBounds(drawable, left, top, right, bottom);
        }

        @Override
        public void setTint(Drawable drawable, int tintColor) {
            DrawableApi21.setTint(drawable, tintColor);
        }

        @Override
        public void setTintList(Drawable drawable, ColorStateList tint) {
            DrawableApi21.setTintList(drawable, tint);
        }

        @Override
        public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
            DrawableApi21.setTintMode(drawable, tintMode);
        }

        @Override
        public Drawable wrap(Drawable drawable) {
            return DrawableApi21.wrap(drawable);
        }
    }

    static class Api22Impl extends Api21Impl {

        @Override
        public Drawable wrap(Drawable drawable) {
            return DrawableApi22.wrap(drawable);
        }
    }

    static class Api23Impl extends Api22Impl {

        @Override
        public void setLayoutDirection(Drawable drawable, int layoutDirection) {
            DrawableApi23.setLayoutDirection(drawable, layoutDirection);
        }

        @Override
        public int getLayoutDirection(Drawable drawable) {
            return DrawableApi23.getLayoutDirection(drawable);
        }
    }

    static DrawableCompatImpl IMPL;

    static {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 23) {
            IMPL = new Api23Impl();
        } else if (version >= 22) {
            IMPL = new Api22Impl();
        } else if (version >= 21) {
            IMPL = new Api21Impl();
        } else if (version >= 19) {
            IMPL = new Api19Impl();
        } else if (version >= 17) {
            IMPL = new Api17Impl();
        } else if (version >= 11) {
            IMPL = new Api11Impl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    /**
     * <p>Return the resolved layout direction for the drawable.</p>
     * <p>Always returns 0 when the version is less than API 17.</p>
     */
    public static int getLayoutDirection(Drawable drawable) {
        return IMPL.getLayoutDirection(drawable);
    }

    /**
     * Sets the layout direction for a drawable.
     * <p>
     * Note: Doesn't do anything when the version is less than API 17.
     *
     * @param layoutDirection the resolved layout direction for the drawable
     */
    public static void setLayoutDirection(Drawable drawable, int layoutDirection) {
        IMPL.setLayoutDirection(drawable, layoutDirection);
    }

    /**
     * <p>Jump the drawable's animation to the current state.</p>
     * <p>Will be a no-op when the version is less than API 11.</p>
     */
    public static void jumpToCurrentState(Drawable drawable) {
        IMPL.jumpToCurrentState(drawable);
    }

    /**
     * Specifies if the drawable should automatically mirror when its layout
     * direction is RTL (right-to-left).
     * <p>Will be a no-op when the version is less than API 19.</p>
     *
     * @param mirrored Set to true if the drawable should be mirrored, false if not.
     */
    public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
        IMPL.setAutoMirrored(drawable, mirrored);
    }

    /**
     * Indicates if the drawable needs to be mirrored when its layout direction is
     * RTL (right-to-left).
     *
     * @return true if this drawable will be automatically mirrored
     * When the version is less than API 19, it always returns false.
     */
    public static boolean isAutoMirrored(Drawable drawable) {
        return IMPL.isAutoMirrored(drawable);
    }

    /**
     * Specifies the hotspot's location within the drawable.
     *
     * @param x The X coordinate of the center of the hotspot
     * @param y The Y coordinate of the center of the hotspot
     */
    public static void setHotspot(Drawable drawable, float x, float y) {
        IMPL.setHotspot(drawable, x, y);
    }

    /**
     * Sets the hotspot's location and bounds.
     *
     * @param left   position in pixels of the left bound
     * @param top    position in pixels of the top bound
     * @param right  position in pixels of the right bound
     * @param bottom position in pixels of the bottom bound
     */
    public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
        IMPL.setHotspotBounds(drawable, left, top, right, bottom);
    }

    /**
     * Specifies a tint for {@code drawable}.
     *
     * @param tintColor Color to use for tinting this drawable
     * @see #setTintList(Drawable, ColorStateList)
     */
    public static void setTint(Drawable drawable, int tintColor) {
        IMPL.setTint(drawable, tintColor);
    }

    /**
     * Specifies tint color for {@code drawable} as a color state list.
     *
     * @param tint Color state list to use for tinting this drawable
     * @see #setTint(Drawable, int)
     */
    public static void setTintList(Drawable drawable, ColorStateList tint) {
        IMPL.setTintList(drawable, tint);
    }

    /**
     * Set a Porter-Duff blending mode for {@code drawable}'s tint.
     *
     * @param tintMode A Porter-Duff blending mode
     * @see #setTint(Drawable, int) to set the color
     */
    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        IMPL.setTintMode(drawable, tintMode);
    }

    /**
     * Returns a drawable that wraps the given drawable.
     *
     * @param drawable The drawable to wrap
     * @return The wrapped drawable
     */
    public static Drawable wrap(Drawable drawable) {
        return IMPL.wrap(drawable);
    }

    /**
     * Returns the drawable that is wrapped by this drawable or the original drawable
     * if it is not a wrapper.
     *
     * @param drawable The potentially wrapped Drawable
     * @return Unwrapped Drawable. If {@code drawable} is not an instance of
     * {@link WrappedDrawable}, it is returned as is.
     */
    public static <T extends Drawable> T unwrap(Drawable drawable) {
        if (drawable instanceof WrappedDrawable) {
            return (T) ((WrappedDrawable) drawable).getWrappedDrawable();
        }
        return (T) drawable;
    }

}
