package unnamed;

import android.net.Uri;
import android.webkit.CookieManager;

import com.jalvotra.kuaidai.mode.remote.result.UserInfo;
import com.jalvotra.kuaidai.mode.remote.result.UserInfoResult;
import com.jalvotra.kuaidai.vo.KDCookie;
import com.jalvotra.kuaidai.wxapi.aidl.InitOAuthService;
import com.lanrovan.android.loginregistersdk.ILoginRegisterCallback;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.Auth.WeiboCenter;

import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * The app's side of the login module: keeps the app's user cache and the web pages' session
 * cookie on the session's user, and hands the login screen the share module's platform data, so
 * that QQ, Sina microblog and chat-app login authorize through the share module.
 */
public class AppLoginCallback implements ILoginRegisterCallback {

    /**
     * The loan app's user cache follows the login session: it takes the session's user (none
     * after a logout). A user who logs in gets the next hot patches fetched for them.
     */
    @Override
    public void onUserChange(String oldUuid, String newUuid) {
        UserInfo2 session = UserSessionManager.getInstance().getUserInfo();
        UserInfoResult result = new UserInfoResult();
        result.userInfo = new UserInfo();
        result.userInfo.uid = (int) session.getUid();
        result.userInfo.account = session.getUserName();
        result.userInfo.mob = session.getMobNum();
        result.userInfo.email = session.getEmail();
        AppFacade.getUserManager().getUserInfoCache().updateUserInfo(result);
        if (session.getUid() > 0) {
            PatchManager.getInstance().fetchPatch(session.getUid(), AppFacade.getChannelName());
        }
        syncSessionCookie();
    }

    /**
     * The session cookie (KDCookie: kdtoken, kdrToken, p) goes into the cookie store that
     * CookieHelper syncs into the web pages, for the hosts of the app's web sites (main page,
     * coupons, credit); after a logout it leaves the store, and the web views drop their copies.
     */
    private static void syncSessionCookie() {
        UserSessionManager session = UserSessionManager.getInstance();
        String cookie = new KDCookie(session.getToken(), session.getRefreshToken(),
                String.valueOf(ModuleManager.getInstance().getPlatform())).toString();
        for (String site : new String[]{AppFacade.getKdSite(), AppFacade.getMicroSite(), AppFacade.getCreditSite()}) {
            for (String field : cookie.split(";")) {
                String[] pair = field.split("=", 2);
                BasicClientCookie item = new BasicClientCookie(pair[0], pair[1]);
                item.setDomain(Uri.parse(site).getHost());
                item.setPath("/");
                if (session.isLoggedIn()) {
                    AppFacade.getCookieStore().addCookie(item);
                } else {
                    AppFacade.getCookieStore().deleteCookie(item);
                }
            }
        }
        if (!session.isLoggedIn()) {
            CookieManager.getInstance().removeAllCookie();
        }
    }

    @Override
    public void onLogout() {
        AppFacade.getUserManager().getUserInfoCache().logout();
    }

    /**
     * The platform data of the share module's type; null for a login type the share module has
     * no data for.
     */
    @Override
    public IWeiboData getWeiboData(ThirdPartyType thirdPartyType) {
        switch (thirdPartyType) {
            case QQ:
                return InitOAuthService.weiboDataFor(WeiboCenter.TYPE_QQ_LOGIN);
            case SINA:
                return InitOAuthService.weiboDataFor(WeiboCenter.TYPE_SINA_WEIBO);
            case WEIXIN:
                return InitOAuthService.weiboDataFor(WeiboCenter.TYPE_WEIXIN);
            default:
                return null;
        }
    }
}
