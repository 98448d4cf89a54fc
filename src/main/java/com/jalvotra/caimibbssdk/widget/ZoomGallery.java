/*
 * An ImageView that shows the provider's bitmap at selectIndex and scales the whole view for zoom.
 * A GestureDetector receives every touch: taps become performClick, and horizontal flings step the
 * index through setSelectIndex, which clamps it, resets the zoom, swaps the bitmap and tells the
 * listener. zoomIn and zoomOut step the zoom by ZOOM_STEP within 1 to MAX_ZOOM.
 */
package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows one picture of those an ImageProvider holds, at a zoom of 1 to 4; a swipe sideways goes
 * to the next or the previous one, a tap is a click.
 */
public class ZoomGallery extends ImageView {

    /**
     * From 1, zoomIn gives 1.5, 2.25, 3.375, then 5.06 capped to MAX_ZOOM 4.
     */
    private static final float ZOOM_STEP = 1.5f;
    private static final float MAX_ZOOM = 4f;

    public interface OnSelectedChangeListener {
        void onSelectedChanged(ZoomGallery view, int index);
    }

    public interface ImageProvider {
        android.graphics.Bitmap getBitmap(int index);

        int getCount();
    }

    private ImageProvider provider;
    private OnSelectedChangeListener selectedChangeListener;
    private int selectIndex;
    private float zoom = 1f;
    private final GestureDetector gestureDetector;

    public ZoomGallery(Context context) {
        this(context, null);
    }

    public ZoomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the down event so the detector sees the rest of the gesture and can
                // report taps and flings.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings are ignored while zoomed in, or when they are more vertical than
                // horizontal.
                if (zoom > 1f || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                // A negative velocityX (finger moving left) shows the next picture, a positive one
                // the previous; at either end the index is clamped.
                setSelectIndex(selectIndex + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setSelectedChangeListener(OnSelectedChangeListener listener) {
        selectedChangeListener = listener;
    }

    public void setAdapter(ImageProvider provider) {
        this.provider = provider;
        // Keeps the current index, clamped to the new provider's count, and refreshes the bitmap.
        setSelectIndex(selectIndex);
    }

    /**
     * Shows the picture at the index, kept within the pictures there are, at zoom 1.
     */
    public void setSelectIndex(int index) {
        int count = provider == null ? 0 : provider.getCount();
        // With 3 pictures, index 5 becomes 2 and -1 becomes 0; with none, count - 1 is -1 and the
        // max raises it to 0.
        selectIndex = Math.max(0, Math.min(index, count - 1));
        zoom = 1f;
        applyZoom();
        // With no pictures the image is cleared.
        setImageBitmap(count > 0 ? provider.getBitmap(selectIndex) : null);
        // Called on every set, even when the index stays the same, as from setAdapter.
        if (selectedChangeListener != null) {
            selectedChangeListener.onSelectedChanged(this, selectIndex);
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void zoomIn() {
        zoom = Math.min(MAX_ZOOM, zoom * ZOOM_STEP);
        applyZoom();
    }

    public void zoomOut() {
        // From 4, zoomOut gives 2.67, 1.78, 1.19, then 0.79 raised to 1.
        zoom = Math.max(1f, zoom / ZOOM_STEP);
        applyZoom();
    }

    private void applyZoom() {
        // Scales the view itself about its pivot, not the bitmap inside it.
        setScaleX(zoom);
        setScaleY(zoom);
    }
}
