package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;


public class BitmapUtils {

    /**
     * The picture in the file at path, or null when there is none.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Bytes the bitmap's pixels take in memory.
     */
    public static int sizeOf(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    /**
     * Starts the image loader, unless the app already did.
     */
    public static void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    /**
     * Shows the picture at url in the view, with the placeholder until it is loaded or when it
     * can't be.
     */
    public static void display(String url, ImageView view, int placeholderRes) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholderRes)
                .showImageOnFail(placeholderRes).showImageForEmptyUri(placeholderRes).cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /**
     * Writes the bitmap to the file at path as a JPEG of at most maxBytes; FileSizeUtil does the
     * work. False without a bitmap or when the file can't be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int maxBytes) {
        return FileSizeUtil.compressToFile(bitmap, path, maxBytes);
    }

    /**
     * Forgets the loader's copies of the picture file, so it is read again.
     */
    public static void clearCache(String path) {
        String uri = "file://" + path;
        MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
        DiskCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getDiskCache());
    }
}
