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

    /**
     * The session's token, as the broker client sends it.
     */
    default String getAccessToken() {
        return getToken();
    }

    /**
     * The id the push service gave this install (stored at its registration), or "".
     */
    default String getPushId() {
        return AppFacade.getPreferences().getString("push_user_id", "");
    }
}
