package unnamed;

import java.io.Closeable;

/**
 * Argument checks and quiet closing, as IoUtils does them.
 */
public class Preconditions {

    public static void checkArgument(boolean argument, String message) {
        IoUtils.checkArgument(argument, message);
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
