package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The one file the avatar pick works on: the camera writes it, a gallery pick is copied into it,
 * the crop and the thumbnail are written back over it.
 */
public final class PhotoFiles {

    private PhotoFiles() {
    }

    /**
     * Null while the app has no external files directory (storage missing).
     */
    public static File getFile() {
        File dir = LoginRegisterManager.getContext().getExternalFilesDir(null);
        return dir == null ? null : new File(dir, "head_pic.jpg");
    }

    /**
     * Writes the bitmap as a JPEG; a failure is logged.
     */
    public static void saveBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            LogUtils.error("PhotoFiles", "can't save " + file + ": " + e);
        }
    }

    /**
     * Drops the bitmaps the pick and the crop loaded.
     */
    public static void cleanup(Activity activity) {
        MultimediaRepository.getInstance().clearCache();
    }
}
