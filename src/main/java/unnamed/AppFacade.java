package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.PersistentCookieStore;

import de.greenrobot.event.EventBus;

/**
 * Static access to the application's services, stores and server addresses, for code that has
 * no screen at hand.
 */
public class AppFacade {

    private static final AppFacade instance = new AppFacade();

    public static AppFacade getInstance() {
        return instance;
    }

    /**
     * Ends the login session; the login module's callback then clears the app's user cache too.
     */
    public void logout() {
        UserSessionManager.getInstance().logout();
    }

    private static ContextHolder app() {
        return (ContextHolder) getAppContext();
    }

    public static Context getAppContext() {
        return AppContextHolder.getAppContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context getCurrentContext() {
        return getAppContext();
    }

    public static boolean isDebug() {
        return (getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void showToast(String msg) {
        app().showToast(msg);
    }

    public static void showError(String msg) {
        app().showToast(msg);
    }

    public static void showToast(int res) {
        app().showToast(res);
    }

    public static void showToastResId(int res) {
        showToast(res);
    }

    public static ModuleManager getModuleManager() {
        return ModuleManager.getInstance();
    }

    public static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static Preferences getPreferences() {
        return app().getPrefs();
    }

    private static final ConfigHolder configHolder = new ConfigHolder();

    public static ConfigHolder getConfigHolder() {
        return configHolder;
    }

    public static Preferences getAppPreferences() {
        return getPreferences();
    }

    public static Preferences getSettings() {
        return getPreferences();
    }

    public static Preferences getConfig() {
        return getPreferences();
    }

    private static final SiteSettings siteConfig = new SiteSettings();

    /**
     * The stored site settings: the server addresses the SetIp screen saves.
     */
    public static SiteSettings getSiteConfig() {
        return siteConfig;
    }

    public static EventBus getEventBus() {
        return app().getEventBus();
    }

    public static EventBus getStickyEventBus() {
        return app().getSecondaryEventBus();
    }

    /**
     * The bus the screens hear app-wide events on (BaseActivity2): getStickyEventBus.
     */
    public static EventBus getMainHandler() {
        return getStickyEventBus();
    }

    public static DatabaseService getDatabaseService() {
        return app().getStorage();
    }

    /**
     * The app's storage, whose reset starts it afresh.
     */
    public static DatabaseService getAppManager() {
        return getDatabaseService();
    }

    public static CallbackHelper getUserManager() {
        return app().getNetworkManager();
    }

    /**
     * The app's user under the other names the screens call it by.
     */
    public static CallbackHelper getAccountService() {
        return getUserManager();
    }

    public static CallbackHelper getAccountManager() {
        return getUserManager();
    }

    public static CallbackHelper getAccount() {
        return getUserManager();
    }

    public static CallbackHelper getSession() {
        return getUserManager();
    }

    /**
     * The in-memory copy of the cached answers.
     */
    public static LruStringCache getCacheStore() {
        return LruStringCache.getInstance();
    }

    public static RemoteClient2 getRemoteClient() {
        return app().getStatistics();
    }

    public static RequestHelper getRequestHelper() {
        return RequestHelper.getInstance();
    }

    public static RequestHelper getPlanRequester() {
        return RequestHelper.getInstance();
    }

    public static RequestHelper getApiService() {
        return RequestHelper.getInstance();
    }

    public static RequestHelper getRemoteService() {
        return RequestHelper.getInstance();
    }

    /**
     * The market channel, from the manifest's MARKET_CODE.
     */
    public static String getChannelName() {
        return ModuleManager.getInstance().getMarketCode();
    }

    public static String getMc() {
        return getChannelName();
    }

    public static String getMarketChannel() {
        return getChannelName();
    }

    public static String getDeviceId() {
        return ModuleManager.getInstance().getDeviceId();
    }

    private static PersistentCookieStore cookieStore;
    private static Context cookieContext;

    /**
     * The cookies the web pages share with the app, kept across starts (CookieHelper), in the
     * running application's store.
     */
    public static synchronized PersistentCookieStore getCookieStore() {
        if (cookieStore == null || cookieContext != getAppContext()) {
            cookieContext = getAppContext();
            cookieStore = new PersistentCookieStore(cookieContext);
        }
        return cookieStore;
    }

    /**
     * The IV of the DES cipher that encrypts cached answers (CryptoUtil).
     */
    public static String getCipherIv() {
        return "kdcache1";
    }

    /**
     * The app id the app is registered under with QQ (placeholder), for QQ, QZone and the Tencent
     * microblog.
     */
    public static String getQqAppId() {
        return "qq-app-id";
    }

    public static String getKdSite() {
        return SiteSettings.getSite("KdSite");
    }

    /**
     * The app's own server (KdSite); getBaseUrl is the same address.
     */
    public static String getSite() {
        return getKdSite();
    }

    public static String getBaseUrl() {
        return getKdSite();
    }

    /**
     * The main web pages' site (KdSite).
     */
    public static String getWebBaseUrl() {
        return getKdSite();
    }

    public static String getLoanSite() {
        return SiteSettings.getSite("LoanSite");
    }

    public static String getMicroSite() {
        return SiteSettings.getSite("MicroSite");
    }

    public static String getBannerSite() {
        return SiteSettings.getSite("BannerSite");
    }

    public static String getBbsSite() {
        return SiteSettings.getSite("BBSSite");
    }

    public static String getFinanceSite() {
        return SiteSettings.getSite("FinanceSite");
    }

    public static String getMsgCenterSite() {
        return SiteSettings.getSite("MsgCenterSite");
    }

    public static String getCreditSite() {
        return SiteSettings.getSite("CreditSite");
    }

    public static String getNativeSite() {
        return SiteSettings.getSite("NativeSite");
    }

    /**
     * The site of the app's native API (NativeSite).
     */
    public static String getApiBaseUrl() {
        return getNativeSite();
    }

    public static String getMoneySite() {
        return SiteSettings.getSite("MoneySite");
    }

    public static String getUserCenterSite() {
        return SiteSettings.getSite("UserCenterSite");
    }

    public static String getInviteFriendSite() {
        return SiteSettings.getSite("InviteFriendSite");
    }
}
