package unnamed;

import android.content.SharedPreferences;

/**
 * The numbered settings a screen reads through its host's getDataManager(): the same store as
 * Preferences.
 */
public class ApiService extends Preferences {

    public ApiService(SharedPreferences prefs) {
        super(prefs);
    }
}
