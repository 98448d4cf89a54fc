package unnamed;

/**
 * Bytes as hex text and back, as ByteUtilsHex does it.
 */
public class HexUtils {

    public static String toHex(byte[] bytes) {
        return ByteUtilsHex.bytesToHex(bytes);
    }

    public static byte[] fromHex(String hex) {
        return ByteUtilsHex.hexToBytes(hex);
    }
}
