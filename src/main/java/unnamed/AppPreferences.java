package unnamed;

import android.content.SharedPreferences;

/**
 * A settings store read and written by key (the app's is Preferences).
 */
public interface AppPreferences {

    String getString(String key, String defValue);

    SharedPreferences.Editor edit();
}
