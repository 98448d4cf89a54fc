/*
 * Static helpers: closing a stream and ignoring its IOException, checks that throw
 * NullPointerException, IllegalStateException or IllegalArgumentException when they fail, and a
 * test that tells connection failures from other errors.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/** Closing streams and checking arguments and state. */
public class IoUtils {

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // A null stream is skipped and a failing close is dropped, so this can run on a stream
            // that was never opened.
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean argument, String message) {
        if (!argument) {
            throw new IllegalArgumentException(message);
        }
    }

    /** True when the failure comes from the connection rather than from the server's answer. */
    public static boolean isNetworkError(Throwable e) {
        // SocketTimeoutException is an InterruptedIOException, not a SocketException, so it needs
        // its own check.
        return e instanceof UnknownHostException || e instanceof SocketException
                || e instanceof SocketTimeoutException;
    }
}
