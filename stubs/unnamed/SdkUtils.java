// Stand-in for the helpers of the event-analytics SDK (see Analytics) that its internals RequestStore and
// SettingsStore call; no registry reached here serves that SDK.
package unnamed;

import android.util.Log;

public final class SdkUtils {
    private SdkUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String asString(Object o) {
        return o == null ? null : o.toString();
    }

    public static void log(String msg) {
        if (SdkConfig.debug) Log.d("Analytics", msg);
    }

    public static void log(String msg, Throwable e) {
        if (SdkConfig.debug) Log.d("Analytics", msg, e);
    }
}
