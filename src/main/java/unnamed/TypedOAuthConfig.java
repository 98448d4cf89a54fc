package unnamed;

/**
 * Same as DefaultOAuthConfig, except getType reports 6.
 */
public class TypedOAuthConfig extends BaseWeiboData {

    public TypedOAuthConfig() {
        super(7);
    }

    @Override
    public int getType() {
        return 6;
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
