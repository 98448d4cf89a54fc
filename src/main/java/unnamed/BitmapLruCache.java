/*
 * A singleton Volley image cache that keeps bitmaps in an LruCache. Entries are weighed in bytes,
 * against a budget of one eighth of the maximum heap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache implements ImageLoader.ImageCache {
    private static LruCache<String, Bitmap> bitmaps;

    private static BitmapLruCache instance = null;

    private BitmapLruCache() {
        // maxMemory is in bytes. For example, a 256 MB heap gives a cache of 32 MB.
        int memClass = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = memClass / 8;
        bitmaps = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Weighs an entry in bytes so it shares units with the capacity. A 100x50
                // ARGB_8888 bitmap has 400 row bytes and weighs 400 * 50 = 20000.
                return bitmapSize(key, bitmap);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public static BitmapLruCache getInstance() {
        if (instance == null) {
            instance = new BitmapLruCache();
        }
        return instance;
    }

    @Override
    public Bitmap getBitmap(String s) {
        return bitmaps.get(s);
    }

    @Override
    public void putBitmap(String s, Bitmap bitmap) {
        // Adds a bitmap only when its key is absent, so an existing entry is kept and the new
        // bitmap is not stored.
        if (getBitmap(s) == null) {
            bitmaps.put(s, bitmap);
        }
    }
}
