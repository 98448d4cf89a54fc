package unnamed;

import android.util.LruCache;

/**
 * In-memory copy of the strings PrefsCache keeps, so a read after a write skips the decryption.
 */
public class LruStringCache extends LruCache<String, String> {

    private static final LruStringCache INSTANCE = new LruStringCache();

    private LruStringCache() {
        super(32);
    }

    public static LruStringCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        evictAll();
    }
}
