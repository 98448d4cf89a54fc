package com.lanrovan.idl.client;

import java.security.MessageDigest;

/**
 * The "sign" of a call: the lowercase hex MD5 of its parts, one after the other.
 */
public class MD5Util {

    private MD5Util() {
    }

    /**
     * Null when MD5 is not available.
     */
    public static String checkSum(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            for (byte[] part : parts) {
                digest.update(part);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
