package unnamed;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a seed of any length into a key long enough for CryptoUtil's DES.
 */
public class KeyProvider {

    public static String createKey(String seed) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes());
        return Base64.encodeToString(digest, Base64.NO_WRAP);
    }
}
