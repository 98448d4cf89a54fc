package unnamed;

/**
 * Sharing to QQ (type 8), under the QQ app id.
 */
public class QqShareData extends BaseWeiboData {

    public QqShareData() {
        super(8);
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
