package unnamed;

/**
 * Logger of the face-liveness classes: LogUtils under the name they call, plus the forms
 * LogUtils lacks. Off while LogUtils.enabled is false.
 */
public class Logger extends LogUtils {

    public static int error(String tag, String msg, Throwable tr) {
        return errorWithThrowable(tag, msg, tr);
    }

    public static int warn(String tag, String msg) {
        return warn(tag, msg, null);
    }

    public static int verbose(String tag, String msg) {
        return debug(tag, msg);
    }

    public static int log(String tag, String msg) {
        return debug(tag, msg);
    }
}
