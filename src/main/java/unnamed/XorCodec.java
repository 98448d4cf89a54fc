/*
 * Reversibly scrambles a string into hex. Each byte is split into two nibbles, each nibble is
 * XORed with the low nibble of a repeating key byte, and the result is hex-encoded through
 * HexUtils; decode reverses these steps.
 */
package unnamed;

public abstract class XorCodec {
    private static Byte[] KEY_BYTES = new Byte[] { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06 };



    public static String encode(String s) {
        byte[] ss = s.getBytes();
        int len = ss.length;
        // Each input byte produces two output bytes, so "ab" becomes four bytes and eight hex
        // characters.
        byte[] xorBytes = new byte[len << 1];

        int kLen = KEY_BYTES.length;
        for (int i = 0; i < len; ++i) {
            int idx = i << 1;
            Byte kb = KEY_BYTES[(idx) % kLen];
            Byte kbHigh4 = (byte) (kb & 0x70);
            Byte kbLow4 = (byte) (kb & 0x0F);

            Byte high4 = (byte) (ss[i] >> 4);
            Byte low4 = (byte) (ss[i] & 0x0F);

            // The output byte keeps key bits 4 to 6 as its high part, and decode discards them by
            // masking with 0x0F.
            xorBytes[idx] = (byte) (kbHigh4 | (kbLow4 ^ high4));
            xorBytes[idx + 1] = (byte) (KEY_BYTES[(idx + 1) % kLen] &
                    0x70 | ((KEY_BYTES[(idx + 1) % kLen] & 0x0F) ^ low4));
        }
        return HexUtils.toHex(xorBytes);
    }


    public static String decode(String s) {
        byte[] xorBytes = HexUtils.fromHex(s);
        int len = xorBytes.length;
        byte[] bytes = new byte[len >> 1];

        int kLen = KEY_BYTES.length;
        for (int i = 0; i < len; i += 2) {
            Byte high4 = (byte) ((KEY_BYTES[(i) % kLen] & 0x0F) ^
                    (xorBytes[i] & 0x0F));
            Byte low4 = (byte) (((KEY_BYTES[(i + 1) % kLen] & 0x0F) ^
                    (xorBytes[i + 1] & 0x0F)) & 0x0F);
            // The two recovered nibbles are recombined into one byte. The key index uses the
            // scrambled position i, matching idx and idx + 1 in encode.
            bytes[i >> 1] = (byte) ((high4 << 4) | low4);
        }
        return new String(bytes);
    }

}
