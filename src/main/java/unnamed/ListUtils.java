package unnamed;

/**
 * Null checks, as IoUtils does them.
 */
public class ListUtils {

    public static <T> T requireNonNull(T value) {
        return IoUtils.checkNotNull(value);
    }
}
