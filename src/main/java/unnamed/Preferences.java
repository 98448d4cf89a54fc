/*
 * Wraps one SharedPreferences so that callers can use int keys, each stored under its decimal
 * text: key 5 is the entry "5", the same one getString("5", ...) reads. Writes go through apply,
 * so they are saved to disk in the background while later reads in this process already see them.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The app's settings store. Named keys and numbered keys (stored under the number's text) share
 * one SharedPreferences file.
 */
public class Preferences implements AppPreferences {

    private final SharedPreferences prefs;

    public Preferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns a new editor on each call; its changes are not saved until the caller commits or
     * applies them.
     */
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(int key, boolean defValue) {
        return prefs.getBoolean(String.valueOf(key), defValue);
    }

    public String getString(int key, String defValue) {
        return prefs.getString(String.valueOf(key), defValue);
    }

    public String getStringValue(int key, String defValue) {
        return getString(key, defValue);
    }

    /**
     * Reading an entry that was stored with another type throws ClassCastException, as
     * SharedPreferences does.
     */
    public int getInt(int key, int defValue) {
        return prefs.getInt(String.valueOf(key), defValue);
    }

    public void putBoolean(int key, boolean value) {
        prefs.edit().putBoolean(String.valueOf(key), value).apply();
    }

    public void putString(int key, String value) {
        prefs.edit().putString(String.valueOf(key), value).apply();
    }

    public void putInt(int key, int value) {
        prefs.edit().putInt(String.valueOf(key), value).apply();
    }

    public void remove(int key) {
        prefs.edit().remove(String.valueOf(key)).apply();
    }
}
