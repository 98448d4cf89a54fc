/*
 * Configures the base OAuth data with the QQ app id as its key and an empty redirect URL.
 */
package unnamed;

public class DefaultOAuthConfig extends BaseWeiboData {

    public DefaultOAuthConfig() {
        super(7);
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
