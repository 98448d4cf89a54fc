package com.soltabex.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvotra.kuaidai.wxapi.WXEntryActivity;
import com.jalvotra.kuaidai.wxapi.aidl.InitOAuthService;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.activity.AuthActivity;
import com.soltabex.share.activity.ChooseShareActivity;
import com.soltabex.share.activity.WeiboShareOutGo;
import com.soltabex.share.listener.ShareListener;
import com.soltabex.share.pay.RePayController;
import com.soltabex.share.pay.data.RePaymentAuthInfo;
import com.soltabex.share.pay.data.RepaymentInfo;
import com.soltabex.share.pay.data.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DefaultOAuthConfig;
import unnamed.SinaWeiboData;
import unnamed.WeixinFriendData;

/** Sharing as the app opens it: each platform's stand-in answers, and the caller's listener hears how it ended. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private final List<String> heard = new ArrayList<>();
    private final ShareListener listener = new ShareListener() {
        @Override
        public void onError(String errorMsg, IWeiboData weiboData) {
            heard.add("error " + errorMsg);
        }

        @Override
        public void onCancel(IWeiboData weiboData) {
            heard.add("cancel");
        }

        @Override
        public void onSuccess(IWeiboData weiboData) {
            heard.add("success");
        }
    };
    private Activity host;

    @Before
    public void openHost() {
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void stopBindingRealServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    /** The screen the app started last, brought up from the intent it was started with. */
    private static <T extends Activity> T next(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void chooserTencentTileSignsInThroughQqThenPosts() {
        System.setProperty("robolectric.bindRealServices", "true");
        ShareController.openShareDialog(host, new ShareData("借款到账快", "https://site.example/loan", null), null, listener);
        ChooseShareActivity chooser = next(ChooseShareActivity.class);
        GridView tiles = chooser.findViewById(R.id.gridView);
        tiles.performItemClick(null, 5, 5);
        WeiboShareOutGo compose = next(WeiboShareOutGo.class);
        compose.findViewById(R.id.btnOk).performClick();

        next(AuthActivity.class);
        assertEquals(Arrays.asList("success"), heard);
        assertTrue(new DefaultOAuthConfig().isActivated());
    }

    @Test
    public void eachTileTypeGetsItsOwnPlatformsData() throws Exception {
        int[][] typeToData = { { 1, 1 }, { 2, 7 }, { 6, 6 }, { 8, 8 }, { 12, 12 }, { 13, 13 } };
        for (int[] pair : typeToData) {
            assertEquals(pair[1], InitOAuthService.weiboDataFor(pair[0]).getType());
        }
    }

    @Test
    public void chatFriendShareIsAnsweredThroughWXEntryActivity() {
        ShareData data = new ShareData("借款到账快", "https://site.example/loan", null);
        data.setType(12);
        ShareController.openShareDialog(host, data, new WeixinFriendData(), listener);

        assertTrue(next(ChooseShareActivity.class).isFinishing());
        assertTrue(next(WXEntryActivity.class).isFinishing());
        assertEquals(Arrays.asList("success"), heard);
    }

    @Test
    public void microblogComposeCountsTextRefusesBlankAndBackCancels() {
        ShareData data = new ShareData("借款到账快", "https://site.example/loan", null);
        data.setType(1);
        ShareController.openShareDialog(host, data, new SinaWeiboData(), listener);
        next(ChooseShareActivity.class);
        WeiboShareOutGo compose = next(WeiboShareOutGo.class);

        TextView prompt = compose.findViewById(R.id.tvCountPrompt);
        assertEquals("还可以输入135字", prompt.getText().toString());
        EditText text = compose.findViewById(R.id.editText);
        text.setText(new String(new char[141]).replace('\0', '字'));
        assertEquals("已超出1字", prompt.getText().toString());
        text.setText("   ");
        compose.findViewById(R.id.btnOk).performClick();
        assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());

        compose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(compose.isFinishing());
        assertEquals(Arrays.asList("cancel"), heard);
    }

    @Test
    public void smsShareOpensTheSmsAppWithTitleTextAndLink() {
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new android.content.pm.ActivityInfo();
        smsApp.activityInfo.packageName = "com.android.mms";
        smsApp.activityInfo.name = "ComposeMessageActivity";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")), smsApp);
        ShareData data = new ShareData("借款到账快", "https://site.example/loan", null);
        data.setTitle("快贷");

        ShareController.openShareToSMS(host, data);

        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("快贷借款到账快https://site.example/loan", sms.getStringExtra("sms_body"));
    }

    @Test
    public void repayOpensTheChatAppAndRefusesAnIncompleteOrder() {
        final RePaymentAuthInfo auth = new RePaymentAuthInfo();
        auth.appID = "wx-app-id";
        auth.appSecret = "wx-app-secret";
        RePayController.init(host, () -> auth);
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
