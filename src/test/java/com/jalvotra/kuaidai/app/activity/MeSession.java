package com.jalvotra.kuaidai.app.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.ui.view.TabLayout;

import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.idl.client.MD5Util;

import java.time.Duration;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppResources;
import unnamed.UserSessionManager;

/**
 * For the Me tests: a user of the stand-in server signed in through the login screen; the started
 * app's Me tab, and the settings screen as the app reaches it from there.
 */
public final class MeSession {

    private MeSession() {
    }

    public static Store.User logIn(StubServer server) throws Exception {
        return logIn(server, "amy", "13800138000");
    }

    /**
     * Adds the user to the stand-in server (password "secret") and logs in as that user as a user
     * does: the started app's Me tab, its user row, the login screen.
     */
    public static Store.User logIn(StubServer server, String name, String phone) throws Exception {
        Store.User user = server.store().addUser(name, phone, null, MD5Util.checkSum("secret".getBytes()));
        logIn(name);
        return user;
    }

    /** Logs in as the server's user of that name, as a user does. */
    public static void logIn(String name) throws Exception {
        HomePageActivity home = meTab();
        home.findViewById(R.id.me_login_layout).performClick();
        logIn(AppStart.opened(home), name);
    }

    /** Logs amy in on the login screen. */
    static void logIn(LrLoginActivity login) throws Exception {
        logIn(login, "amy");
    }

    private static void logIn(LrLoginActivity login, String name) throws Exception {
        ((EditText) login.findViewById(AppResources.Ids.etAccount)).setText(name);
        ((EditText) login.findViewById(AppResources.Ids.etPwd)).setText("secret");
        login.findViewById(AppResources.Ids.tvLoginBtn).performClick();
        StubSites.await(login::isFinishing);
    }

    /** Logs out as a user does: the Me tab's user row opens the account screen, whose logout ends the session. */
    public static void logOut() throws Exception {
        HomePageActivity home = meTab();
        home.findViewById(R.id.me_login_layout).performClick();
        AppStart.<PersonInfoActivity>opened(home).findViewById(R.id.person_info_logout).performClick();
    }

    public static void logOut(StubServer server) {
        UserSessionManager.getInstance().logout();
        server.stop();
    }

    /** The started app, on its Me tab. */
    public static HomePageActivity meTab() throws Exception {
        HomePageActivity home = AppStart.toHome();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    /**
     * Settings, from the Me tab: the invite row's page sets its title bar (the script the page
     * runs, followed as the page's web view hands it over), whose settings button opens them.
     */
    public static SettingActivity settings(HomePageActivity home) throws Exception {
        home.findViewById(R.id.me_invite_layout).performClick();
        LoanWebActivity page = AppStart.opened(home);
        WebView webView = (WebView) page.findViewById(R.id.kuaidai_webview);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, StubSites.script(StubSites.page(webView)));
        page.findViewById(R.id.ivRightItem).performClick();
        return AppStart.opened(page);
    }
}
