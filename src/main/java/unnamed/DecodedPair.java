/*
 * Holds two images as raw bytes, each decoded at construction from a Base64 string using the
 * NO_WRAP flag.
 */
package unnamed;

import android.util.Base64;

/**
 * 封装活体检测返回的Base64编码的Bytes为成对图片
 */

public class DecodedPair {
  public byte[] firstBytes;
  public byte[] secondBytes;
  
  public DecodedPair(String first, String second) {
    firstBytes = Base64.decode(first, Base64.NO_WRAP);
    secondBytes = Base64.decode(second, Base64.NO_WRAP);
  }

}
