/*
 * HashMap of strings whose putStringValue stores any object through String.valueOf, so a null
 * value is stored as "null".
 */
package unnamed;

import java.util.HashMap;

public class StringValueMap extends HashMap<String, String> {
    public String putStringValue(String key, Object obj) {
        return super.put(key, String.valueOf(obj));
    }
}
