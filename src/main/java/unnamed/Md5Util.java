package unnamed;

import com.lanrovan.idl.client.MD5Util;

/** The MD5 of a text's bytes, as lowercase hex; MD5Util does the work. */
public class Md5Util {

    public static String md5(String text) {
        return MD5Util.checkSum(text.getBytes());
    }
}
