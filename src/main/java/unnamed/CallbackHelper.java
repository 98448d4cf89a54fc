package unnamed;

/**
 * The app's user: the signed-in loan user (UserInfoCache) and the client that talks to the loan
 * servers for them.
 */
public class CallbackHelper {

    private final UserInfoCache userInfoCache = new UserInfoCache();
    private final RemoteClient2 client = new RemoteClient2();

    public UserInfoCache getUserInfoCache() {
        return userInfoCache;
    }

    // The screens' other names for the cached user.
    public UserInfoCache getAccount() {
        return userInfoCache;
    }

    public UserInfoCache getUserSession() {
        return userInfoCache;
    }

    public UserInfoCache getLoginInfo() {
        return userInfoCache;
    }

    public UserInfoCache getUserInfo() {
        return userInfoCache;
    }

    public UserInfoCache getSession() {
        return userInfoCache;
    }

    /**
     * Ends the login session; its callback clears the user cache too.
     */
    public void logout() {
        UserSessionManager.getInstance().logout();
    }

    public void clearAccount() {
        logout();
    }

    public void clear() {
        logout();
    }

    public UserSessionManager getManager() {
        return UserSessionManager.getInstance();
    }

    public boolean isLoggedIn() {
        return getManager().isLoggedIn();
    }

    public RemoteClient2 getClient() {
        return client;
    }
}
