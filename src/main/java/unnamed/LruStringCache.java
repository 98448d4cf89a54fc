package unnamed;

import android.util.LruCache;

/**
 * The cached answers PrefsCache has read or written, kept in memory by key.
 */
public class LruStringCache {

    private static final LruStringCache instance = new LruStringCache();

    private final LruCache<String, String> cache = new LruCache<>(64);

    public static LruStringCache getInstance() {
        return instance;
    }

    public String get(String key) {
        return cache.get(key);
    }

    public void put(String key, String value) {
        cache.put(key, value);
    }

    public void remove(String key) {
        cache.remove(key);
    }
}
