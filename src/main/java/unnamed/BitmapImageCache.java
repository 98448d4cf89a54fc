/*
 * Two-level image cache for Volley's ImageLoader. An in-memory LruCache is sized by bitmap bytes
 * and backed by JPEG files in the app cache directory, named with FileNameUtils.toFileName(url).
 * getBitmap checks memory first, then decodes the file and puts the bitmap back in memory.
 * putBitmap stores only when getBitmap finds nothing, writing both memory and disk. The LruCache
 * is a static field set in the private constructor, so getInstance must run before it is used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapImageCache implements ImageLoader.ImageCache {
  private static BitmapImageCache instance;
  private static LruCache<String, Bitmap> memoryCache;

  private BitmapImageCache() {
    // Get max available VM memory, exceeding this amount will throw an
    // OutOfMemory exception.
    final long maxMemory = Runtime.getRuntime().maxMemory();

    // Use 1/8th of the available memory for this memory cache.
    final int cacheSize = (int) (maxMemory / 8);

    memoryCache = new LruCache<String, Bitmap>(cacheSize) {
      @Override
      protected int sizeOf(String key, Bitmap bitmap) {
        // The cache size will be measured in bytes rather than number
        // of items.
        return bitmap.getRowBytes() * bitmap.getHeight();
      }
    };
  }

  public static synchronized BitmapImageCache getInstance() {
    // synchronized stops two threads from each building an instance, which would replace the
    // shared static cache.
    if (instance == null) {
      instance = new BitmapImageCache();
    }
    return instance;
  }

  @Override
  public Bitmap getBitmap(String url) {
    Bitmap bitmap = memoryCache.get(url);
    if (bitmap == null) {
      // Same path formula as putBitmap, so a file written there is found here.
      String imagePath = AppContextHolder.getAppContext().getCacheDir() + "/" + FileNameUtils.toFileName(url);
      File imageFile = new File(imagePath);
      if (imageFile.exists()) {
        BufferedInputStream input = null;
        try {
          input = new BufferedInputStream(new FileInputStream(imageFile));
          bitmap = BitmapFactory.decodeStream(input);
          // A file that cannot be decoded leaves bitmap null and is not cached, so it is read
          // again on every miss.
          if (bitmap != null) {
            memoryCache.put(url, bitmap);
          }
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } finally {
          if (input != null) {
            try {
              input.close();
            } catch (IOException ignored) {

            }
          }
        }
      }
    }
    return bitmap;
  }

  @Override
  public void putBitmap(String url, Bitmap bitmap) {
    // Going through getBitmap means a URL already in memory or on disk is neither put again nor
    // rewritten, though a disk hit is decoded into memory first.
    if (getBitmap(url) == null) {
      memoryCache.put(url, bitmap);
      BufferedOutputStream output = null;
      try {
        String imagePath = AppContextHolder.getAppContext().getCacheDir() + "/" + FileNameUtils.toFileName(url);
        output = new BufferedOutputStream(new FileOutputStream(imagePath));
        // Written as JPEG at quality 100, so any transparency in the bitmap is not kept on disk.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
      } catch (FileNotFoundException ignored) {

      } finally {
        if (output != null) {
          try {
            output.close();
          } catch (IOException ignored) {

          }
        }
      }
    }
  }
}
