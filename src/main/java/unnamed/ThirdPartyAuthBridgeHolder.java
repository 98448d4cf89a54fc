package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the finance SDK's requests to the host app to every registered ThirdPartyAuthBridge:
 * sign-in, sharing, opening the app's own links and dropping the session.
 */
public class ThirdPartyAuthBridgeHolder {
    private final CopyOnWriteArrayList<ThirdPartyAuthBridge> bridges = new CopyOnWriteArrayList<>();

    public void add(ThirdPartyAuthBridge bridge) {
        bridges.addIfAbsent(bridge);
    }

    /**
     * Asks the host to sign the user in; the listener hears how it ended.
     */
    public void login(Activity activity, LoginListener listener) {
        for (ThirdPartyAuthBridge bridge : bridges) {
            bridge.authorize(activity, listener);
        }
    }

    public void requestLogin(Activity activity, LoginListener listener) {
        login(activity, listener);
    }

    /**
     * Shares what the link names through the host.
     */
    public void share(Activity activity, String url, LoginListener listener) {
        for (ThirdPartyAuthBridge bridge : bridges) {
            bridge.login(activity, url, listener);
        }
    }

    public void open(Activity activity, String url) {
        for (ThirdPartyAuthBridge bridge : bridges) {
            bridge.openPage(activity, url);
        }
    }

    /**
     * Drops the host's session.
     */
    public void clear(Context context) {
        for (ThirdPartyAuthBridge bridge : bridges) {
            bridge.release(context);
        }
    }

    /**
     * The server refused the session: the SDK's data and the host's session go, and the user is
     * asked to sign in again.
     */
    public void handleTokenFailure(Activity activity) {
        FinanceSdk.reset(activity);
        clear(activity);
        login(activity, new LoginListener() {
        });
    }

    /**
     * Lets the host put its own lock in front of the screen.
     */
    public void showPasswordLock(Activity activity) {
        for (ThirdPartyAuthBridge bridge : bridges) {
            bridge.init(activity);
        }
    }
}
