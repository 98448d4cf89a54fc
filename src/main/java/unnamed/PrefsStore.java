/*
 * Wraps one private SharedPreferences file named servicewindow, which is opened lazily from the
 * bridge context on first use and shared by every static call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private static SharedPreferences prefs;

    /**
     * Synchronized so that concurrent first calls open the file once; the bridge context must be
     * available by then.
     */
    private static synchronized SharedPreferences getPrefs(){
        if(prefs == null){
            prefs = BridgeHelper.getContext().getSharedPreferences("servicewindow", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(String key){
        return getPrefs().getString(key, "");
    }

    public static String getStringOrDefault(String key, String defaultValue){
        return getPrefs().getString(key, defaultValue);
    }

    /**
     * commit writes to disk on the calling thread before it returns.
     */
    public static void putString(String key, String value){
        getPrefs().edit().putString(key, value).commit();
    }

    public static void putLong(String key, long value){
        getPrefs().edit().putLong(key, value).commit();
    }

    public static long getLong(String key, long defaultValue){
        return getPrefs().getLong(key, defaultValue);
    }
}
