package unnamed;

import java.io.Closeable;

/**
 * The null checks and quiet closing some of the app's classes reach through this name: those of
 * IoUtils.
 */
public class ListUtils {

    public static <T> T checkNotNull(T value) {
        return IoUtils.checkNotNull(value);
    }

    public static <T> T requireNonNull(T value) {
        return IoUtils.checkNotNull(value);
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
