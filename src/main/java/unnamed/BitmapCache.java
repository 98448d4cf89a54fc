/*
 * Process-wide bitmap cache limited to a quarter of the maximum heap. Strong references live in an
 * access-ordered LinkedHashMap that tracks the total bitmap size in currentSize and drops its
 * least recently used entries once that total passes the limit; BitmapCache's methods lock on that
 * map before touching it. A second table holds a soft reference to each bitmap and drops an entry
 * after the collector clears and queues its reference, checked by recycleCollected on put and in
 * clearAll. get reads only the strong map and can fall back to loading without caching.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 图片缓存, 内存中按访问顺序保存, 超出上限时淘汰最久未使用的图片
 *
 */
public class BitmapCache {
    private static BitmapCache instance;
    /**
     * Shifting right by 2 divides by 4: a 256 MB heap gives a 64 MB limit; ScreenMetrics derives
     * its cap from this value too.
     */
    public static final long maxMemorySize = Runtime.getRuntime().maxMemory() >> 2;

    private final String cacheTag = "BitmapCache";
    private LruBitmapMap memoryCache;
    private Hashtable<String, SoftBitmapRef> softCache;
    private ReferenceQueue<Bitmap> refQueue;

    private BitmapCache() {
        super();

        memoryCache = new LruBitmapMap();
        softCache = new Hashtable<String, SoftBitmapRef>();
        refQueue = new ReferenceQueue<Bitmap>();
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }


    public void put(String key, Bitmap value) {
        if ((key != null) && (value != null)) {
            // Drops table entries whose bitmaps were already collected before adding the new one.
            recycleCollected();

            SoftBitmapRef ref = new SoftBitmapRef(key, value, refQueue);
            softCache.put(key, ref);
            synchronized (memoryCache) {
                memoryCache.putBitmap(key, value);
            }
        }
    }

    public Bitmap get(String key, boolean isLoadedNeeded) {
        Bitmap ret = null;
        if (key != null) {
            synchronized (memoryCache) {
                // containsKey does not count as an access; only the get below moves the entry to
                // the most recently used end.
                if (memoryCache.containsKey(key)) {
                    ret = (Bitmap) memoryCache.get(key);
                    if (ret != null) {
                        return ret;
                    } else {
                        memoryCache.remove(key);
                    }
                }
            }

            // A loaded bitmap is returned but not cached; the caller has to call put to keep it.
            if (isLoadedNeeded) {
                ret = BitmapUtils.loadBitmap(key);
            }
        }

        return ret;
    }

    public void remove(String key) {
        synchronized (memoryCache) {
            // The map's own remove does not change currentSize, so the size is subtracted here.
            Bitmap removed = (Bitmap) memoryCache.remove(key);
            if (removed != null) {
                memoryCache.currentSize -= BitmapUtils.sizeOf(removed);
            }
        }
    }

    public void ensureCapacity(long requestSize) {
        synchronized (memoryCache) {
            memoryCache.evictTo(requestSize);
        }
    }

    final class LruBitmapMap extends LinkedHashMap {
        private static final long serialVersionUID = 877587823304246314L;
        private long currentSize;

        LruBitmapMap() {
            // The third argument true orders iteration from least to most recently accessed, which
            // removeEldestEntry and evictTo both rely on.
            super(5, 0.75F, true);
        }

        public Bitmap putBitmap(String key, Bitmap value) {
            if (key != null && value != null) {
                // The size is added before super.put because removeEldestEntry runs inside put and
                // must see the new total; a replaced bitmap's size is taken off afterwards.
                currentSize += BitmapUtils.sizeOf(value);
                Bitmap old = (Bitmap) super.put(key, value);
                if (old != null) {
                    currentSize -= BitmapUtils.sizeOf(old);
                }
                return old;
            }
            return value;
        }

        @Override
        protected final boolean removeEldestEntry(Map.Entry entry) {
            // Removes at most one entry per insertion; with a single entry the eldest is the one
            // just added, so a bitmap over the limit by itself is dropped at once.
            if (currentSize > maxMemorySize && entry != null) {
                Bitmap bitmap = (Bitmap) entry.getValue();
                if (bitmap == null) {
                    return true;
                }
                currentSize -= BitmapUtils.sizeOf(bitmap);
                return true;
            } else {
                LogUtils.info(cacheTag, "Cache file size:" + this.size());
                return false;
            }
        }

        public void evictTo(long requestSize) {
            // Walks from the least recently used entry, subtracting sizes until the pending total
            // fits. Example: limit 64 MB, 60 MB cached and a 10 MB request give 70; dropping a 4
            // MB and then a 3 MB entry reaches 63 and stops.
            requestSize += currentSize;
            if (requestSize > maxMemorySize) {
                long expectedSize = 0;
                Bitmap bitmap = null;
                ArrayList<String> keys = new ArrayList<String>();

                for (Map.Entry entry : (Set<Map.Entry>) memoryCache.entrySet()) {
                    bitmap = (Bitmap) entry.getValue();
                    expectedSize = BitmapUtils.sizeOf(bitmap);
                    currentSize -= expectedSize;
                    requestSize -= expectedSize;
                    keys.add((String) entry.getKey());
                    if (requestSize <= maxMemorySize) {
                        break;
                    }
                }

                // Keys are removed after the loop because removing during iteration over entrySet
                // would throw ConcurrentModificationException; currentSize was already reduced
                // inside the loop.
                for (String key : keys) {
                    memoryCache.remove(key);
                }

                // let the evicted bitmaps be collected
                System.gc();
                System.runFinalization();
            }
        }

        @Override
        public Object put(Object arg0, Object arg1) {
            // Routes plain Map.put through putBitmap so currentSize stays correct; a non-String
            // key or non-Bitmap value throws ClassCastException.
            return putBitmap((String) arg0, (Bitmap) arg1);
        }

        @Override
        public void clear() {
            // Before the strong references are dropped, each bitmap gets a soft reference, so it
            // stays reachable until the collector reclaims soft references.
            for (Map.Entry<String, Bitmap> rec : (Set<Map.Entry<String, Bitmap>>) entrySet()) {
                String key = rec.getKey();
                Bitmap value = rec.getValue();
                if (value != null) {
                    SoftBitmapRef ref = new SoftBitmapRef(key, value, refQueue);
                    softCache.put(key, ref);
                }
            }
            currentSize = 0;
            super.clear();
        }

    }

    class SoftBitmapRef extends SoftReference<Bitmap> {
        /**
         * Lets recycleCollected find and remove the table entry once this reference has been
         * queued.
         */
        private String key = "";

        public SoftBitmapRef(String k, Bitmap bmp, ReferenceQueue<Bitmap> q) {
            super(bmp, q);
            key = k;
        }
    }

    private void recycleCollected() {
        SoftBitmapRef ref = null;
        // poll does not block, so the loop ends as soon as no cleared reference is waiting.
        while ((ref = (SoftBitmapRef) refQueue.poll()) != null) {
            LogUtils.info(cacheTag, "Remove " + ref.key);
            softCache.remove(ref.key);
        }
    }

    public void clearAll() {
        synchronized (memoryCache) {
            memoryCache.clear();
            memoryCache.currentSize = 0;
        }

        recycleCollected();
        softCache.clear();
        System.gc();
        System.runFinalization();
    }

}
