package unnamed;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;

/**
 * For the finance tests: the stand-in server with a user signed in, held by the app's login session.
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
        return server;
    }

    /** Signs the user out, so no later test starts signed in, and stops the server. */
    static void stop(StubServer server) {
        UserSessionManager.getInstance().logout();
        server.stop();
    }
}
