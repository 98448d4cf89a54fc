/*
 * Computes screen-derived constants once, when the class is first used, from the app context's
 * display metrics; if the context is null at that moment the fallback values stay for the whole
 * process.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕相关的参数
 */
public abstract class ScreenMetrics {
    public static int density;

    /**
     * 设备屏幕的最大边长
     */
    public static int maxSide;

    /**
     * 缓存大小
     */
    public static long maxCacheBytes;

    static {
        Context cxt = FinanceSdk.getAppContext();
        if (cxt != null) {
            DisplayMetrics metrics = cxt.getResources().getDisplayMetrics();
            maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
            // The longest side is raised to at least 800 before it feeds the cache size.
            maxSide = Math.max(maxSide, 800);
            // Multiplication binds before the shift: a 1920-pixel side gives 1920*1920*2 =
            // 7372800, which is then capped at one eighth of the bitmap cache limit.
            maxCacheBytes = Math.max(768000, maxSide * maxSide << 1);
            maxCacheBytes = Math.min(maxCacheBytes, BitmapCache.maxMemorySize >> 3);

            // Both sides must exceed the threshold: 80 above 320, 54 above 240, otherwise 40.
            if (metrics.heightPixels > 240 && metrics.widthPixels > 240) {
                if (metrics.heightPixels > 320 && metrics.widthPixels > 320) {
                    density = 80;
                } else {
                    density = 54;
                }
            } else {
                density = 40;
            }
        } else {
            maxSide = 800;
            maxCacheBytes = 768000;
            density = 80;
        }
    }
}
