package unnamed;

import android.graphics.Bitmap;

/**
 * Loader thread: takes each item its pool hands out, loads its picture into the BitmapCache, tells
 * the item's listener and gives the item back. Waits while the pool has none.
 */
public class MediaWorker extends Thread {

    public interface ItemPool {
        MediaItem acquire();

        void release(MediaItem item);
    }

    private static final long IDLE_WAIT_MS = 100;

    private final ItemPool pool;

    public MediaWorker(ItemPool pool) {
        super("MediaWorker");
        this.pool = pool;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            MediaItem item = pool.acquire();
            if (item == null) {
                try {
                    Thread.sleep(IDLE_WAIT_MS);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            Bitmap bitmap = BitmapUtils.loadBitmap(item.getPath());
            BitmapCache.getInstance().put(item.getPath(), bitmap);
            if (item.getListener() != null) {
                item.getListener().onBitmapLoaded(bitmap);
            }
            pool.release(item);
        }
    }
}
