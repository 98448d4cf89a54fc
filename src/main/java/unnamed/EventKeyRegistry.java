/*
 * Keeps one static map from integer event keys to names, shared by the three trackers. BI rejects
 * keys that are not registered, while Flurry and Lotuseed receive the name or the key's digits.
 */
package unnamed;

import android.util.SparseArray;

import java.util.DuplicateFormatFlagsException;

public class EventKeyRegistry {

    private static SparseArray<String> keyNames = new SparseArray<String>();

    public static void register(int key, String name) {
        // Registering the same key twice throws, even when the name is the same.
        if (isRegistered(key)) {
            throw new DuplicateFormatFlagsException("Duplicate key！");
        }
        keyNames.append(key, name);
    }

    public static String getName(int key) {
        String name = keyNames.get(key);
        // An unregistered key, or one with an empty name, falls back to its decimal form, so key
        // 1001 gives "1001".
        if (StringValidator.isEmpty(name)) {
            return String.valueOf(key);
        }
        return name;
    }

    public static boolean isRegistered(int key) {
        return keyNames.indexOfKey(key) >= 0;
    }

}
