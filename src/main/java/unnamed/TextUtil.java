package unnamed;

/** Text helpers of the login screens. */
public class TextUtil {

    /**
     * The text as a String; null gives "".
     */
    public static String asString(CharSequence s) {
        return s == null ? "" : s.toString();
    }
}
