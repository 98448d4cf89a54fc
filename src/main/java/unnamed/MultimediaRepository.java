/*
 * Serves bitmaps through BitmapCache, using a file's absolute path or a resource's pseudo path as
 * the key. It also runs a MediaWorker loader thread, whose pool listener takes items from
 * idleItems and removes released items from itemsByPath. init must store a context before the
 * first getInstance, because the listener, getBitmapResource and callers all go through
 * getInstance or appContext.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Singleton facade over BitmapCache, where bitmaps are stored by path. getInstance throws until
 * init has stored the application context.
 */
public class MultimediaRepository {

    /**
     * Both callbacks reach the repository through getInstance, so they throw if init never ran.
     * They lock itemsByPath so that changes to idleItems and itemsByPath do not interleave.
     */
    private MediaWorker.ItemPool poolListener = new MediaWorker.ItemPool() {

        @Override
        public MediaItem acquire() {
            // 在同步块中取出第一个空闲的图像项目
            MultimediaRepository cache = MultimediaRepository.getInstance();
            synchronized (cache.itemsByPath) {
                MediaItem item;
                // When idleItems is empty, acquire returns null.
                if (cache.idleItems.size() > 0) {
                    item = cache.idleItems.get(0);
                    cache.idleItems.remove(0);
                } else {
                    item = null;
                }
                return item;
            }
        }

        @Override
        public void release(MediaItem item) {

            // A null item is ignored. Otherwise the entry under the item's path is removed, and
            // the item is not put back into idleItems.
            if (item == null) {
                return;
            }
            MultimediaRepository cache = MultimediaRepository.getInstance();
            synchronized (cache.itemsByPath) {
                cache.itemsByPath.remove(item.getPath());
            }

        }
    };

    private LinkedList<MediaItem> idleItems = new LinkedList<MediaItem>();

    private HashMap<String, MediaItem> itemsByPath = new HashMap<String, MediaItem>();


    private static MultimediaRepository instance;
    /**
     * 应用上下文
     */
    private static Context appContext;

    /**
     * 构造函数
     */
    private MultimediaRepository() {
        // Instance field initializers run in textual order before the constructor body, so
        // poolListener and loader are both set when start is called.
        loader.start();
    }

    /**
     * 获取单例
     */
    public static synchronized MultimediaRepository getInstance() {
        // The instance is created before the context check, so a call before init still constructs
        // the repository and starts the loader, then throws.
        if (instance == null) {
            instance = new MultimediaRepository();
        }

        if (appContext == null) {
            throw new RuntimeException("multimedia manager not init!!!");
        }

        return instance;
    }


    /**
     * 获取应用上下文
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 初始化
     */
    public static void init(Context applicationContext) {
        // Keeps the application context rather than the context passed in, so an Activity given
        // here is not held.
        appContext = applicationContext.getApplicationContext();
    }


    /**
     * 图片读取线程
     */
    private final MediaWorker loader = new MediaWorker(poolListener);


    /**
     * 获取图片
     *
     * @param absolutePath 绝对路径
     * @param autoLoad     自动加载
     * @return Bitmap对象
     */
    public Bitmap getBitmap(String absolutePath, boolean autoLoad) {
        Bitmap result = null;
        // A null or empty path is logged and gives null. A non-empty path gives null without
        // touching the cache when the MediaItem built from it does not report exists().
        if (absolutePath != null && absolutePath.length() > 0) {
            MediaItem item = new MediaItem(absolutePath, null);
            if (item.exists()) {
                result = BitmapCache.getInstance().get(absolutePath, autoLoad);
            }
        } else {
            Log.e("MultimediaRepository", "getBitmap but path is illegal!");
        }
        return result;
    }

    /**
     * 加载并获取图片
     *
     * @param absolutePath 绝对路径
     * @return Bitmap对象
     */
    public Bitmap loadBitmap(String absolutePath) {
        // Unlike getBitmap, this skips the path and existence checks and always asks the cache to
        // load.
        return BitmapCache.getInstance().get(absolutePath, true);
    }


    /**
     * 获取应用内定义的资源图片
     *
     * @param resID 图片资源标识
     */
    public Bitmap getBitmapResource(int resID) {
        return getBitmapResource(resID, true);
    }

    private Bitmap getBitmapResource(int resID, boolean retryOnOutOfMemory) {
        // Resource bitmaps are stored under a pseudo path such as resource:\bitmap\42 for id 42,
        // kept apart from file paths. The lookup passes autoLoad false, so the cache is not asked
        // to load that path.
        String path = "resource:\\bitmap\\" + resID;
        Bitmap bitmap = BitmapCache.getInstance().get(path, false);
        if (bitmap == null) {
            try {
                // A drawable that is not a BitmapDrawable throws ClassCastException here, which
                // the Exception handler catches, and null is returned.
                BitmapDrawable drawable = (BitmapDrawable) getAppContext()
                        .getResources().getDrawable(resID);
                if (drawable != null) {
                    bitmap = drawable.getBitmap();
                    BitmapCache.getInstance().put(path, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                // The single retry first empties the whole cache and then calls this method again.
                if (retryOnOutOfMemory) {
                    clearCache();
                    Log.v("MultimediaRepository",
                            "getBitmapResource outof memory, clean buffer and get again!!!!");
                    // The retry passes false, so a second OutOfMemoryError returns null instead of
                    // recursing again.
                    bitmap = getBitmapResource(resID, false);
                }
            }
        }
        return bitmap;
    }

    /**
     * 根据路径名把图片缓存中的图片移除
     *
     * @param absolutePath 绝对路径
     */
    public void removeBitmap(String absolutePath) {
        if (absolutePath != null && absolutePath.length() > 0) {
            // Null or empty paths are ignored.
            BitmapCache.getInstance().remove(absolutePath);
        }
    }


    /**
     * 清空图片缓存
     */
    public void clearCache() {
        BitmapCache.getInstance().clearAll();
    }


    /**
     * 图片加载监听
     */
    public interface BitmapLoadListener {

        /**
         * 图片加载完成
         */
        void onBitmapLoaded(Bitmap bitmap);

    }

}
