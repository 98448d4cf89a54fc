package com.lanrovan.android.loginregistersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrovan.android.loginregistersdk.activity.CropActivity;
import com.lanrovan.android.loginregistersdk.activity.EditHeadPic;
import com.lanrovan.android.loginregistersdk.activity.LrBrowserActivity;
import com.lanrovan.android.loginregistersdk.activity.LrChooseAccountActivity;
import com.lanrovan.android.loginregistersdk.activity.LrChooseFindPwdWayActivity;
import com.lanrovan.android.loginregistersdk.activity.LrCopyRight;
import com.lanrovan.android.loginregistersdk.activity.LrEmailVerifySucActivity;
import com.lanrovan.android.loginregistersdk.activity.LrFindPwdByEmailActivity;
import com.lanrovan.android.loginregistersdk.activity.LrFindPwdByPhoneActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;
import com.lanrovan.android.loginregistersdk.activity.LrThirdLoginWebActivity;
import com.lanrovan.android.loginregistersdk.activity.LrVerifyPhoneActivity;
import com.lanrovan.idl.client.MD5Util;
import com.soltabex.share.activity.AuthActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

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
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppResources;
import unnamed.CacheStorage;
import unnamed.LoadCallback;
import unnamed.LoginNavigator;
import unnamed.PhotoFiles;
import unnamed.ThirdPartyType;
import unnamed.UserInfo2;
import unnamed.UserSessionManager;

