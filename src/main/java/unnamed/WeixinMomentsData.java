package unnamed;

/**
 * The chat app registration, shared to moments (type 13).
 */
public class WeixinMomentsData extends BaseWeiboData {

    public WeixinMomentsData() {
        super(13);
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
