package unnamed;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;

/**
 * For the finance tests: the stand-in server with a user signed in, held by the app's login session
 * and handed to the modules as the app's start hands it, and the finance SDK started as the app
 * starts it.
 */
final class FinanceSession {
    static final String PHONE = "13800138000";

    private FinanceSession() {
    }

    static StubServer start() throws Exception {
        StubServer server = StubSites.start();
        Store.User user = server.store().addUser("fund_user", PHONE, "fund@example.com", "");
        LrAccountResp account = new LrAccountResp();
        account.userName = user.name;
        account.uid = user.id;
        account.mobNum = PHONE;
        account.token = server.store().signIn(user);
        UserSessionManager.getInstance().setUserInfo(new UserInfo2(account, ThirdPartyType.NORMAL));
        ModuleManager.getInstance().init(RuntimeEnvironment.getApplication(), new AppUserInfo() {
            public long getUserId() {
                return UserSessionManager.getInstance().getUserInfo().getUid();
            }

            public String getAccountName() {
                return UserSessionManager.getInstance().getUserInfo().getUserName();
            }

            public String getDeviceToken() {
                return null;
            }

            public String getChannel() {
                return null;
            }

            public String getAppKey() {
                return getToken();
            }

            public String getLanguage() {
                return null;
            }

            public boolean isDebugMode() {
                return false;
            }

            public boolean isLoggedIn() {
                return UserSessionManager.getInstance().isLoggedIn();
            }

            public String getToken() {
                return UserSessionManager.getInstance().getToken();
            }
        }, null);
        FinanceSdkHost.start(RuntimeEnvironment.getApplication());
        return server;
    }
}
