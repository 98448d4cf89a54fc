package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Argument checks and quiet closing for the remote clients and their disk cache.
 */
public class Preconditions {

    private Preconditions() {
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
