package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps msgpack objects in the app's files directory, one file per key.
 */
public final class CacheStorage {

    private CacheStorage() {
    }

    private static File fileOf(String key) {
        return new File(LoginRegisterManager.getContext().getFilesDir(), "cache_" + key);
    }

    /**
     * Writes a new file and then puts it in place, so a reader never sees half a value. A failed
     * write is logged and keeps the last value.
     */
    public static void save(Object value, String key) {
        File file = fileOf(key);
        File written = new File(file.getPath() + ".new");
        try (OutputStream out = new FileOutputStream(written)) {
            out.write(MessagePackProvider.getMessagePack().write(value));
        } catch (Exception e) {
            LogUtils.error("CacheStorage", "can't save " + key + ": " + e);
            written.delete();
            return;
        }
        written.renameTo(file);
    }

    /**
     * Null when nothing was saved under the key or it can't be read as the type.
     */
    public static <T> T load(Class<T> type, String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return MessagePackProvider.getMessagePack().read(in, type);
        } catch (Exception e) {
            LogUtils.error("CacheStorage", "can't load " + key + ": " + e);
            return null;
        }
    }
}
