/*
 * Checks the app's web screens with a user logged in by startServer and the server stopped in
 * stopServer. Each screen is reached by clicks from the home, Me or settings screens, and
 * AppStart.opened builds the activity a click started. A page's links are read from the HTML the
 * stub server served to its web view and handed to the screen's WebViewClient. What the screen
 * tells the page is read back as the web view's last loaded URL, a javascript: script. Results
 * from other activities are fed in with receiveResult, and the nested Contacts provider serves the
 * address book for the contact picker.
 */
package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.wxapi.WXEntryActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.soltabex.share.activity.ChooseShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.cookie.Cookie;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.jalvotra.kuaidai.app.AppStart;

import stubserver.IdentArea;
import stubserver.MessageArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppFacade;
import unnamed.LoanFragment;
import unnamed.MessageCache;
import unnamed.MessageCenterResources;
import unnamed.ServiceItem;
import unnamed.UserSessionManager;

/**
 * The main loan page and the app's other web screens against the stand-in server, each reached
 * from the started app as a user reaches it. A WebView loads nothing here: each link is handed to the screen's WebViewClient as the page would, and
 * the page's answers are the scripts the screen loads into it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private StubServer server;
    /**
     * The logged-in store user, needed to seed messages and to end the session from the server
     * side.
     */
    private Store.User user;

    @Before
    public void startServer() throws Exception {
        server = StubSites.start();
        user = MeSession.logIn(server);
    }

    @After
    public void stopServer() {
        MeSession.logOut(server);
    }

    @Test
    public void galleryOrCameraPhotoGoesUpAndIntoThePage() throws Exception {
        KuaiDaiMainActivity main = openMain();
        // Read first, while the web view's last URL is still the main page; after the gallery step
        // it is a script, and the page can no longer be found.
        String cameraLink = pageLink(main, "拍照");
        // A gallery link that leaves out the size still opens the gallery.
        assertTrue(client(main).shouldOverrideUrlLoading(webView(main), pageLink(main, "从相册选择").replace("size=200&", "")));
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // The full link starts a second pick; that request is the one answered below.
        assertTrue(client(main).shouldOverrideUrlLoading(webView(main), pageLink(main, "从相册选择")));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // A real JPEG is written so the upload has bytes to send.
        File picked = picture(new File(main.getCacheDir(), "picked.jpg"));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertPhotoInPage(main);

        // The camera writes its picture to the file the app names.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Resets the last loaded URL so the wait in assertPhotoInPage cannot pass on the gallery
        // step's refreshImage script.
        webView(main).loadUrl("about:blank");
        client(main).shouldOverrideUrlLoading(webView(main), cameraLink);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The picture goes to the path in EXTRA_OUTPUT; the result intent then carries no data, as
        // a camera's does.
        picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertPhotoInPage(main);
    }

    private static File picture(File file) throws Exception {
        // Makes the folder first, because the camera's target folder may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any non-empty image will do: a 64 by 48 bitmap compressed as JPEG at quality 90.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The page is given the uploaded photo's address, which serves it. */
    private static void assertPhotoInPage(Activity page) throws Exception {
        // The upload finishes off the main thread, so this polls. The regex takes the quoted
        // argument of refreshImage, and reading that URL back proves the server serves the photo.
        StubSites.await(() -> lastScript(page).startsWith("javascript:refreshImage"));
        Matcher url = Pattern.compile("refreshImage\\(\"(.*)\"\\)").matcher(lastScript(page));
        assertTrue(url.find());
        try (InputStream photo = new URL(url.group(1)).openStream()) {
            assertTrue(photo.readAllBytes().length > 0);
        }
    }

    @Test
    public void closeLinkClosesThePage() throws Exception {
        KuaiDaiMainActivity main = openMain();
        client(main).shouldOverrideUrlLoading(webView(main), pageLink(main, "关闭"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareLinkSharesAndTellsThePage() throws Exception {
        KuaiDaiMainActivity main = openMain();
        client(main).shouldOverrideUrlLoading(webView(main), pageLink(main, "分享给微信好友"));
        // Both are popped from main's started intents in order: the share chooser first, then the
        // entry screen that completes the share.
        assertTrue(AppStart.opened(main) instanceof ChooseShareActivity);
        assertTrue(AppStart.opened(main) instanceof WXEntryActivity);
        assertTrue(lastScript(main).contains("window.onActionFinish('share',true,"));
    }

    @Test
    public void loginLinkLogsInAndTellsThePage() throws Exception {
        KuaiDaiMainActivity main = openMain();
        client(main).shouldOverrideUrlLoading(webView(main), pageLink(main, "登录"));
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LrLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The page is told the login outcome through onActionFinish, with true for RESULT_OK.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(lastScript(main).contains("window.onActionFinish('login',true,"));
    }

    @Test
    public void helpPageSetsItsTitleBarWhoseButtonDialsTheService() throws Exception {
        HomePageActivity home = home();
        // The tests tap the grid's second child, index 1, which is the help entry.
        GridView services = (GridView) loanTab(home).findViewById(R.id.service_grid_view);
        Activity help = openFromLoanTab(home, () -> services.getChildAt(1).performClick());
        // Feeding the page's script to the client as a link sets the title bar, as in
        // MeSession.settings.
        client(help).shouldOverrideUrlLoading(webView(help), StubSites.script(StubSites.page(webView(help))));
        assertEquals("帮助", ((TextView) help.findViewById(R.id.tvTitle)).getText().toString());

        help.findViewById(R.id.ivRightItem).performClick();
        // The title bar's button asks before dialing.
        assertEquals("拨打客服电话 4001234567", dialogText(R.id.tvContent));
    }

    @Test
    public void pickedContactGoesBackToThePage() throws Exception {
        // Registers Contacts under the contacts authority, so the screen's resolver queries reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        KuaiDaiMainActivity main = openMain();
        String link = pageLink(main, "选择联系人");
        client(main).shouldOverrideUrlLoading(webView(main), link);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());

        // Contact 7 has two numbers, which makes the screen ask which one to use.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // Two numbers: the user picks one.
        assertEquals("请选择号码", dialogText(R.id.tvTitle));
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.lvDayList);
        // Position 1 is the second number, 13900000002, which is the one the script below carries.
        numbers.performItemClick(null, 1, 1);
        assertTrue(lastScript(main).contains("window.onActionFinish('getSelectedContacts',true,"
                + "'[{\\\"name\\\":\\\"王小明\\\",\\\"phone\\\":\\\"13900000002\\\"}]')"));

        // A contact with no number: the page hears that none was picked.
        client(main).shouldOverrideUrlLoading(webView(main), link);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        assertTrue(lastScript(main).contains("window.onActionFinish('getSelectedContacts',false,'[]')"));
    }

    @Test
    public void dialLinkAsksBeforeCalling() throws Exception {
        KuaiDaiMainActivity main = openMain();
        client(main).shouldOverrideUrlLoading(webView(main), pageLink(main, "联系客服"));
        assertEquals("拨打电话 4001234567", dialogText(R.id.tvContent));
        assertNull(shadowOf(main).getNextStartedActivity());

        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfime).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void expiredSessionAsksToLogInAgainThenTellsThePage() throws Exception {
        KuaiDaiMainActivity main = openMain();
        // The user signs in elsewhere: the page, as the app loads it, finds its session ended.
        server.store().signIn(user);
        // The page script, loaded as the app loads it, makes the request that finds the session
        // ended.
        client(main).shouldOverrideUrlLoading(webView(main), StubSites.script(StubSites.page(webView(main))));
        assertEquals("登录已失效，请重新登录", dialogText(R.id.tvContent));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfimeLonely).performClick();
        assertFalse(UserSessionManager.getInstance().isLoggedIn());

        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LrLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // A cancelled login reaches the page as false.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(lastScript(main).contains("window.onActionFinish('login',false,"));
    }

    @Test
    public void boundShoppingAccountGoesBackToThePage() throws Exception {
        KuaiDaiMainActivity main = openMain();
        client(main).shouldOverrideUrlLoading(webView(main), pageLink(main, "绑定购物账户"));
        ShadowActivity.IntentForResult bind = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(bind);

        // The bound account's id travels in the ekNbkEntryId extra; the server records it once the
        // app sends it.
        shadowOf(main).receiveResult(bind.intent, Activity.RESULT_OK, new Intent().putExtra("ekNbkEntryId", "42"));
        StubSites.await(() -> lastScript(main).contains("window.onActionFinish('taobaoLogon',true,"));
        assertTrue(server.store().area(IdentArea.State.class).boundAccounts.get("1").contains("42"));
    }

    @Test
    public void cookiesGoIntoThePageAndComeBack() throws Exception {
        KuaiDaiMainActivity main = openMain();
        assertTrue(CookieManager.getInstance().getCookie("127.0.0.1").contains("kdtoken=" + UserSessionManager.getInstance().getToken()));

        CookieManager.getInstance().setCookie("127.0.0.1", "kdtoken=t2");
        // When a page finishes, the web view's cookies are copied back into the app's cookie
        // store, so the page's change to kdtoken is kept.
        client(main).onPageFinished(webView(main), entryUrl());
        Cookie saved = AppFacade.getCookieStore().getCookies().stream().filter(c -> c.getName().equals("kdtoken")).findFirst().get();
        assertEquals("t2", saved.getValue());
    }

    @Test
    public void couponAndCreditPagesGreetTheLoggedInUserUntilLogout() throws Exception {
        SettingActivity setting = MeSession.settings(MeSession.meTab());
        setting.findViewById(R.id.setting_coupon_layout).performClick();
        Activity coupon = AppStart.opened(setting);
        setting.findViewById(R.id.credit_layout).performClick();
        Activity credit = AppStart.opened(setting);
        // Both pages are fetched while logged in, so the server greets the user by name.
        assertTrue(StubSites.page(webView(coupon)).contains("amy，您好"));
        assertTrue(StubSites.page(webView(credit)).contains("amy，您好"));

        setting.findViewById(R.id.setting_logout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfime).performClick();
        // Logging out makes both open screens reload, now as a visitor.
        assertTrue(StubSites.page(webView(coupon)).contains("请先登录"));
        assertTrue(StubSites.page(webView(credit)).contains("请先登录"));
    }

    @Test
    public void messageIconShowsUnreadMessagesUntilReadAndServiceIconOpensService() throws Exception {
        MessageArea.State messages = server.store().area(MessageArea.State.class);
        // One unread message on the server for this user.
        messages.send(user.id, "还款提醒", "本期账单 3 天后到期", "http://kd.example/repay");
        KuaiDaiMainActivity main = openMain();
        // The app fetches messages into MessageCache on its own; this waits until that one message
        // is there.
        StubSites.await(() -> MessageCache.getMessages().size() == 1);
        // The right icons are set when the page finishes; the message icon shows the unread
        // drawable.
        client(main).onPageFinished(webView(main), entryUrl());
        assertEquals(R.drawable.icon_msg_more, rightIcon(main, R.id.ivRightItem1));
        // The loaded page's banner request keeps the service window's banner and entries.
        StubSites.await(() -> ServiceItem.BannerItem.hasCache() && ServiceItem.TreasureItem.hasCache());
        assertEquals(R.drawable.icon_service, rightIcon(main, R.id.ivRightItem));

        main.findViewById(R.id.ivRightItem1).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, opened.intent).setup().get();
        ListView list = center.findViewById(MessageCenterResources.Id.lvMessage);
        StubSites.await(() -> list.getAdapter().getCount() == 2);
        // Opening the message marks it read on the server; the wait is for that server-side
        // change.
        list.performItemClick(null, 1, 0);
        StubSites.await(() -> messages.of(user.id).get(0).isRead);
        // Returning from the message center refreshes the icon to the drawable with no unread
        // mark.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertEquals(R.drawable.icon_msg, rightIcon(main, R.id.ivRightItem1));

        // The service icon opens the customer service page.
        main.findViewById(R.id.ivRightItem).performClick();
        assertEquals(ServiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponPopupShowsOnce() throws Exception {
        // The first opening of the main page shows the coupon popup.
        mainPage();
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon.isShowing());
        coupon.findViewById(R.id.coupon_btn).performClick();
        assertFalse(coupon.isShowing());

        mainPage();
        // The second opening shows no new dialog: the latest one is still the first popup.
        assertTrue(ShadowDialog.getLatestDialog() == coupon);
    }

    @Test
    public void failedPageShowsErrorAndReloads() throws Exception {
        KuaiDaiMainActivity main = openMain();
        // Reports a connection error for the entry page as the web view would.
        client(main).onReceivedError(webView(main), WebViewClient.ERROR_CONNECT, "refused", entryUrl());
        View error = main.findViewById(R.id.kuaidai_error_network_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The failed page's title bar is the main page's own, whose left button opens settings.
        main.findViewById(R.id.ivLiftItem).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Resets the last URL so the check below proves the reload button loaded the entry page
        // again.
        webView(main).loadUrl("about:blank");
        main.findViewById(R.id.base_web_error_net_reload_btn).performClick();
        assertEquals(entryUrl(), shadowOf(webView(main)).getLastLoadedUrl());
        // A finished page hides the error layout.
        client(main).onPageFinished(webView(main), entryUrl());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void loanPageTakesItsTitleFromThePage() throws Exception {
        LoanWebActivity page = loanPage();
        WebView webView = webView(page);
        String url = shadowOf(webView).getLastLoadedUrl();

        // The title received from the chrome client is applied once the page finishes.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "工薪贷");
        client(page).onPageFinished(webView, url);
        assertEquals("工薪贷", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void otherWebScreensOpenFromTheirEntries() throws Exception {
        // The main page's coupon popup, shown once, puts a red dot on the coupon row until it is opened.
        mainPage();
        SettingActivity setting = MeSession.settings(MeSession.meTab());
        assertEquals(server.siteUrl("MicroSite") + "/loan/coupon/myCoupons", openedPage(setting, R.id.setting_coupon_layout));
        // Opening the coupon row writes false to this preference; its default here is true, so
        // false shows it was written.
        assertFalse(AppFacade.getPreferences().getBoolean("setting_red_point_show", true));
        assertEquals(server.siteUrl("CreditSite"), openedPage(setting, R.id.credit_layout));
        // The feedback row opens a chat page.
        assertTrue(openedPage(setting, R.id.setting_feedback_layout).contains("chatbox.jsp"));
        String kd = server.siteUrl("KdSite");
        assertEquals(kd + "/kuaidai/setting/about/index", openedPage(setting, R.id.setting_about_layout));

        // The loan tab: its help button and a service that needs no login.
        HomePageActivity home = home();
        View loanTab = loanTab(home);
        GridView services = (GridView) loanTab.findViewById(R.id.service_grid_view);
        Activity help = openFromLoanTab(home, () -> services.getChildAt(1).performClick());
        // The loan tab's help service and its left title button open the same help page.
        assertEquals(kd + "/kuaidai/setting/help/index", shadowOf(webView(help)).getLastLoadedUrl());
        loanTab.findViewById(R.id.ivLiftItem).performClick();
        assertEquals(kd + "/kuaidai/setting/help/index", openedPage(home));
    }

    @Test
    public void pushPageDialsAndClosesFromItsScript() throws Exception {
        String url = server.siteUrl("KdSite") + "/kuaidai/setting/help/index";
        // A push opens WebActivity with the page URL in pushOpenUrl.
        WebActivity push = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("pushOpenUrl", url)).setup().get();
        WebView webView = (WebView) push.findViewById(R.id.wbWebWindow);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // A tel: link here dials directly through ACTION_DIAL, with no confirmation dialog.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4001234567");
        assertEquals(Intent.ACTION_DIAL, shadowOf(push).getNextStartedActivity().getAction());

        // The listener ignores the answer; only the effect of the call is checked.
        JsPromptResult answer = new JsPromptResult(result -> { });
        // The prompt message is a JSON call; the web object's close method finishes the screen.
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, url,
                "{\"name\":\"web\",\"method\":\"close\",\"args\":[]}", "", answer);
        assertTrue(push.isFinishing());
    }

    /** The address book: contact 7 with two numbers, contact 8 with none. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Rows fill columns in projection order, so the caller's projection sets which value
            // lands in which column; any other URI returns an empty cursor with the same columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Phone rows are found by the contact id in the first selection argument; only contact
            // 7 has any.
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                // Compares the literal first, so a query with no matching contact leaves the
                // cursor empty.
                if ("7".equals(args[0])) {
                    cursor.addRow(new Object[]{"13900000001"});
                    cursor.addRow(new Object[]{"13900000002"});
                }
            } else if ("7".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{"7", "王小明"});
            } else if ("8".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{"8", "李小红"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The home screen, on Wi-Fi, once its loan tab shows the loans. */
    private static HomePageActivity home() throws Exception {
        // A title in the first loan row shows the tab has received the server's loans.
        HomePageActivity home = AppStart.toHome();
        TextView firstLoan = (TextView) home.findViewById(R.id.tv_loan_title_1st);
        StubSites.await(() -> firstLoan.length() > 0);
        return home;
    }

    /** The home screen's loan tab, once its services show. */
    private static View loanTab(HomePageActivity home) throws Exception {
        // Finds the tab by fragment type rather than by position.
        View loanTab = home.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof LoanFragment).findFirst().get().getView();
        GridView services = (GridView) loanTab.findViewById(R.id.service_grid_view);
        // More than one child is needed, since callers tap index 1.
        StubSites.await(() -> services.getChildCount() > 1);
        return loanTab;
    }

    /** The loan tab's first loan page. */
    public static LoanWebActivity loanPage() throws Exception {
        HomePageActivity home = home();
        return openFromLoanTab(home, () -> home.findViewById(R.id.fl_loan_1st).performClick());
    }

    /**
     * The web screen that the tap on the loan tab opens, once the tab has the server's answer: it shows
     * the pages it kept from an earlier run first.
     */
    private static <T extends Activity> T openFromLoanTab(HomePageActivity home, Runnable tap) throws Exception {
        // Taps again and again until the next intent is for a page on the current KdSite. A page
        // kept from an earlier run may come first; it is popped and the tap repeats, while peek
        // leaves the matching intent in place for AppStart.opened.
        StubSites.await(() -> {
            tap.run();
            boolean current = shadowOf(home).peekNextStartedActivity().getStringExtra("kuai_dai_url").startsWith(AppFacade.getKdSite());
            if (!current) {
                shadowOf(home).getNextStartedActivity();
            }
            return current;
        });
        return AppStart.opened(home);
    }

    /** The main page, its coupon popup (shown on its first opening) closed as a user closes it. */
    private KuaiDaiMainActivity openMain() throws Exception {
        KuaiDaiMainActivity main = mainPage();
        // Closes the popup so later tests read dialogs and pages without it.
        ShadowDialog.getLatestDialog().findViewById(R.id.coupon_close).performClick();
        return main;
    }

    /** The main page, as the settings screen's back button opens it. */
    private KuaiDaiMainActivity mainPage() throws Exception {
        SettingActivity setting = MeSession.settings(MeSession.meTab());
        // The settings screen's left title button opens the main page.
        setting.findViewById(R.id.ivLiftItem).performClick();
        KuaiDaiMainActivity main = AppStart.opened(setting);
        // The main page loads the entry URL under KdSite.
        assertEquals(entryUrl(), shadowOf(webView(main)).getLastLoadedUrl());
        return main;
    }

    /** The page of the screen that a tap on the settings row opens. */
    private static String openedPage(SettingActivity setting, int row) throws Exception {
        setting.findViewById(row).performClick();
        return openedPage(setting);
    }

    /** The page of the web screen that the given one has just opened. */
    private static String openedPage(Activity from) throws Exception {
        // Builds the activity that from started and reads the URL its web view loaded.
        return shadowOf(webView(AppStart.opened(from))).getLastLoadedUrl();
    }

    private String entryUrl() {
        // The main page's entry address on the KdSite the server serves.
        return server.siteUrl("KdSite") + "/kuaidai/entry";
    }

    /** The href of the link with this text on the main page, as its web view has loaded it. */
    private static String pageLink(KuaiDaiMainActivity main, String text) throws Exception {
        // The page is the HTML the server served for the web view's last loaded URL; the link is
        // looked up by its text.
        return StubSites.link(StubSites.page(webView(main)), text);
    }

    public static WebView webView(Activity activity) {
        return activity.findViewById(R.id.kuaidai_webview);
    }

    public static WebViewClient client(Activity activity) {
        return shadowOf(webView(activity)).getWebViewClient();
    }

    public static String lastScript(Activity activity) {
        // Runs posted work first so a script the screen queued has been loaded. String.valueOf
        // turns a null URL into "null", so the callers' checks fail instead of throwing.
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(shadowOf(webView(activity)).getLastLoadedUrl());
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static int rightIcon(Activity activity, int id) {
        TextView item = activity.findViewById(id);
        // Index 2 of the compound drawables is the right one (left, top, right, bottom); the
        // resource it was built from tells which icon shows.
        return shadowOf(item.getCompoundDrawables()[2]).getCreatedFromResId();
    }
}
