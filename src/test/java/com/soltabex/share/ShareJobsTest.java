/*
 * Robolectric tests that drive the app's sharing: the invite screen reached from settings, the
 * share links of the loan web page, and the repayment controller. Each test gets a fresh server
 * from StubSites.start, which also saves every site setting at it and re-points the clients. The
 * tests log out and stop that server afterwards. The helpers tile, shareFromPage and
 * composeFromPage tap a view and return the activity that AppStart.opened reports as started from
 * it. The page tests then check the last script sent to the web view for
 * window.onActionFinish('share', true or false, ...).
 */
package com.soltabex.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.app.activity.LoanWebActivity;
import com.jalvotra.kuaidai.app.activity.MeSession;
import com.jalvotra.kuaidai.app.activity.SettingActivity;
import com.jalvotra.kuaidai.app.activity.ShareActivity;
import com.jalvotra.kuaidai.app.activity.WebPagesTest;
import com.jalvotra.kuaidai.wxapi.WXEntryActivity;
import com.soltabex.share.activity.ChooseShareActivity;
import com.soltabex.share.activity.WeiboShareOutGo;
import com.soltabex.share.pay.RePayController;
import com.soltabex.share.pay.data.RePaymentAuthInfo;
import com.soltabex.share.pay.data.RepaymentInfo;
import com.soltabex.share.pay.data.Result;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.MeArea;
import stubserver.PlatformArea;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.DefaultOAuthConfig;

