/*
 * Wraps DiskCache with the fixed cache name "baasdk", so every save and load uses the same space;
 * hasCache instead deletes the directory of that name under the app cache directory.
 */
package unnamed;

import java.io.File;

import rx.Observable;

public class CacheStore {

    private static final String CACHE_NAME = "baasdk";

    public static boolean saveCache(Object cacheData, String fileName) {
        return DiskCache.save(cacheData, CACHE_NAME, fileName);
    }

    public static <T> Observable<T> loadCache(Class<T> dataType, String fileName) {
        return DiskCache.loadAsync(dataType, CACHE_NAME, fileName);
    }

    public static boolean hasCache() {
        final File cacheDir = new File(FileUtils.getCacheDir(AppContextHolder.getAppContext()), CACHE_NAME);
        boolean deleted = false;
        try {
            // The result is whatever deleteDir reports; an exception leaves it false.
            deleted = FileUtils.deleteDir(cacheDir);
        } catch (Throwable t) {
            // Ignore it.
        }
        return deleted;
    }
}
