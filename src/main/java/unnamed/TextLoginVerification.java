/*
 * LoginVerification variant whose challenge is a text captcha; the timing, retry and actuator
 * values go unchanged to the superclass.
 */
package unnamed;

public class TextLoginVerification extends LoginVerification {
    private String mCaptcha;

    public TextLoginVerification(String captcha, long createTime, Long timeoutInterval, boolean isRetry, String actuatorId) {
        super(createTime, timeoutInterval, isRetry, actuatorId);

        mCaptcha = captcha;
    }

    public String getCaptcha() {
        return mCaptcha;
    }

    @Override
    public String toString() {
        return "BAALoginVerificationText{" +
                "mCaptcha='" + mCaptcha + '\'' +
                '}';
    }
}
