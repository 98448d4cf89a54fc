package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Define some helping methods such as files storage.
 */
public class StorageUtils {

    /**
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // A read-only mount does not count.
        return (state != null) && state.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

    public static File getStorageDir(Context context) {
        File storageDir;
        if (isExternalStorageMounted()) {
            storageDir = context.getExternalFilesDir(null);
        } else {
            storageDir = context.getCacheDir();
        }

        // getExternalFilesDir can return null even when storage reports mounted. The cache
        // directory is then used instead.
        if (storageDir == null) {
            storageDir = context.getCacheDir();
        }
        return storageDir;
    }

    public static String ensurePhotoDir(Context context) {
        File dir = getStorageDir(context);
        // The leading dot makes the directory hidden on file listings.
        File pdir = new File(dir.getPath() + "/.attachments/photos/");
        if (!pdir.exists()) {
            try {
                // "" is returned only when mkdirs throws. If mkdirs simply returns false, the path
                // is still returned.
                pdir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return pdir.getPath();
    }

    /**
     *
     * @return the directory only for saving photos
     *
     * This directory may not exist. If creating it throws, an empty string is returned,
     * means that pictures can not be saved to storage.
     *
     */
    public static String getPhotoDir(Context context) {
        // This creates the directory as a side effect, through ensurePhotoDir.
        return ensurePhotoDir(context);
    }

}
