package unnamed;

import android.util.Log;

/**
 * The type Log util.
 */
public class LogUtil {
    /**
     * Debug int.
     *
     * @param tag the tag
     * @param msg the msg
     * @return the int
     */
    public static int debug(String tag, String msg) {
        if (!AppEnv.isDebug()) {
            return 0;
        }

        return Log.d(tag, msg);
    }

    /**
     * Info int.
     *
     * @param tag the tag
     * @param msg the msg
     * @return the int
     */
    public static int info(String tag, String msg) {
        if (!AppEnv.isDebug()) {
            return 0;
        }

        return Log.i(tag, msg);
    }

    /**
     * Warn int.
     *
     * @param tag the tag
     * @param msg the msg
     * @param t   the t
     * @return the int
     */
    public static int warn(String tag, String msg, Throwable t) {
        if (!AppEnv.isDebug()) {
            return 0;
        }

        return Log.w(tag, msg, t);
    }

    /**
     * Error int.
     *
     * @param tag the tag
     * @param msg the msg
     * @return the int
     */
    public static int error(String tag, String msg) {
        if (!AppEnv.isDebug()) {
            return 0;
        }

        return Log.e(tag, msg);
    }

    /**
     * Error with throwable int.
     *
     * @param tag the tag
     * @param msg the msg
     * @param tr  the tr
     * @return the int
     */
    public static int errorWithThrowable(String tag, String msg, Throwable tr) {
        if (!AppEnv.isDebug()) {
            return 0;
        }

        return Log.e(tag, msg, tr);
    }

}
