/*
 * Drives the login module end to end under Robolectric. Each test reaches the login screen by
 * tapping the Me tab's user row in HomePageActivity, then types into and clicks the module's
 * screens as a user would. AppStart.opened follows each newly started screen. returnResult feeds a
 * finished screen's result back by hand, because finishing an activity under Robolectric does not
 * call its starter's onActivityResult. Checks read the session from UserSessionManager, the saved
 * user from CacheStorage and the server's records through server.store(). The home field is shared
 * by the helpers and created on the first tap.
 */
package com.lanrovan.android.loginregistersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.app.activity.HomePageActivity;
import com.jalvotra.kuaidai.app.activity.PersonInfoActivity;
import com.jalvotra.kuaidai.ui.view.TabLayout;
import com.jalvotra.kuaidai.wxapi.WXEntryActivity;
import com.lanrovan.android.loginregistersdk.activity.CropActivity;
import com.lanrovan.android.loginregistersdk.activity.EditHeadPic;
import com.lanrovan.android.loginregistersdk.activity.LrBrowserActivity;
import com.lanrovan.android.loginregistersdk.activity.LrChooseAccountActivity;
import com.lanrovan.android.loginregistersdk.activity.LrCopyRight;
import com.lanrovan.android.loginregistersdk.activity.LrEmailVerifySucActivity;
import com.lanrovan.android.loginregistersdk.activity.LrFindPwdByEmailActivity;
import com.lanrovan.android.loginregistersdk.activity.LrFindPwdByPhoneActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;
import com.lanrovan.android.loginregistersdk.activity.LrThirdLoginWebActivity;
import com.lanrovan.android.loginregistersdk.activity.LrVerifyPhoneActivity;
import com.lanrovan.idl.client.MD5Util;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.ShareController;
import com.soltabex.share.activity.AuthActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.LoginArea;
import stubserver.PlatformArea;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppResources;
import unnamed.CacheStorage;
import unnamed.LoginRegisterManager;
import unnamed.PhotoFiles;
import unnamed.ThirdPartyType;
import unnamed.UserInfo2;
import unnamed.UserSessionManager;

