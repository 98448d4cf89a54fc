package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads pictures from files.
 */
public class ImageDecoder {
    private static final int MAX_SIDE = 1280;
    private static final ImageDecoder instance = new ImageDecoder();

    public static ImageDecoder getInstance() {
        return instance;
    }

    /**
     * The picture in the file, or null; shrunk by powers of two until neither side passes 1280
     * pixels when shrink is set.
     */
    public Bitmap decodeFile(String path, boolean shrink) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (shrink) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
