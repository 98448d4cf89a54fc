package com.soltabex.share;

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
import com.jalvotra.kuaidai.app.activity.SettingActivity;
import com.jalvotra.kuaidai.app.activity.ShareActivity;
import com.jalvotra.kuaidai.app.activity.WebPagesTest;
import com.jalvotra.kuaidai.wxapi.WXEntryActivity;
import com.jalvotra.kuaidai.wxapi.aidl.InitOAuthService;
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

import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.DefaultOAuthConfig;

/**
 * Sharing as the app opens it: the invite screen's tiles and a web page's share link, each platform's
 * stand-in answering, and the page hearing how it ended.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubSites.start();
    }

    @After
    public void stop() {
        System.clearProperty("robolectric.bindRealServices");
        server.stop();
    }

    /** The chooser the tile opens, once the platform it names has had the share. */
    private static ChooseShareActivity tile(ShareActivity invite, int id) throws Exception {
        invite.findViewById(id).performClick();
        ChooseShareActivity chooser = AppStart.opened(invite);
        shadowOf(Looper.getMainLooper()).idle();
        return chooser;
    }

    @Test
    public void inviteScreenSharesThroughEachTilesPlatform() throws Exception {
        SettingActivity setting = WebPagesTest.settings();
        setting.findViewById(com.jalvotra.daidai.R.id.setting_invite_layout).performClick();
        ShareActivity invite = AppStart.opened(setting);

        // The chat app answers a friend's and a moments share through the app's WXEntryActivity.
        for (int id : new int[] { com.jalvotra.daidai.R.id.llShareWeixin, com.jalvotra.daidai.R.id.llShareCircle }) {
            assertTrue(tile(invite, id).isFinishing());
            assertTrue(AppStart.<WXEntryActivity>opened(invite).isFinishing());
        }
        // QQ and QZone answer in-process; Sina opens the compose screen.
        assertTrue(tile(invite, com.jalvotra.daidai.R.id.llShareQQ).isFinishing());
        assertTrue(tile(invite, com.jalvotra.daidai.R.id.llShareQQZONE).isFinishing());
        assertTrue(tile(invite, com.jalvotra.daidai.R.id.llShareSina).isFinishing());
        assertTrue(AppStart.opened(invite) instanceof WeiboShareOutGo);

        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new ActivityInfo();
        smsApp.activityInfo.packageName = "com.android.mms";
        smsApp.activityInfo.name = "ComposeMessageActivity";
        shadowOf(invite.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")), smsApp);
        invite.findViewById(com.jalvotra.daidai.R.id.llShareSMS).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").startsWith("快贷快贷，极速借款"));
    }

    /** The screen a loan page's share link opens: the chooser, which goes on to the platform a type names. */
    private static ChooseShareActivity shareFromPage(LoanWebActivity page, String type) throws Exception {
        WebView webView = WebPagesTest.webView(page);
        webView.loadUrl("about:blank");
        WebPagesTest.client(page).shouldOverrideUrlLoading(webView, "lanrovan://share?title=" + Uri.encode("快贷")
                + "&ct=" + Uri.encode("借款到账快") + "&url=" + Uri.encode("https://site.example/loan") + type);
        return AppStart.opened(page);
    }

    @Test
    public void pageShareToMomentsQqAndQzoneIsAnsweredToThePage() throws Exception {
        LoanWebActivity page = WebPagesTest.loanPage();
        for (int type : new int[] { 13, 8, 6 }) {
            shareFromPage(page, "&type=" + type);
            if (type == 13) {
                AppStart.opened(page);
            }
            assertTrue(WebPagesTest.lastScript(page).contains("window.onActionFinish('share',true,"));
        }
    }

    @Test
    public void pageShareToQqWithAnEmptyTitleIsAnsweredToThePage() throws Exception {
        LoanWebActivity page = WebPagesTest.loanPage();
        WebView webView = WebPagesTest.webView(page);
        webView.loadUrl("about:blank");
        WebPagesTest.client(page).shouldOverrideUrlLoading(webView, "lanrovan://share?title=&ct=" + Uri.encode("借款到账快")
                + "&url=" + Uri.encode("https://site.example/loan") + "&type=8");
        AppStart.opened(page);
        assertTrue(WebPagesTest.lastScript(page).contains("window.onActionFinish('share',true,"));
    }

    @Test
    public void pageShareTencentTileSignsInThroughQqThenPosts() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        LoanWebActivity page = WebPagesTest.loanPage();
        GridView tiles = shareFromPage(page, "").findViewById(R.id.gridView);
        tiles.performItemClick(null, 5, 5);
        WeiboShareOutGo compose = AppStart.opened(page);
        compose.findViewById(R.id.btnOk).performClick();

        AppStart.opened(compose);
        assertTrue(WebPagesTest.lastScript(page).contains("window.onActionFinish('share',true,"));
        assertTrue(new DefaultOAuthConfig().isActivated());
    }

    @Test
    public void pageShareSinaComposeCountsTextRefusesBlankAndBackCancels() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        LoanWebActivity page = WebPagesTest.loanPage();
        GridView tiles = shareFromPage(page, "").findViewById(R.id.gridView);
        tiles.performItemClick(null, 2, 2);
        WeiboShareOutGo compose = AppStart.opened(page);

        TextView prompt = compose.findViewById(R.id.tvCountPrompt);
        EditText text = compose.findViewById(R.id.editText);
        text.setText(new String(new char[141]).replace('\0', '字'));
        assertEquals("已超出1字", prompt.getText().toString());
        text.setText("   ");
        compose.findViewById(R.id.btnOk).performClick();
        assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());

        compose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(compose.isFinishing());
        assertTrue(WebPagesTest.lastScript(page).contains("window.onActionFinish('share',false,"));
    }

    @Test
    public void eachTileTypeGetsItsOwnPlatformsData() throws Exception {
        int[][] typeToData = { { 1, 1 }, { 2, 7 }, { 6, 6 }, { 8, 8 }, { 12, 12 }, { 13, 13 } };
        for (int[] pair : typeToData) {
            assertEquals(pair[1], InitOAuthService.weiboDataFor(pair[0]).getType());
        }
    }

    @Test
    public void repayOpensTheChatAppAndRefusesAnIncompleteOrder() {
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

        RePayController.repay(order, results::add);
        assertTrue(results.get(0).isSuccess);
        Intent chatApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), chatApp.getComponent().getClassName());

        order.amount = "";
        RePayController.repay(order, results::add);
        assertFalse(results.get(1).isSuccess);
        assertEquals("还款信息不完整", results.get(1).message);
    }
}
