/*
 * Builds, once per process, the Universal Image Loader settings: one loader configuration and
 * three sets of display options. Each getter uses double-checked locking on a volatile static
 * field and locks on the class, so concurrent first calls build a single instance and later calls
 * return it without locking. The configuration sets the memory and disk caches, the thread pool
 * and the download timeouts. The display options differ in placeholder image, bitmap format and,
 * for service icons, a custom displayer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.jalvotra.daidai.R;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.io.File;
import java.io.IOException;

public class ImageOptions {
  private static volatile ImageLoaderConfiguration loaderConfig;
  private static volatile DisplayImageOptions placeholderOptions;
  private static volatile DisplayImageOptions serviceIconOptions;
  private static volatile DisplayImageOptions argbOptions;

  /**
   * The context is used only by the first call that builds the configuration; later calls ignore
   * the argument.
   */
  public static ImageLoaderConfiguration getLoaderConfig(Context context) {
    if (loaderConfig == null) {
      synchronized (ImageOptions.class) {
        // Decoded images kept in memory are capped at 400x600 px. The memory cache holds 3 * 1024
        // * 1024 = 3,145,728 bytes, and the disk cache 10 * 1024 * 1024 = 10,485,760 bytes or 100
        // files. There are 4 loader threads at priority NORM_PRIORITY - 2 = 3, served first in,
        // first out. Downloads time out after 5,000 ms to connect and 30,000 ms to read.
        if (loaderConfig == null)
          loaderConfig = new ImageLoaderConfiguration.Builder(context)
                  .memoryCacheExtraOptions(400, 600)
                  .diskCacheExtraOptions(400, 600, null)
                  .threadPoolSize(4)
                  .threadPriority(Thread.NORM_PRIORITY - 2)
                  .denyCacheImageMultipleSizesInMemory()
                  .memoryCache(new LRULimitedMemoryCache(3 * 1024 * 1024))
                  .memoryCacheSize(3 * 1024 * 1024)
                  .diskCacheSize(10 * 1024 * 1024)
                  .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                  .tasksProcessingOrder(QueueProcessingType.FIFO)
                  .diskCacheFileCount(100)
                  .diskCache(createDiskCache(FileUtil2.getNamedCacheDir("ImageCache")))
                  .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                  .build();
      }
    }
    return loaderConfig;
  }

  /**
   * LruDiskCache enforces the same 10 MB and 100-file limits. If it throws IOException while
   * opening the directory, an UnlimitedDiskCache on the same directory is used instead, and it has
   * no size limit.
   */
  private static DiskCache createDiskCache(File dir) {
    try {
      return new LruDiskCache(dir, null, new Md5FileNameGenerator(), 10 * 1024 * 1024, 100);
    } catch (IOException e) {
      return new UnlimitedDiskCache(dir, null, new Md5FileNameGenerator());
    }
  }

  /**
   * Banner images show the same placeholder while loading, for an empty URI and on failure.
   * RGB_565 uses 2 bytes per pixel and no alpha, half the memory of ARGB_8888.
   */
  public static DisplayImageOptions getPlaceholderOptions() {
    if (placeholderOptions == null) {
      synchronized (ImageOptions.class) {
        if (placeholderOptions == null)
          placeholderOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.banner_placeholder)
                            .showImageOnFail(R.drawable.banner_placeholder)
                            .showImageOnLoading(R.drawable.banner_placeholder)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build();
      }
     }
    return placeholderOptions;
  }

  public static DisplayImageOptions getServiceIconOptions() {
    if (serviceIconOptions == null) {
      synchronized (ImageOptions.class) {
        if (serviceIconOptions == null) {
          // Same caching and RGB_565 format as the banner options, with the default service icon
          // as the placeholder and a custom displayer.
          serviceIconOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.icon_service_default)
                  .showImageOnFail(R.drawable.icon_service_default)
                  .showImageOnLoading(R.drawable.icon_service_default)
                  .cacheInMemory(true)
                  .cacheOnDisk(true)
                  .bitmapConfig(Bitmap.Config.RGB_565)
                  .displayer(new BitmapDisplayer() {
                    @Override
                    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                      // Sets the bitmap, then applies a white MULTIPLY color filter to the view's
                      // drawable. The cast requires the wrapped view to be an ImageView.
                      imageAware.setImageBitmap(bitmap);
                      ((ImageView)imageAware.getWrappedView()).getDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                    }
                  })
                  .build();
        }
      }
    }
    return serviceIconOptions;
  }

  /**
   * Keeps alpha with 4 bytes per pixel. No placeholders are set, so on loading, an empty URI or
   * failure the view keeps what it had.
   */
  public static DisplayImageOptions getArgbOptions() {
    if (argbOptions == null) {
      synchronized (ImageOptions.class) {
        if (argbOptions == null)
          argbOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                  .cacheOnDisk(true)
                  .bitmapConfig(Bitmap.Config.ARGB_8888)
                  .build();
      }
    }
    return argbOptions;
  }
}