/**
 * The login module's jobs, from the started app: the Me tab's user row opens the login screen through
 * LoginNavigator, and the module talks to the user center stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Reassigned in the restart test, so tearDown stops whichever server is current at the end.
     */
    private StubServer server;
    /**
     * Null until tapUserRow first starts the app, so meTab can only run after a tap. Also serves
     * as the host activity for the share calls in the Sina test.
     */
    private HomePageActivity home;

    @Before
    public void setUp() throws Exception {
        // Started before each test; the helpers read its store for SMS codes, sent mails, users
        // and follows.
        server = StubSites.start();
    }

    @After
    public void tearDown() {
        // UserSessionManager is reached through getInstance, so logging out here keeps one test's
        // session from carrying into the next.
        UserSessionManager.getInstance().logout();
        server.stop();
    }

    /**
     * The server keeps passwords as MD5 checksums, so tests seed users and compare passwordMd5
     * through this; getBytes uses the platform default charset.
     */
    private static String md5(String text) {
        return MD5Util.checkSum(text.getBytes());
    }

    /** Hands the finished screen's result back to the one that started it. */
    private static void returnResult(Activity from, Activity finished) {
        // The assertion first proves the screen called finish. Its result code and data, with the
        // intent it was started by, are then replayed into the starter.
        ShadowActivity shadow = shadowOf(finished);
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /**
     * setText fires the field's text watchers, but no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Goes to the Me tab (from the loan tab, so that it shows afresh) and hands back its user row's text. */
    private String meTab() {
        // The tab strip's first child holds the tab buttons: index 0 is the loan tab and index 2
        // is Me.
        ViewGroup tabs = (ViewGroup) ((TabLayout) home.findViewById(R.id.tab)).getChildAt(0);
        // Leaving Me first and coming back makes the tab show afresh, so its user row rereads the
        // session.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(2).performClick();
        // Idles the main looper for a second so posted and delayed UI work finishes before the
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) home.findViewById(R.id.me_username_tv)).getText().toString();
    }

    /**
     * Taps the Me tab's user row (starting the app first): the login screen while nobody is logged in, else
     * the user's page.
     */
    private <T extends Activity> T tapUserRow() throws Exception {
        // The app starts once per test and is then reused by later taps.
        if (home == null) {
            home = AppStart.toHome();
        }
        meTab();
        home.findViewById(R.id.me_login_layout).performClick();
        // The caller's type decides the cast: LrLoginActivity while logged out, PersonInfoActivity
        // while logged in. A wrong expectation fails with ClassCastException at the assignment.
        return AppStart.opened(home);
    }

    private void logOut() throws Exception {
        // Needs a logged-in session, since the tap must open PersonInfoActivity here.
        PersonInfoActivity person = tapUserRow();
        person.findViewById(R.id.person_info_logout).performClick();
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
    }

    private LrLoginActivity logIn(LrLoginActivity login, String account, String password) {
        type(login, AppResources.Ids.etAccount, account);
        type(login, AppResources.Ids.etPwd, password);
        // The click starts the login. Callers wait on isFinishing for success, or read a toast for
        // a refusal.
        login.findViewById(AppResources.Ids.tvLoginBtn).performClick();
        return login;
    }

    /** Sends the code to the phone from the screen that asks for it, and sets the password on the verify screen. */
    private void verifyPhone(Activity asking, int button, String phone, String password) throws Exception {
        // The button asks the server for an SMS code and opens LrVerifyPhoneActivity.
        asking.findViewById(button).performClick();
        LrVerifyPhoneActivity verify = AppStart.opened(asking);
        // The code comes straight from the server's LoginArea state, keyed by phone number, so no
        // real SMS is involved.
        type(verify, AppResources.Ids.etVerifyCode, server.store().area(LoginArea.State.class).smsCodes.get(phone));
        type(verify, AppResources.Ids.lr_edt_pwd, password);
        verify.findViewById(AppResources.Ids.tvVerifyBtn).performClick();
        // The verify screen finishes only once the server has answered, so this wait covers the
        // round trip.
        StubSites.await(verify::isFinishing);
        returnResult(asking, verify);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void registersLogsOutFindsThePasswordAndLogsInAgain() throws Exception {
        // Runs under zh-rCN so the server's refusal text checked later matches the literal below.
        LrLoginActivity login = tapUserRow();
        logIn(login, "", "secret");
        // An empty account is rejected with the module's own string.
        assertEquals(login.getString(AppResources.Strings.lr_empty_account), ShadowToast.getTextOfLatestToast());

        login.findViewById(AppResources.Ids.tvRegister).performClick();
        LrRegisterActivity register = AppStart.opened(login);
        type(register, AppResources.Ids.lr_edt_phoneNum, "13700137000");
        register.findViewById(AppResources.Ids.cbAgreeProtocol).performClick();
        verifyPhone(register, AppResources.Ids.lr_btn_ok, "13700137000", "pw1");
        // Registration unwinds in two hops. The verify result goes to the register screen, and the
        // register screen's result then goes to the login screen, which logs in and finishes.
        returnResult(login, register);
        StubSites.await(login::isFinishing);
        // The stored password is the MD5 of the one typed on the verify screen, not of the one
        // typed at the first login attempt.
        assertEquals(md5("pw1"), server.store().findUser("13700137000").passwordMd5);
        assertEquals("13700137000", UserSessionManager.getInstance().getUserInfo().getMobNum());
        // The user is cached under the key user_center in the background, so the test polls until
        // the saved name matches.
        StubSites.await(() -> {
            UserInfo2 kept = CacheStorage.load(UserInfo2.class, "user_center");
            return kept != null && "13700137000".equals(kept.getUserName());
        });
        assertEquals("13700137000", meTab());

        PersonInfoActivity person = tapUserRow();
        person.findViewById(R.id.person_info_logout).performClick();
        assertTrue(person.isFinishing());
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
        // After logout the cached entry is still there, but its user name is empty.
        StubSites.await(() -> "".equals(CacheStorage.load(UserInfo2.class, "user_center").getUserName()));
        // With nobody logged in, the Me row shows the login button text again.
        assertEquals(home.getString(R.string.login_btn), meTab());

        LrLoginActivity again = logIn(tapUserRow(), "13700137000", "wrong");
        // A wrong password leaves the login screen open and shows the server's refusal as a toast,
        // so the same screen can be reused below.
        StubSites.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        again.findViewById(AppResources.Ids.tvForget).performClick();
        // The choice screen between phone and email reset is kept as a plain Activity to return
        // to.
        Activity way = AppStart.opened(again);
        way.findViewById(AppResources.Ids.findByPhoneLayout).performClick();
        LrFindPwdByPhoneActivity byPhone = AppStart.opened(way);
        type(byPhone, AppResources.Ids.etPhone, "13700137000");
        // Resets the password through the same SMS verify path as registering, here started by the
        // get-code button.
        verifyPhone(byPhone, AppResources.Ids.tvGetValidateCode, "13700137000", "new");
        returnResult(way, byPhone);
        // The reset result closes the choice screen, leaving the earlier login screen on top.
        assertTrue(way.isFinishing());

        // Only the new password now logs in, on the same screen that refused the wrong one.
        logIn(again, "13700137000", "new");
        StubSites.await(again::isFinishing);
        assertTrue(UserSessionManager.getInstance().isLoggedIn());
        assertEquals("13700137000", meTab());
    }

    @Test
    public void choosesOneOfSeveralAccounts() throws Exception {
        // Two users share one phone number, so logging in by that number brings up the account
        // chooser.
        server.store().addUser("bob", "13900139000", null, md5("pw"));
        server.store().addUser("bobby", "13900139000", null, md5("pw"));
        LrLoginActivity login = logIn(tapUserRow(), "13900139000", "pw");

        LrChooseAccountActivity chooser = AppStart.opened(login);
        ListView accounts = (ListView) chooser.findViewById(AppResources.Ids.lvAccount);
        // populateItems creates the adapter's rows so that getChildAt works without a real layout
        // pass.
        shadowOf(accounts).populateItems();
        assertEquals(2, accounts.getChildCount());
        // The assertion below expects row 1 to be bobby, so this relies on the order in which the
        // accounts are listed.
        accounts.getChildAt(1).performClick();
        returnResult(login, chooser);

        StubSites.await(login::isFinishing);
        assertEquals("bobby", UserSessionManager.getInstance().getUserInfo().getUserName());
    }

    @Test
    public void logsInAfterARestartAtTheStoredUserCenter() throws Exception {
        // A restart on the sites an earlier SetIp save stored: the login client still holds the
        // address it had (the stopped server's), as a new process holds its built-in one.
        server.stop();
        server = StubSites.stored();
        server.store().addUser("carl", "13600136000", null, md5("pw"));
        // Logs in by user name rather than phone number, through the client's old address.
        LrLoginActivity login = logIn(tapUserRow(), "carl", "pw");
        StubSites.await(login::isFinishing);
        assertEquals("carl", UserSessionManager.getInstance().getUserInfo().getUserName());
    }

    @Test
    public void logsInThroughTheThirdPartyWebPage() throws Exception {
        LrLoginActivity login = tapUserRow();
        login.findViewById(AppResources.Ids.tvThirdTencent).performClick();
        LrThirdLoginWebActivity page = AppStart.opened(login);
        WebView webView = (WebView) page.findViewById(AppResources.Ids.webView);
        // The page's first URL carries the query that the form request below reuses.
        String start = shadowOf(webView).getLastLoadedUrl();

        // The user signs in on the page: its form answers with the app's redirect.
        HttpURLConnection form = (HttpURLConnection) new URL(start.replace("/oauth/third?", "/oauth/third/authorize?")
                + "&account=tom").openConnection();
        // Redirects are not followed, so the 302 and its Location, the app's redirect, can be
        // read. The request plays the user submitting the form as tom on the authorize path.
        form.setInstanceFollowRedirects(false);
        assertEquals(302, form.getResponseCode());
        // Hands the redirect to the page's WebViewClient, as the WebView would on meeting it. The
        // page is then expected to finish once the login completes.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, form.getHeaderField("Location"));
        StubSites.await(page::isFinishing);
        returnResult(login, page);

        // No wait is needed here: the login screen finishes on receiving the page's result.
        assertTrue(login.isFinishing());
        // The Tencent button logs in with the TECENT_WEIBO type.
        assertEquals(ThirdPartyType.TECENT_WEIBO, UserSessionManager.getInstance().getUserInfo().getLoginType());
        assertTrue(UserSessionManager.getInstance().isLoggedIn());
    }

    /**
     * Runs in the sandbox of the native graphics mode, apart from the share tests: the QQ
     * stand-in keeps the session it grants for as long as its classes live, and those tests sign
     * in afresh.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logsInWithQqThroughTheShareModule() throws Exception {
        LrLoginActivity login = tapUserRow();
        login.findViewById(AppResources.Ids.tvThirdQq).performClick();
        // Opening AuthActivity is what starts the QQ sign-in; the returned screen is not used
        // further.
        AuthActivity auth = AppStart.opened(login);
        StubSites.await(login::isFinishing);

        assertEquals(ThirdPartyType.QQ, UserSessionManager.getInstance().getUserInfo().getLoginType());
        assertTrue(UserSessionManager.getInstance().isLoggedIn());
    }

    /**
     * Signs in by a platform's button on the login screen and waits for the login to end; hands back the
     * chat app's answer (the intent that opens WXEntryActivity), or null for a platform that answers in-process.
     */
    private Intent signInBy(int button) throws Exception {
        LrLoginActivity login = tapUserRow();
        login.findViewById(button).performClick();
        AuthActivity auth = AppStart.opened(login);
        // peekNextStartedActivity leaves the intent queued, so AppStart.opened can still start it.
        // Null means the platform answered without starting a screen.
        Intent answer = shadowOf(auth).peekNextStartedActivity();
        if (answer != null) {
            AppStart.opened(auth);
        }
        StubSites.await(login::isFinishing);
        return answer;
    }

    /**
     * Checks the login type and that the logged-in name exists as a user on the server, then hands
     * the name back for comparing sign-ins.
     */
    private String loggedInUser(ThirdPartyType type) {
        assertEquals(type, UserSessionManager.getInstance().getUserInfo().getLoginType());
        String name = UserSessionManager.getInstance().getUserInfo().getUserName();
        assertNotNull(server.store().findUser(name));
        return name;
    }

    @Test
    public void logsInWithTheChatAppAsTheSameUserEachTimeAndATakenCodeIsRefused() throws Exception {
        signInBy(AppResources.Ids.tvThirdWeiXin);
        String user = loggedInUser(ThirdPartyType.WEIXIN);
        logOut();
        // The second sign-in's answer is kept so it can be replayed later.
        Intent answer = signInBy(AppResources.Ids.tvThirdWeiXin);
        assertEquals(user, loggedInUser(ThirdPartyType.WEIXIN));
        logOut();

        // The chat app's last answer comes again instead of a fresh one: the server took its code already.
        LrLoginActivity login = tapUserRow();
        login.findViewById(AppResources.Ids.tvThirdWeiXin).performClick();
        AuthActivity auth = AppStart.opened(login);
        // The fresh answer is taken off the queue and never started, so the app sees only the old
        // one.
        shadowOf(auth).getNextStartedActivity();
        // Replaying the old intent into WXEntryActivity sends an already used code. The refusal
        // shows up as the share module's time-out string, and no session is made.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        String refused = login.getString(com.soltabex.share.R.string.cs_LinkTimeOut);
        StubSites.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
    }

    /**
     * After the sign-in, the share module's follow and unfollow (which nothing in the app calls) run as
     * their host would. In the native graphics mode's sandbox, as the QQ test, apart from the share tests:
     * the app keeps a Sina sign-in for as long as its classes live, and the Sina post test signs in afresh.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logsInWithSinaAsTheSameUserEachTimeThenFollowsAndUnfollows() throws Exception {
        signInBy(AppResources.Ids.tvThirdSina);
        String user = loggedInUser(ThirdPartyType.SINA);
        logOut();
        signInBy(AppResources.Ids.tvThirdSina);
        assertEquals(user, loggedInUser(ThirdPartyType.SINA));
        // The callback registered with LoginRegisterManager supplies the Sina session data that
        // the share calls need.
        IWeiboData sina = LoginRegisterManager.getCallback().getWeiboData(ThirdPartyType.SINA);

        // The server records a follow as the source account, a '>' and the target id. For example,
        // an account A following 2000000001 is stored as A>2000000001.
        String follow = sina.getSourceAccount() + ">2000000001";
        ShareController.createFriendship(home, sina, "2000000001");
        // Follow adds that entry, and the unfollow below removes it again.
        assertTrue(server.store().area(PlatformArea.State.class).follows.contains(follow));
        ShareController.destroyFriendship(home, sina, "2000000001");
        assertFalse(server.store().area(PlatformArea.State.class).follows.contains(follow));
    }

    @Test
    public void findsThePasswordByEmail() throws Exception {
        // dora has an email but no phone, so only the email way can find her.
        server.store().addUser("dora", null, "dora@example.com", md5("pw"));
        LrLoginActivity login = tapUserRow();
        login.findViewById(AppResources.Ids.tvForget).performClick();
        Activity way = AppStart.opened(login);
        way.findViewById(AppResources.Ids.findByEmailLayout).performClick();
        LrFindPwdByEmailActivity byEmail = AppStart.opened(way);
        type(byEmail, AppResources.Ids.etEmail, "dora@example.com");
        byEmail.findViewById(AppResources.Ids.tvConfirmBtn).performClick();

        LrEmailVerifySucActivity sent = AppStart.opened(byEmail);
        // The server's LoginArea state records each address it mailed.
        assertTrue(server.store().area(LoginArea.State.class).mails.contains("dora@example.com"));
        sent.findViewById(AppResources.Ids.tvGotIt).performClick();
        // Two returns unwind the stack: the sent screen goes back to the email screen, and the
        // email screen then goes back to the choice screen, which finishes.
        returnResult(byEmail, sent);
        returnResult(way, byEmail);
        assertTrue(way.isFinishing());
    }

    @Test
    public void opensTheAgreementAndTheBrowser() throws Exception {
        LrLoginActivity login = tapUserRow();
        login.findViewById(AppResources.Ids.tvProtocol).performClick();
        // Only checks that the agreement screen opens from the login screen.
        LrCopyRight agreement = AppStart.opened(login);

        String url = server.getBaseUrl() + "/help";
        // The browser is built directly with its start-URL extra rather than reached from the
        // login screen.
        Activity browser = Robolectric.buildActivity(LrBrowserActivity.class,
                new Intent().putExtra("extra-start-url", url)).setup().get();
        ShadowWebView web = shadowOf((WebView) browser.findViewById(AppResources.Ids.webView));
        assertEquals(url, web.getLastLoadedUrl());
        // A plain http link is loaded in the same WebView. shouldOverrideUrlLoading must return
        // true, and the last loaded URL must become that link, or the comparison gets null and
        // fails.
        assertEquals("http://a.example/b", web.getWebViewClient().shouldOverrideUrlLoading((WebView) browser.findViewById(AppResources.Ids.webView), "http://a.example/b") ? web.getLastLoadedUrl() : null);
        // No extra headers are sent with these loads.
        assertNull(web.getLastAdditionalHttpHeaders());
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) browser.findViewById(AppResources.Ids.webView), "lanrovan://close");
        assertTrue(browser.isFinishing());

        Activity refused = Robolectric.buildActivity(LrBrowserActivity.class,
                new Intent().putExtra("extra-start-url", "file:///etc/passwd")).setup().get();
        // A file: start URL is not shown; the screen finishes during setup.
        assertTrue(refused.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picksAndCropsAnAvatar() throws Exception {
        // Storage must read as mounted for the avatar screen to go on; the last test covers the
        // unmounted case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A 300 by 200 picture, wider than tall, so the crop has to cut and scale it to a square.
        PhotoFiles.saveBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), picture);

        // With action 104 the screen asks for a picture through ACTION_PICK, as checked below.
        Activity edit = Robolectric.buildActivity(EditHeadPic.class, new Intent().putExtra("action", 104)).setup().get();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the saved file as a file: URI, as a gallery would.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        CropActivity crop = AppStart.opened(edit);
        // The OK button is an action-bar item, so it is found through findActionViewById.
        crop.findActionViewById(AppResources.Ids.imgOK).performClick();
        returnResult(edit, crop);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The cropped head is written to PhotoFiles.getFile and comes out 180 by 180 from the 300
        // by 200 source.
        Bitmap head = BitmapFactory.decodeFile(PhotoFiles.getFile().getPath());
        assertEquals(180, head.getWidth());
        assertEquals(180, head.getHeight());
    }

    @Test
    public void anAvatarWithoutStorageEndsTheScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With storage unmounted, action 103 finishes the screen during setup.
        Activity edit = Robolectric.buildActivity(EditHeadPic.class, new Intent().putExtra("action", 103)).setup().get();
        assertTrue(edit.isFinishing());
    }
}
