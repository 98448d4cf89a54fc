package unnamed;

import com.soltabex.share.Auth.WeiboCenter;

/**
 * The chat app registration, shared to a friend. App id and secret are placeholders for
 * the values the app gets when it is registered with the chat app.
 */
public class WeixinFriendData extends BaseWeiboData {

    static final String APP_ID = "wx-app-id";
    static final String APP_SECRET = "wx-app-secret";

    public WeixinFriendData() {
        super(WeiboCenter.TYPE_WEIXIN);
    }

    @Override
    public String getAppKey() {
        return APP_ID;
    }

    @Override
    public String getAppSecret() {
        return APP_SECRET;
    }

    @Override
    public String getRedirectUrl() {
        return "";
    }
}
