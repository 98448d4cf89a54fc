/*
 * Thin static pass-throughs to android.util.Base64, so callers pick flags such as NO_WRAP
 * themselves.
 */
package unnamed;

import android.util.Base64;

/**
 * Base64 with android.util.Base64's flags.
 */
public class Base64Utils {

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }
}
