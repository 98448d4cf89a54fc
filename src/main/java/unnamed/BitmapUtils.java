package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * The picture in the file at path, or null when there is none.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Bytes the bitmap's pixels take in memory.
     */
    public static int sizeOf(Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
