/*
 * LoginVerification variant that holds a Base64 image captcha and decodes it into a Bitmap on
 * request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageLoginVerification extends LoginVerification {
    private String mCaptchaBase64;

    public ImageLoginVerification(String captchaBase64, long createTime, Long timeoutInterval, boolean isRetry, String actuatorId) {
        super(createTime, timeoutInterval, isRetry, actuatorId);

        mCaptchaBase64 = captchaBase64;
    }

    /**
     * Decodes on every call. It returns null when there is no captcha text, or when the bytes are
     * not an image, because BitmapFactory returns null in that case.
     */
    public Bitmap getCaptchaBitmap() {
        Bitmap bitmap = null;

        if (StringValidator.isNotEmpty(mCaptchaBase64)) {
            try {
                byte[] imageBytes = Base64Utils.decode(mCaptchaBase64, 0);

                bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            } catch (Throwable e) {
                // Any decoding throwable clears the captcha, so later calls return null without
                // trying again.
                mCaptchaBase64 = null;
            }
        }

        return bitmap;
    }

    @Override
    public String toString() {
        return "BAALoginVerificationImg{" +
                "mCaptchaBase64='" + mCaptchaBase64 + '\'' +
                '}';
    }
}
