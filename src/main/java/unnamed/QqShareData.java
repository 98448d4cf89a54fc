package unnamed;

import com.soltabex.share.Auth.WeiboCenter;

/**
 * Sharing to QQ, under the QQ app id.
 */
public class QqShareData extends BaseWeiboData {

    public QqShareData() {
        super(WeiboCenter.TYPE_QQ_LOGIN);
    }

    @Override
    public String getAppKey() {
        return AppFacade.getQqAppId();
    }

    @Override
    public String getRedirectUrl() {
        return "";
    }
}
