package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.app.activity.FundTradingActivity;
import com.jalvotra.financessdk.app.activity.PersonInfoAuthActivity;
import com.jalvotra.financessdk.app.activity.TransactionRecordActivity;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.lanrovan.finance.useraccount.models.UserAccountModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FinanceArea;
import stubserver.SeltadexArea;
import stubserver.StubServer;
import stubserver.StubSites;

/**
 * Fund trading from a fund's page: the person-info check before the first trade; a purchase below
 * the fund's minimum refused, then bought, and redeemed from the position's page, both in the record.
 */
@RunWith(RobolectricTestRunner.class)
public class FundTradingTest {
    private StubServer server;
    private FinanceArea.State state;

    @Before
    public void setUp() throws Exception {
        server = FinanceSession.start();
        state = server.store().area(FinanceArea.State.class);
    }

    @After
    public void tearDown() {
        FinanceSession.stop(server);
    }

    /** The finance page at url, with the link the user taps in it followed. */
    private WebBaseActivity tap(String url, String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBaseActivity.class).putExtra("form_url", url);
        WebBaseActivity page = Robolectric.buildActivity(WebBaseActivity.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(R2.Id.webView);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        return page;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(new Intent().setClassName(RuntimeEnvironment.getApplication(), finished.getClass().getName()),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Enters the amount in the trading screen and confirms it, then waits for the server's answer. */
    private static void trade(FundTradingActivity trading, String amount) throws Exception {
        ViewGroup page = (ViewGroup) ((ViewGroup) trading.findViewById(R2.Id.content)).getChildAt(0);
        ((EditText) page.getChildAt(1)).setText(amount);
        final TextView message = (TextView) page.getChildAt(3);
        message.setText("");
        ((Button) page.getChildAt(2)).performClick();
        StubSites.await(() -> trading.isFinishing() || message.length() > 0);
    }

    private static final String BUY = "lanrovan://buy?code=110011&name=成长精选混合&buyaction=P&type=2&leve=3&chas=A";

    @Test
    public void checksThePersonBeforeTheFirstTrade() throws Exception {
        WebBaseActivity page = tap(server.siteUrl("FinanceSite") + "/m/fund/110011.htm", BUY);
        // Not yet bound: the account sync runs and the person-info screen opens.
        StubSites.await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        PersonInfoAuthActivity person = next(page, PersonInfoAuthActivity.class);
        type(person, R2.Id.etName, "张三");
        type(person, R2.Id.etIdCard, "110101199001011234");
        person.findViewById(R2.Id.tvGetVerify).performClick();
        StubSites.await(() -> state.checkCodes.containsKey(FinanceSession.PHONE));
        type(person, R2.Id.etVerify, state.checkCodes.get(FinanceSession.PHONE));
        person.findViewById(R2.Id.btnOk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        StubSites.await(person::isFinishing);
        assertTrue(state.accounts.get(1L).bind);

        // The buy goes on.
        returnResult(page, person);
        next(page, FundTradingActivity.class);
    }

    @Test
    public void refusesABuyBelowTheMinimumThenBuysAndRedeems() throws Exception {
        UserAccountModel account = new UserAccountModel();
        account.realName = "张三";
        account.idNo = "110101199001011234";
        account.mobile = FinanceSession.PHONE;
        account.bind = true;
        state.accounts.put(1L, account);
        String fundPage = server.siteUrl("FinanceSite") + "/m/fund/110011.htm";
        WebBaseActivity page = tap(fundPage, BUY);
        StubSites.await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        FundTradingActivity buying = next(page, FundTradingActivity.class);
        trade(buying, "50");
        assertEquals("买入金额不能低于100.00元", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(0, state.orders.size());
        // The SDK uploads its log of the refusal.
        final SeltadexArea.State sdk = server.store().area(SeltadexArea.State.class);
        StubSites.await(() -> !sdk.reports.isEmpty());
        assertTrue(sdk.reports.get(0).endsWith("买入金额不能低于100.00元"));
        trade(buying, "180");
        assertTrue(buying.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(buying).getResultCode());
        // The purchase is synced into the user's positions.
        StubSites.await(() -> state.positions.containsKey(1L) && state.positions.get(1L).containsKey("110011"));
        assertEquals(100.0, state.positions.get(1L).get("110011"), 0.001);

        WebBaseActivity position = tap(fundPage + "?held=100.00",
                "lanrovan://normalRedeem?code=110011&name=成长精选混合&bankName=&bankAccount=&mode=0&tradeAccount=&usableRemainShare=100.00");
        FundTradingActivity redeeming = next(position, FundTradingActivity.class);
        trade(redeeming, "40");
        assertTrue(redeeming.isFinishing());
        StubSites.await(() -> Math.abs(state.positions.get(1L).get("110011") - 60.0) < 0.001);

        // Both trades show in the transaction record: the day, then the redemption and the purchase.
        TransactionRecordActivity record = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        final ListView trades = (ListView) record.findViewById(R2.Id.listview);
        StubSites.await(() -> trades.getAdapter().getCount() >= 3);
        View redemption = trades.getAdapter().getView(1, null, trades);
        assertEquals("40.00份", ((TextView) redemption.findViewById(R2.Id.amountValue)).getText().toString());
    }
}
