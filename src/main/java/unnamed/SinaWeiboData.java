package unnamed;

import com.soltabex.share.Auth.WeiboCenter;

/**
 * The Sina microblog app registration. Key and secret are placeholders for the values the
 * app gets when it is registered on that platform.
 */
public class SinaWeiboData extends BaseWeiboData {

    static final String APP_KEY = "sina-app-key";
    static final String APP_SECRET = "sina-app-secret";
    static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    public SinaWeiboData() {
        super(WeiboCenter.TYPE_SINA_WEIBO);
    }

    @Override
    public String getAppKey() {
        return APP_KEY;
    }

    @Override
    public String getAppSecret() {
        return APP_SECRET;
    }

    @Override
    public String getRedirectUrl() {
        return REDIRECT_URL;
    }
}
