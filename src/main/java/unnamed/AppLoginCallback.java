package unnamed;

import com.jalvotra.kuaidai.wxapi.aidl.InitOAuthService;
import com.lanrovan.android.loginregistersdk.ILoginRegisterCallback;
import com.soltabex.aidl.IWeiboData;

/**
 * The app's side of the login module: hands the login screen the share module's platform data, so
 * that QQ, Sina microblog and chat-app login authorize through the share module.
 */
public class AppLoginCallback implements ILoginRegisterCallback {

    @Override
    public void onUserChange(String oldUuid, String newUuid) {
    }

    @Override
    public void onLogout() {
    }

    /**
     * The platform data of the share module's type (8 QQ, 1 Sina microblog, 12 chat app); null
     * for a login type the share module has no data for.
     */
    @Override
    public IWeiboData getWeiboData(ThirdPartyType thirdPartyType) {
        switch (thirdPartyType) {
            case QQ:
                return InitOAuthService.weiboDataFor(8);
            case SINA:
                return InitOAuthService.weiboDataFor(1);
            case WEIXIN:
                return InitOAuthService.weiboDataFor(12);
            default:
                return null;
        }
    }
}