/** The login module's jobs, from the login screen the app opens through LoginNavigator to the user center stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private StubServer server;
    private Activity host;
    private final boolean[] outcome = new boolean[2];

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        UserSessionManager.getInstance().logout();
        server.stop();
    }

    private static String md5(String text) {
        return MD5Util.checkSum(text.getBytes());
    }

    /** The screen the activity started last, built from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    private static void returnResult(Activity from, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private LrLoginActivity openLogin() {
        LoginNavigator.startLogin(host, new LoadCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = true;
            }

            @Override
            public void onFailure() {
                outcome[1] = true;
            }
        });
        return next(host, LrLoginActivity.class);
    }

    private LrLoginActivity logIn(String account, String password) {
        LrLoginActivity login = openLogin();
        type(login, AppResources.Ids.etAccount, account);
        type(login, AppResources.Ids.etPwd, password);
        login.findViewById(AppResources.Ids.tvLoginBtn).performClick();
        return login;
    }

    @Test
    public void logsInWithPasswordKeepsTheUserAndLogsOut() throws Exception {
        server.store().addUser("amy", "13800138000", "amy@example.com", md5("secret"));
        LrLoginActivity login = logIn("amy", "secret");
        StubSites.await(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(outcome[0]);
        assertTrue(UserSessionManager.getInstance().isLoggedIn());
        assertEquals("13800138000", UserSessionManager.getInstance().getUserInfo().getMobNum());
        StubSites.await(() -> {
            UserInfo2 kept = CacheStorage.load(UserInfo2.class, "user_center");
            return kept != null && "amy".equals(kept.getUserName());
        });

        UserSessionManager.getInstance().logout();
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
        StubSites.await(() -> "".equals(CacheStorage.load(UserInfo2.class, "user_center").getUserName()));
    }

    @Test
    public void refusesAnEmptyAccountAndAWrongPassword() throws Exception {
        server.store().addUser("amy", "13800138000", null, md5("secret"));
        LrLoginActivity login = logIn("", "secret");
        assertEquals(login.getString(AppResources.Strings.lr_empty_account), ShadowToast.getTextOfLatestToast());

        type(login, AppResources.Ids.etAccount, "amy");
        type(login, AppResources.Ids.etPwd, "wrong");
        login.findViewById(AppResources.Ids.tvLoginBtn).performClick();
        StubSites.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void choosesOneOfSeveralAccounts() throws Exception {
        server.store().addUser("bob", "13900139000", null, md5("pw"));
        server.store().addUser("bobby", "13900139000", null, md5("pw"));
        LrLoginActivity login = logIn("13900139000", "pw");
        StubSites.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity chooser = next(login, LrChooseAccountActivity.class);
        ListView accounts = (ListView) chooser.findViewById(AppResources.Ids.lvAccount);
        shadowOf(accounts).populateItems();
        assertEquals(2, accounts.getChildCount());
        accounts.getChildAt(1).performClick();
        returnResult(login, chooser);

        StubSites.await(login::isFinishing);
        assertEquals("bobby", UserSessionManager.getInstance().getUserInfo().getUserName());
    }

    @Test
    public void logsInThroughTheThirdPartyWebPage() throws Exception {
        LrLoginActivity login = openLogin();
        login.findViewById(AppResources.Ids.tvThirdTencent).performClick();
        Activity page = next(login, LrThirdLoginWebActivity.class);
        WebView webView = (WebView) page.findViewById(AppResources.Ids.webView);
        String start = shadowOf(webView).getLastLoadedUrl();

        // The user signs in on the page: its form answers with the app's redirect.
        HttpURLConnection form = (HttpURLConnection) new URL(start.replace("/oauth/third?", "/oauth/third/authorize?")
                + "&account=tom").openConnection();
        form.setInstanceFollowRedirects(false);
        assertEquals(302, form.getResponseCode());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, form.getHeaderField("Location"));
        StubSites.await(page::isFinishing);
        returnResult(login, page);

        assertTrue(login.isFinishing());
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
        LrLoginActivity login = openLogin();
        login.findViewById(AppResources.Ids.tvThirdQq).performClick();
        next(login, AuthActivity.class);
        StubSites.await(login::isFinishing);

        assertEquals(ThirdPartyType.QQ, UserSessionManager.getInstance().getUserInfo().getLoginType());
        assertTrue(UserSessionManager.getInstance().isLoggedIn());
    }

    /** Sends the code to the phone from the screen that asks for it, and sets the password on the verify screen. */
    private Activity verifyPhone(Activity asking, int button, String phone, String password) throws Exception {
        asking.findViewById(button).performClick();
        StubSites.await(() -> shadowOf(asking).peekNextStartedActivity() != null);
        Activity verify = next(asking, LrVerifyPhoneActivity.class);
        type(verify, AppResources.Ids.etVerifyCode, server.store().area(LoginArea.State.class).smsCodes.get(phone));
        type(verify, AppResources.Ids.lr_edt_pwd, password);
        verify.findViewById(AppResources.Ids.tvVerifyBtn).performClick();
        StubSites.await(verify::isFinishing);
        returnResult(asking, verify);
        return verify;
    }

    @Test
    public void registersAndLogsIn() throws Exception {
        LrLoginActivity login = openLogin();
        login.findViewById(AppResources.Ids.tvRegister).performClick();
        Activity register = next(login, LrRegisterActivity.class);
        type(register, AppResources.Ids.lr_edt_phoneNum, "13700137000");
        register.findViewById(AppResources.Ids.cbAgreeProtocol).performClick();
        verifyPhone(register, AppResources.Ids.lr_btn_ok, "13700137000", "pw1");
        returnResult(login, register);

        StubSites.await(login::isFinishing);
        assertEquals("13700137000", UserSessionManager.getInstance().getUserInfo().getUserName());
        assertEquals(md5("pw1"), server.store().findUser("13700137000").passwordMd5);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void findsThePasswordByPhoneAndLogsInAgain() throws Exception {
        server.store().addUser("carl", "13600136000", null, md5("old"));
        LrLoginActivity login = openLogin();
        login.findViewById(AppResources.Ids.tvForget).performClick();
        Activity way = next(login, LrChooseFindPwdWayActivity.class);
        way.findViewById(AppResources.Ids.findByPhoneLayout).performClick();
        Activity byPhone = next(way, LrFindPwdByPhoneActivity.class);
        type(byPhone, AppResources.Ids.etPhone, "13600136000");
        verifyPhone(byPhone, AppResources.Ids.tvGetValidateCode, "13600136000", "new");
        returnResult(way, byPhone);
        assertTrue(way.isFinishing());

        LrLoginActivity again = logIn("carl", "new");
        StubSites.await(again::isFinishing);
        assertEquals("carl", UserSessionManager.getInstance().getUserInfo().getUserName());
    }

    @Test
    public void findsThePasswordByEmail() throws Exception {
        server.store().addUser("dora", null, "dora@example.com", md5("pw"));
        Activity byEmail = Robolectric.setupActivity(LrFindPwdByEmailActivity.class);
        type(byEmail, AppResources.Ids.etEmail, "dora@example.com");
        byEmail.findViewById(AppResources.Ids.tvConfirmBtn).performClick();
        StubSites.await(() -> shadowOf(byEmail).peekNextStartedActivity() != null);
        assertTrue(server.store().area(LoginArea.State.class).mails.contains("dora@example.com"));

        Activity sent = next(byEmail, LrEmailVerifySucActivity.class);
        sent.findViewById(AppResources.Ids.tvGotIt).performClick();
        returnResult(byEmail, sent);
        assertEquals(Activity.RESULT_OK, shadowOf(byEmail).getResultCode());
    }

    @Test
    public void opensTheAgreementAndTheBrowser() throws Exception {
        LrLoginActivity login = openLogin();
        login.findViewById(AppResources.Ids.tvProtocol).performClick();
        next(login, LrCopyRight.class);

        String url = server.getBaseUrl() + "/help";
        Activity browser = Robolectric.buildActivity(LrBrowserActivity.class,
                new Intent().putExtra("extra-start-url", url)).setup().get();
        ShadowWebView web = shadowOf((WebView) browser.findViewById(AppResources.Ids.webView));
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("http://a.example/b", web.getWebViewClient().shouldOverrideUrlLoading((WebView) browser.findViewById(AppResources.Ids.webView), "http://a.example/b") ? web.getLastLoadedUrl() : null);
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) browser.findViewById(AppResources.Ids.webView), "lanrovan://close");
        assertTrue(browser.isFinishing());

        Activity refused = Robolectric.buildActivity(LrBrowserActivity.class,
                new Intent().putExtra("extra-start-url", "file:///etc/passwd")).setup().get();
        assertTrue(refused.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picksAndCropsAnAvatar() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        PhotoFiles.saveBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), picture);

        Activity edit = Robolectric.buildActivity(EditHeadPic.class, new Intent().putExtra("action", 104)).setup().get();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        CropActivity crop = next(edit, CropActivity.class);
        crop.findActionViewById(AppResources.Ids.imgOK).performClick();
        returnResult(edit, crop);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Bitmap head = BitmapFactory.decodeFile(PhotoFiles.getFile().getPath());
        assertEquals(180, head.getWidth());
        assertEquals(180, head.getHeight());
    }
}
