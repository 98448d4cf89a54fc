package unnamed;

import java.io.Closeable;

/**
 * State checks and quiet closing, as IoUtils does them.
 */
public class CommonUtils {

    public static void checkState(boolean state, String message) {
        IoUtils.checkState(state, message);
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
