package unnamed;

import com.lanrovan.idl.client.MD5Util;

/**
 * Makes the key of the DES cipher that encrypts cached answers from a seed: the seed's MD5 in hex.
 */
public class KeyProvider {

    public static String createKey(String seed) {
        return MD5Util.checkSum(seed.getBytes());
    }
}
