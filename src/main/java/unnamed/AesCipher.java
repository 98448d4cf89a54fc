/*
 * Turns text into an uppercase hex string of AES ciphertext and back, using a key derived from a
 * seed string. Both encrypt and decrypt pass the seed through generateKey, then run a Cipher built
 * from the resulting raw key bytes. encrypt hex-encodes the output with toHex, and decrypt parses
 * its input with fromHex before deciphering. Text and seed are turned into bytes with the platform
 * default charset, so a round trip needs the same seed and charset on both sides.
 */
package unnamed;

import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     *
     *
     * @param seed  key
     * @param rawMessage  原始数据
     * @return String
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String encrypt(String seed, String rawMessage)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The seed is not the key itself; it only seeds the random source from which generateKey
        // produces a 128-bit key, and decrypt derives its key the same way.
        byte[] rawKey = generateKey(seed.getBytes());
        byte[] input = rawMessage.getBytes();;
        // Each ciphertext byte becomes two hex digits, so the returned string is twice the
        // ciphertext length.
        return toHex(aesEncrypt(rawKey, input));
    }

    private static byte[] aesEncrypt(byte[] keyBytes, byte[] input)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key =  new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(input);
    }

    private static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2*buf.length);
        for (int i = 0; i < buf.length; i++) {
            // The high nibble is written first, then the low one. Masking with 0x0f after the
            // signed shift keeps negative bytes in range: byte 0xFF shifts to -1, masks to 15 and
            // prints "FF".
            result.append("0123456789ABCDEF".charAt((buf[i] >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(buf[i] & 0x0f));
        }
        return result.toString();
    }

    /**
     *
     *
     * @param seed key
     * @param hexData  加密后的十六进制字符串
     * @return String
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String decrypt(String seed, String hexData)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
    BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] rawKey = generateKey(seed.getBytes());
        // Expects a string produced by toHex; a non-hex pair makes Integer.valueOf throw
        // NumberFormatException.
        byte[] input = fromHex(hexData);
        return new String(aesDecrypt(rawKey, input));
    }

    private static byte[] aesDecrypt(byte[] keyBytes, byte[] input) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
    NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(input);
    }

    private static byte[] fromHex(String hex) {
        // Two characters make one byte, so an odd-length string drops its last character: "ABC"
        // yields one byte from "AB".
        byte[] binary = new byte[hex.length()/2];
        for (int i = 0; i < binary.length; i++) {
            // The pair is parsed as an int and then narrowed, so pairs above 7F wrap to negative
            // bytes: "C8" becomes -56.
            binary[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16)
                    .byteValue();
        }
        return binary;
    }

    private static byte[] generateKey(byte[] seedsByte) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        //API 17及以上指定Crypto provider生成SecureRandom.
        SecureRandom sr;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        }else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }


        sr.setSeed(seedsByte);
        // Initialising for 128 bits with the seeded source makes getEncoded return a 16-byte key.
        kgen.init(128, sr);
        SecretKey sKey = kgen.generateKey();
        byte[] raw = sKey.getEncoded();
        return raw;

    }
}
