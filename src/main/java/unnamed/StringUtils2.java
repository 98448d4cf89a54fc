package unnamed;

/** String helpers of the finance screens. */
public class StringUtils2 {

    /**
     * Trimmed, or null when nothing is left; StringValidator does the work.
     */
    public static String normalize(String str) {
        return StringValidator.normalize(str);
    }
}
