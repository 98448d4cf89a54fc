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

    public RemoteClient2 getClient() {
        return client;
    }
}