/**
 * Sharing as the app opens it: the invite screen's tiles and a web page's share link, each platform's
 * stand-in answering, and the page hearing how it ended.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * Created anew for every test in startServer and stopped in stop, so no test sees another's
     * stored state.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubSites.start();
    }

    @After
    public void stop() {
        // logOut takes the server, so it runs while the server is still up; stop comes last.
        MeSession.logOut(server);
        server.stop();
    }

    /** The chooser the tile opens, once the platform it names has had the share. */
    private static ChooseShareActivity tile(ShareActivity invite, int id) throws Exception {
        // Tapping the tile starts the chooser; AppStart.opened returns that started activity.
        invite.findViewById(id).performClick();
        ChooseShareActivity chooser = AppStart.opened(invite);
        // Idling runs the main-looper tasks the chooser has queued, so by the time the caller
        // checks isFinishing, the chooser has already handed the share on.
        shadowOf(Looper.getMainLooper()).idle();
        return chooser;
    }

    @Test
    public void inviteScreenSharesTheServersTextThroughEachTilesPlatform() throws Exception {
        // Set before login and before the invite screen opens, so the screen's request for share
        // text gets this value.
        server.store().area(MeArea.State.class).shareText = "邀请你用快贷";
        MeSession.logIn(server);
        SettingActivity setting = MeSession.settings(MeSession.meTab());
        setting.findViewById(com.jalvotra.daidai.R.id.setting_invite_layout).performClick();
        ShareActivity invite = AppStart.opened(setting);
        // The tiles share the server's text once it has come.
        StubSites.await(() -> {
            // Each poll taps the QQ tile and takes one started intent off the queue, repeating
            // until the chooser's ShareData carries the server's text. The assertions below
            // therefore start with the text already loaded.
            invite.findViewById(com.jalvotra.daidai.R.id.llShareQQ).performClick();
            Intent chooser = shadowOf(invite).getNextStartedActivity();
            return "邀请你用快贷".equals(((ShareData) chooser.getSerializableExtra(ChooseShareActivity.SHARE_DATA)).getContent());
        });

        // The chat app answers a friend's and a moments share through the app's WXEntryActivity.
        for (int id : new int[] { com.jalvotra.daidai.R.id.llShareWeixin, com.jalvotra.daidai.R.id.llShareCircle }) {
            // For both chat-app tiles, the chooser finishes and then the WXEntryActivity it
            // started finishes as well.
            assertTrue(tile(invite, id).isFinishing());
            assertTrue(AppStart.<WXEntryActivity>opened(invite).isFinishing());
        }
        // QZone answers in-process; the QQ tile (the Tencent microblog) and Sina open the compose
        // screen.
        assertTrue(tile(invite, com.jalvotra.daidai.R.id.llShareQQ).isFinishing());
        assertTrue(AppStart.opened(invite) instanceof WeiboShareOutGo);
        // For QZone only the chooser's finishing is checked; no further screen is taken off the
        // queue.
        assertTrue(tile(invite, com.jalvotra.daidai.R.id.llShareQQZONE).isFinishing());
        assertTrue(tile(invite, com.jalvotra.daidai.R.id.llShareSina).isFinishing());
        assertTrue(AppStart.opened(invite) instanceof WeiboShareOutGo);

        // A resolver for a smsto: SENDTO intent is registered on the package manager, so the SMS
        // tile finds a messaging app, as it would on a phone.
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new ActivityInfo();
        smsApp.activityInfo.packageName = "com.android.mms";
        smsApp.activityInfo.name = "ComposeMessageActivity";
        shadowOf(invite.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")), smsApp);
        invite.findViewById(com.jalvotra.daidai.R.id.llShareSMS).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body starts with fixed text and not with the server's share text set above.
        assertTrue(sms.getStringExtra("sms_body").startsWith("快贷快贷，极速借款"));
    }

    /**
     * The screen that the loan page's share link with this text opens: the chooser, which goes on to the
     * platform the link's type names.
     */
    private static ChooseShareActivity shareFromPage(LoanWebActivity page, String text) throws Exception {
        // The loan page's web view, which serves both for reloading and for fetching the page's
        // HTML.
        WebView webView = WebPagesTest.webView(page);
        // The page shown again (its web view held an earlier share's answer), so that the next answer shows.
        webView.loadUrl(page.getIntent().getStringExtra("kuai_dai_url"));
        // StubSites.page waits for the loaded address and fetches it with the view's headers and
        // cookies. link then finds the anchor with this text and unescapes &amp;. The href goes to
        // the web client as a tapped link would.
        WebPagesTest.client(page).shouldOverrideUrlLoading(webView, StubSites.link(StubSites.page(webView), text));
        return AppStart.opened(page);
    }

    /** The compose screen that the chooser's tile (2 Sina, 5 Tencent) opens from a loan page's share link. */
    private static WeiboShareOutGo composeFromPage(LoanWebActivity page, int tile) throws Exception {
        // The grid on the chooser's screen; a tile is chosen by its position.
        GridView tiles = shareFromPage(page, "分享").findViewById(R.id.gridView);
        // The position and the id are both given the tile number, with no view.
        tiles.performItemClick(null, tile, tile);
        return AppStart.opened(page);
    }

    @Test
    public void pageShareToMomentsQqAndQzoneIsAnsweredToThePage() throws Exception {
        LoanWebActivity page = WebPagesTest.loanPage();
        // All three links go through the same page; shareFromPage reloads it each time so the
        // previous answer is cleared.
        for (String link : new String[] { "分享到朋友圈", "分享给QQ好友", "分享到QQ空间" }) {
            shareFromPage(page, link);
            if (link.equals("分享到朋友圈")) {
                // The moments share opens one more screen from the page before the page hears the
                // result; QQ and QZone answer without it.
                AppStart.opened(page);
            }
            assertTrue(WebPagesTest.lastScript(page).contains("window.onActionFinish('share',true,"));
        }
    }

    @Test
    public void pageShareToQqWithAnEmptyTitleIsAnsweredToThePage() throws Exception {
        LoanWebActivity page = WebPagesTest.loanPage();
        // The same answer is expected when the page's QQ link carries no title.
        shareFromPage(page, "无标题分享给QQ好友");
        assertTrue(WebPagesTest.lastScript(page).contains("window.onActionFinish('share',true,"));
    }

    @Test
    public void pageShareTencentTileSignsInThroughQqThenPosts() throws Exception {
        LoanWebActivity page = WebPagesTest.loanPage();
        WeiboShareOutGo compose = composeFromPage(page, 5);
        compose.findViewById(R.id.btnOk).performClick();

        // The screen that the OK tap starts from the compose screen is taken; after that, the page
        // hears of success.
        AppStart.opened(compose);
        assertTrue(WebPagesTest.lastScript(page).contains("window.onActionFinish('share',true,"));
        // After the post, the default OAuth configuration reports itself activated.
        assertTrue(new DefaultOAuthConfig().isActivated());
    }

    @Test
    public void pageShareSinaComposeCountsTextRefusesBlankAndBackCancels() throws Exception {
        LoanWebActivity page = WebPagesTest.loanPage();
        WeiboShareOutGo compose = composeFromPage(page, 2);

        TextView prompt = compose.findViewById(R.id.tvCountPrompt);
        EditText text = compose.findViewById(R.id.editText);
        // A zero-filled array of 141 chars, each replaced by one character, gives 141 characters;
        // the prompt shows 141 − 140 = 1 over the limit.
        text.setText(new String(new char[141]).replace('\0', '字'));
        assertEquals("已超出1字", prompt.getText().toString());
        // Text of spaces only counts as blank: OK shows a toast and does not post.
        text.setText("   ");
        compose.findViewById(R.id.btnOk).performClick();
        assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());

        // Back on the compose screen finishes it and reports false to the page.
        compose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(compose.isFinishing());
        assertTrue(WebPagesTest.lastScript(page).contains("window.onActionFinish('share',false,"));
    }

    @Test
    public void pageShareSinaComposeSendsTheTextAndPictureToSina() throws Exception {
        LoanWebActivity page = WebPagesTest.loanPage();
        WeiboShareOutGo compose = composeFromPage(page, 2);
        ((EditText) compose.findViewById(R.id.editText)).setText("借款到账快 #快贷#");
        compose.findViewById(R.id.btnOk).performClick();
        AppStart.opened(compose); // the app holds no Sina sign-in yet: the sign-in comes first

        // The post and its answer arrive asynchronously, so the test polls until the page's script
        // shows success.
        StubSites.await(() -> WebPagesTest.lastScript(page).contains("window.onActionFinish('share',true,"));
        // The first status the server recorded for the platform area is the one this share posted.
        PlatformArea.Status status = server.store().area(PlatformArea.State.class).statuses.get(0);
        assertEquals("借款到账快 #快贷#", status.text);
        // The page gave no picture: the share module's own logo goes with the text.
        assertArrayEquals(page.getAssets().open("share_logo.png").readAllBytes(), status.picture);
    }

    @Test
    public void repayOpensTheChatAppAndRefusesAnIncompleteOrder() {
        // The controller gets the app id and secret through the supplier passed to init.
        final RePaymentAuthInfo auth = new RePaymentAuthInfo();
        auth.appID = "wx-app-id";
        auth.appSecret = "wx-app-secret";
        RePayController.init(Robolectric.setupActivity(Activity.class), () -> auth);
        RepaymentInfo order = new RepaymentInfo();
        order.card_tail = "6789";
        order.amount = "1200.00";
        order.bank_alias = "ICBC";
        order.partner_id = "1900000109";
        order.time_stamp = "1700000000";
        List<Result> results = new ArrayList<>();

        // Results are appended in call order, so index 0 belongs to this first call and index 1 to
        // the second.
        RePayController.repay(order, results::add);
        assertTrue(results.get(0).isSuccess);
        // The start is read from the application's shadow, and it names WXEntryActivity.
        Intent chatApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), chatApp.getComponent().getClassName());

        // Only the amount changes, so a blank amount alone is enough to make the order refused as
        // incomplete.
        order.amount = "";
        RePayController.repay(order, results::add);
        assertFalse(results.get(1).isSuccess);
        assertEquals("还款信息不完整", results.get(1).message);
    }
}
