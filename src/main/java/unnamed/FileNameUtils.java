package unnamed;

import com.lanrovan.idl.client.MD5Util;

public class FileNameUtils {

    /**
     * A file name for any key, such as an image URL: the lowercase hex MD5 of its UTF-8 bytes.
     */
    public static String toFileName(String key) {
        return MD5Util.checkSum(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
