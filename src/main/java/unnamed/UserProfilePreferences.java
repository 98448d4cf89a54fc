/*
 * Exposes a private shared-preferences file named "finances_sdk_user_profile" through the
 * SharedPreferences interface. Every read, edit and listener call is forwarded unchanged to that
 * one file.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class UserProfilePreferences implements SharedPreferences {
    private SharedPreferences preferences;
    private Context context;

    public UserProfilePreferences(Context context) {
        this.context = context;
        // Opened in private mode, so only this app can read the file. The context is kept only to
        // open it here.
        preferences = this.context.getSharedPreferences("finances_sdk_user_profile", Context.MODE_PRIVATE);
    }

    @Override
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    @Override
    public String getString(String s, String s1) {
        return preferences.getString(s, s1);
    }

    @SuppressLint("NewApi")
    @Override
    public Set<String> getStringSet(String s, Set<String> set) {
        // getStringSet exists only from Android API level 11, and the lint warning for older
        // targets is suppressed here.
        return preferences.getStringSet(s, set);
    }

    @Override
    public int getInt(String s, int i) {
        return preferences.getInt(s, i);
    }

    @Override
    public long getLong(String s, long l) {
        return preferences.getLong(s, l);
    }

    @Override
    public float getFloat(String s, float v) {
        return preferences.getFloat(s, v);
    }

    @Override
    public boolean getBoolean(String s, boolean b) {
        return preferences.getBoolean(s, b);
    }

    @Override
    public boolean contains(String s) {
        return preferences.contains(s);
    }

    @Override
    public Editor edit() {
        // Returns the underlying editor, so writes and commits go straight to the same file.
        return preferences.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        preferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);

    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        preferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
}
