/*
 * Reads and writes strings in a private preferences file named "login_register", opened again from
 * the given context on each call; writes are saved in the background through apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login module's private preferences file.
 */
public final class PrefsUtil {

    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("login_register", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }
}
