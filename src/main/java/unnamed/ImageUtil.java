package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * image util 图像变换, 转码等操作. <br/>
 * <br/>
 * extends from Object
 */
public class ImageUtil
{
    /**
     * rotate
     *
     * @param src
     * @param angle
     * @return Bitmap
     */
    public static Bitmap rotate(Bitmap src, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // A 90° or 270° angle swaps width and height. Filtering is off, so pixels are not
        // smoothed.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
    }

    /**
     * 将android.graphics.Bitmap转换成JPEG格式的byte[] <br/>
     * convert
     *
     * @param originalBitmap
     * @param quality
     * @return byte[]  <br/>
     * <br/>
     * note if return null, fail
     */
    public static byte[] toJpegBytes(Bitmap originalBitmap, int quality)
    {
        byte[] jpegData = null;
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality is 0 to 100.
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            jpegData = out.toByteArray();
            out.flush();
            out.close();
        }
        catch (IOException e)
        {
            Logger.error("ImageUtil", "convertBitmapToJPEGByteArray fail", e);
            jpegData = null;
        }
        return jpegData;
    }

    /**
     * argb convert to jpeg
     *
     * @param rgbaData
     * @param width
     * @param height
     * @param quality
     * @return byte[]
     */
    public static byte[] argbToJpeg(int[] rgbaData, int width, int height, int quality)
    {
        Logger.debug("ImageUtil", "convertARGBDataToJpegByteArray: width: " + width + ", height: "
                + height + " , argb raw data: " + rgbaData);
        byte[] jpegData = null;
        // Null data or a non-positive size returns null instead of throwing.
        if (rgbaData != null && width > 0 && height > 0)
        {
            Bitmap imgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // With stride equal to width, rgbaData must hold at least width × height row-major
            // pixels, or setPixels throws.
            imgBitmap.setPixels(rgbaData, 0, width, 0, 0, width, height);
            jpegData = toJpegBytes(imgBitmap, quality);
        }
        return jpegData;
    }

    /**
     * crop image based on actual input sizes
     *
     * @param original
     * @param width
     * @param height
     * @return Bitmap
     */
    public static Bitmap crop(Bitmap original, int width, int height)
    {
        // Crops from the top-left corner. Math.min keeps the request inside the source, but a
        // width or height of 0 or less still throws IllegalArgumentException.
        return Bitmap.createBitmap(original, 0, 0, Math.min(original.getWidth(), width),
                Math.min(original.getHeight(), height));
    }
}
