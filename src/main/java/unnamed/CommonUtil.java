package unnamed;

import android.os.Environment;

import java.io.Closeable;

/**
 * The storage check and quiet closing the device and file helpers use.
 */
public class CommonUtil {

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
