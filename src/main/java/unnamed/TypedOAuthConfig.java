/*
 * Passes 7 to the base constructor and answers key, redirect and type queries with the QQ app id,
 * an empty string and WeiboCenter's QQ-zone constant.
 */
package unnamed;

import com.soltabex.share.Auth.WeiboCenter;

/**
 * Same as DefaultOAuthConfig, except getType reports the QZone type.
 */
public class TypedOAuthConfig extends BaseWeiboData {

    public TypedOAuthConfig() {
        super(7);
    }

    @Override
    public int getType() {
        return WeiboCenter.TYPE_QQ_ZONE;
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
