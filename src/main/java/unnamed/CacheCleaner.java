package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache directories and the given directory; the directories themselves stay.
 */
public class CacheCleaner {

    public static void clearAll(Context context, String dirPath) {
        FileUtils.deleteDir(context.getCacheDir());
        FileUtils.deleteDir(context.getExternalCacheDir());
        if (dirPath != null) {
            FileUtils.deleteDir(new File(dirPath));
        }
    }
}
