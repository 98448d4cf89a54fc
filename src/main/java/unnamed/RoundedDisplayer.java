/*
 * Shows a bitmap in an ImageView with rounded corners by wrapping it in RoundedDrawable. The
 * drawable paints through a BitmapShader. When its bounds change, it maps the bitmap's inset
 * rectangle onto the inset bounds, and draw fills a rounded rectangle of that area with the
 * shader. Width and height are scaled separately, so the image is stretched to fill rather than
 * keeping its aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class RoundedDisplayer  {
    protected final int cornerRadius;
    protected final int margin;

    public RoundedDisplayer(int cornerRadius) {
        this(cornerRadius, 0);
    }

    public RoundedDisplayer(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }


    public void display(Bitmap bitmap, ImageView imageView) {
        imageView.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
    }

    public static class RoundedDrawable extends Drawable {

        protected final float cornerRadius;
        protected final int margin;

        protected final RectF bounds;
        protected final RectF rect = new RectF();

        protected final BitmapShader shader;
        protected final Paint paint;

        public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            this.cornerRadius = cornerRadius;
            this.margin = margin;

            // CLAMP repeats the edge pixels wherever the shader is sampled outside the bitmap.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            // Source area of the bitmap, inset by margin on every side: a 200x100 bitmap with
            // margin 10 gives (10, 10, 190, 90).
            bounds = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            paint.setFilterBitmap(true);
            paint.setDither(true);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Uses only the new bounds' size, not their left and top. Bounds of 100x50 with margin
            // 10 give (10, 10, 90, 40), and FILL then maps the 180x80 source onto that 80x30 area.
            // Until this runs, rect is empty and draw paints nothing.
            rect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

            // Resize the original bitmap to fit the new bound
            Matrix shaderMatrix = new Matrix();
            shaderMatrix.setRectToRect(this.bounds, rect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        @Override
        public int getOpacity() {
            // The rounded corners leave transparent pixels, so the drawable cannot report itself
            // as opaque.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

    }

}
