/*
 * Registers as WeiboCenter.TYPE_WEIXIN_CIRCLE but reads its key and secret from WeixinFriendData,
 * so a change there applies to both.
 */
package unnamed;

import com.soltabex.share.Auth.WeiboCenter;

/**
 * The chat app registration, shared to moments.
 */
public class WeixinMomentsData extends BaseWeiboData {

    public WeixinMomentsData() {
        super(WeiboCenter.TYPE_WEIXIN_CIRCLE);
    }

    @Override
    public String getAppKey() {
        return WeixinFriendData.APP_ID;
    }

    @Override
    public String getAppSecret() {
        return WeixinFriendData.APP_SECRET;
    }

    @Override
    public String getRedirectUrl() {
        return "";
    }
}
