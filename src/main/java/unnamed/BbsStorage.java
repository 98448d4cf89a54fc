/*
 * Keeps a private SharedPreferences file named bbs_storage behind an eagerly built singleton,
 * which takes its Context from ModuleManager when the class is loaded. The string and boolean
 * setters write asynchronously through commitEditor. Both getters first ask
 * ChannelInitializer.shouldClearStorage, and when it answers true they wipe the whole file through
 * clearAll instead of reading the key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * @Description:贴吧内部存储
 */
public final class BbsStorage {

    private SharedPreferences prefs;

    private static final BbsStorage instance = new BbsStorage();

    private BbsStorage() {
        prefs = ModuleManager.getInstance().getContext()
                .getSharedPreferences("bbs_storage", Context.MODE_PRIVATE);
    }

    public static BbsStorage getInstance() {
        return instance;
    }

    /**
     * An empty key or an empty value is ignored, so storing "" never overwrites an earlier value.
     */
    public void putString(String key, String val) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)
                && null != prefs) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(key, val);
            commitEditor(edit);
        }
    }

    public void putBoolean(String key, boolean val) {
        if (!TextUtils.isEmpty(key) && null != prefs) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(key, val);
            commitEditor(edit);
        }
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so a get right
     * after a put sees the new value before the disk write finishes.
     */
    private void commitEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public String getString(String key, String defVal) {
        String result = defVal;
        if (ChannelInitializer.shouldClearStorage()) {
            clearAll();
            // After clearing, this returns null rather than defVal, so callers must handle null
            // even when they pass a non-null default.
            return null;
        } else {
            if (!TextUtils.isEmpty(key) && null != prefs) {
                result = prefs.getString(key, defVal);
            }
        }
        return result;
    }

    public boolean getBoolean(String key, boolean defVal) {
        boolean result = defVal;
        if (ChannelInitializer.shouldClearStorage()) {
            // Unlike getString, the clearing path here still returns defVal.
            clearAll();
        } else {
            if (!TextUtils.isEmpty(key) && null != prefs) {
                result = prefs.getBoolean(key, defVal);
            }
        }
        return result;
    }

    public void clearAll() {
        if (null != prefs) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.clear();
            commitEditor(edit);
        }
    }
}
