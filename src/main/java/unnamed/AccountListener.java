package unnamed;

/**
 * What the host app tells the finance SDK about itself and its signed-in user.
 */
public interface AccountListener {
    boolean isLoggedIn();
    String getAccount();
    String getAccessToken();
    String getPlatform();
    String getAppVersion();
    /** The market (channel) code. */
    String getMc();
    /** The device id. */
    String getMd();
    String getApp();
}
