package unnamed;

import java.io.File;

/**
 * Directories on storage.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Makes the directory and its parents if missing; false when it can't be made.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
