package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The type Crypto util.
 */
public class CryptoUtil {

    /**
     * Encrypt des string.
     *
     * @param key     the key
     * @param content the content
     * @return the string
     * @throws Exception the exception
     */
    public static String encryptDes(String key, String content) throws Exception {
        return encryptBytes(key, content.getBytes());
    }

    /**
     * Encrypt string.
     *
     * @param key   the key
     * @param bytes the bytes
     * @return the string
     * @throws Exception the exception
     */
    private static String encryptBytes(String key, byte[] bytes) throws Exception {
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, new IvParameterSpec(AppEnv.getCipherIv().getBytes()));
            return Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * Decrypt string.
     *
     * @param key   the key
     * @param bytes the bytes
     * @return the string
     * @throws Exception the exception
     */
    private static byte[] decryptBytes(String key, byte[] bytes) throws Exception {
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // note: 第二个参数要一致
            cipher.init(Cipher.DECRYPT_MODE, securekey, new IvParameterSpec(AppEnv.getCipherIv().getBytes()));
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public static String decryptDes(String key, String base64Data) {
        try {
            byte[] b = Base64.decode(base64Data, Base64.DEFAULT);
            byte[] result = decryptBytes(key, b);
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
