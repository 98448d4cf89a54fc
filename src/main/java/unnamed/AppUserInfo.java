package unnamed;

/**
 * App账户信息
 */
public interface AppUserInfo {
    /**
     * Compared as decimal text against the saved id when accounts change.
     */
    long getUserId();

    String getAccountName();

    String getDeviceToken();

    String getChannel();

    String getAppKey();

    String getLanguage();

    boolean isDebugMode();

    boolean isLoggedIn();

    String getToken();
}
