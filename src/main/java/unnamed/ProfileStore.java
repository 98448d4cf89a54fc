package unnamed;

import com.activeandroid.query.Select;
import com.lanrovan.android.messagecentersdk.model.DaoProfile;

/**
 * 基于 DaoProfile 的键值存储
 */
public class ProfileStore {
    /**
     * @param key   the key
     * @param value the value
     */
    public void setInt(int key, int value) {
        // Every value is stored as decimal text, so setInt(5, 42) stores "42" under key 5.
        setString(key, String.valueOf(value));
    }

    /**
     * @param key          the key
     * @param defaultValue the default value
     * @return the value
     */
    public int getInt(int key, int defaultValue) {
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        } else {
            try {
                // A missing key, non-numeric text or a value outside int range all return
                // defaultValue.
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    /**
     * @param key   the key
     * @param value the value
     */
    public void setLong(int key, long value) {
        setString(key, String.valueOf(value));
    }

    /**
     * Same fallback rules as getInt, using long range.
     */
    public long getLong(int key, long defaultValue) {
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        } else {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException ex) {
                return defaultValue;
            }
        }
    }

    /**
     * @param key the key
     * @return the value
     */
    public String getString(int key) {
        // The key is an int, so the where clause only ever holds a number, for example "key = 3".
        DaoProfile profile = new Select().from(DaoProfile.class)
                .where("key = " + key)
                .executeSingle();

        return profile == null ? null : profile.value;
    }

    public void setString(int key, String value) {
        // Reuses the existing row for the key or creates one, so repeated sets through this method
        // keep one row per key.
        DaoProfile profile = new Select().from(DaoProfile.class)
                .where("key = " + key)
                .executeSingle();

        if (profile == null) {
            profile = new DaoProfile();
        }

        profile.key = key;
        profile.value = value;
        profile.save();
    }


}
