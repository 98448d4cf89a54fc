package unnamed;

import android.support.v4.util.LruCache;

/**
 * The support library's LruCache: maxSize is in the units sizeOf gives.
 */
public class LruCache2<K, V> extends LruCache<K, V> {

    public LruCache2(int maxSize) {
        super(maxSize);
    }
}
