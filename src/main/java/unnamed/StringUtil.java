package unnamed;

/**
 * Text checks.
 */
public class StringUtil {

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }
}
