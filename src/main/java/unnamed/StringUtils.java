package unnamed;

import android.text.TextUtils;

/**
 * Misc string utilities.
 */
public class StringUtils {

    /**
     * Trims a string to empty("").If the string is null or only contains
     * white spaces. If the input is not null, a trimmed copy is returned.
     */
    public static String trimToEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            // Whitespace-only input also yields "", so "  " trims to "".
            return str.trim();
        }
    }

    /**
     * The text as it may stand inside a quoted JavaScript string: backslashes, quotes and line
     * breaks escaped. null gives "".
     */
    public static String escape(String str) {
        if (str == null) {
            return "";
        }
        return str.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
