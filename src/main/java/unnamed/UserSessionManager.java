/*
 * Eager singleton owning the one UserInfo2 the module uses; it loads the stored record at class
 * initialization and answers login state and tokens from it.
 */
package unnamed;

import android.text.TextUtils;

public final class UserSessionManager {

    private static final UserSessionManager instance = new UserSessionManager();
    /**
     * This instance is never replaced; the load and setUserInfo copy into it, so references from
     * getUserInfo stay current.
     */
    private UserInfo2 userInfo = new UserInfo2();
    private BitmapCallback accountListener;

    private UserSessionManager() {
        //初始化userInfo
        UserInfo2 info = UserInfo2.load();
        if (info != null) {
            userInfo.copyFrom(info);
        }
    }

    public static UserSessionManager getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        // Logged in means a non-empty token, whatever the other fields hold.
        return !TextUtils.isEmpty(userInfo.token);
    }

    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    public String getToken() {
        return userInfo.token;
    }

    public String getRefreshToken() {
        return userInfo.refreshToken;
    }

    public void updateToken(TokenResponse response) {
        // Null or incomplete replies are ignored, e.g. a token with an empty refreshToken leaves
        // both old tokens in place.
        if (response != null && response.hasTokens()) {
            userInfo.token = response.token;
            userInfo.refreshToken = response.refreshToken;
            userInfo.save();
        }
    }

    public void logout() {
        userInfo.logout();
    }

    public void setUserInfo(UserInfo2 userInfo) {
        if (userInfo != null) {
            this.userInfo.copyFrom(userInfo);
            this.userInfo.save();
        }
    }

    public LoginResponse getApi() {
        return LoginApi.getLoginResponse();
    }

    public BitmapCallback getAccountListener() {
        return accountListener;
    }

}
