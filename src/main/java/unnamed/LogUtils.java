/*
 * Wraps android.util.Log behind one global switch. While the switch is off, each method skips
 * logging and returns 0, or "" for getStackTraceString. Otherwise each returns Log's own result.
 */
package unnamed;

import android.util.Log;

@SuppressWarnings("ConstantConditions")
public class LogUtils {
    /**
     * A mutable static flag that starts false, so nothing is logged until a caller sets it to
     * true.
     */
    public static boolean enabled = false;

    public static int debug(String tag, String msg) {
        if (!enabled) {
            return 0;
        }
        return Log.d(tag, msg);
    }

    public static int info(String tag, String msg) {
        if (!enabled) {
            return 0;
        }
        return Log.i(tag, msg);
    }

    public static int warn(String tag, String msg, Throwable t) {
        if (!enabled) {
            return 0;
        }
        return Log.w(tag, msg, t);
    }

    public static int error(String tag, String msg) {
        if (!enabled) {
            return 0;
        }
        return Log.e(tag, msg);
    }

    public static int errorWithThrowable(String tag, String msg, Throwable tr) {
        if (!enabled) {
            return 0;
        }
        return Log.e(tag, msg, tr);
    }

    public static String getStackTraceString(Throwable tr) {
        if (!enabled) {
            return "";
        }
        return Log.getStackTraceString(tr);
    }
}
