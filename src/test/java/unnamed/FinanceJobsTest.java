package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvotra.financessdk.app.activity.FundTradingActivity;
import com.jalvotra.financessdk.app.activity.MoreActivity;
import com.jalvotra.financessdk.app.activity.PersonInfoAuthActivity;
import com.jalvotra.financessdk.app.activity.TransactionRecordActivity;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.app.activity.FinanceMarketActivity;
import com.jalvotra.kuaidai.app.activity.HomePageActivity;
import com.jalvotra.kuaidai.app.activity.MeSession;
import com.jalvotra.kuaidai.ui.view.TabLayout;
import com.jalvotra.wealthplan.WealthDetail;
import com.jalvotra.wealthplan.WealthPlan;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.soltabex.share.ShareData;
import com.soltabex.share.activity.ChooseShareActivity;

import java.io.File;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.FinanceArea;
import stubserver.SeltadexArea;
import stubserver.StubServer;
import stubserver.StubSites;

/**
 * The finance jobs from the home screen's service tab: its entries from the server, kept; the
 * finance market's products and the user's assets; a fund bought (after the person-info check the
 * account sync asks for; one order below the minimum refused) and redeemed, both in the record;
 * the wealth plan and its share.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest {
    private static final String PHONE = "13800138000";
    private StubServer server;
    private FinanceArea.State state;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        MeSession.logIn(server, "fund_user", PHONE).email = "fund@example.com";
        state = server.store().area(FinanceArea.State.class);
    }

    @After
    public void tearDown() {
        MeSession.logOut(server);
    }

    /** The started app's service tab, once its grid shows the server's entries. */
    private static GridView serviceTab(HomePageActivity home) throws Exception {
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = (GridView) home.findViewById(ResIds.Id.sw_gridView);
        StubSites.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return grid;
    }

    /** The screen an entry of the service tab opens. */
    private static <T extends Activity> T entry(HomePageActivity home, int position) throws Exception {
        GridView grid = serviceTab(home);
        grid.getAdapter().getView(position, null, grid).performClick();
        return AppStart.opened(home);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The market's tabs, its products listed. */
    private static Fragment market(FinanceMarketActivity activity) throws Exception {
        Fragment tabs = activity.getSupportFragmentManager().getFragments().get(0);
        ListView products = (ListView) tabs.getView().findViewById(R2.Id.pull_refresh_listview);
        // The banner row, the money funds' title and fund, the other funds' title and two funds.
        StubSites.await(() -> products.getAdapter().getCount() == 6);
        return tabs;
    }

    /** The assets tab's list, once it shows header, balance, the positions' title and count positions. */
    private static ListView assets(Fragment tabs, int count) throws Exception {
        tabs.getView().findViewById(R2.Id.rbRightTab).performClick();
        tabs.getChildFragmentManager().executePendingTransactions();
        ListView assets = (ListView) tabs.getView().findViewById(R.id.pull_refresh_listview);
        StubSites.await(() -> assets.getAdapter() != null && assets.getAdapter().getCount() == 3 + count);
        return assets;
    }

    /** The link the user taps in a finance page. */
    private static void tap(WebBaseActivity page, String link) {
        WebView webView = (WebView) page.findViewById(R2.Id.webView);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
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

    @Test
    public void serviceTabShowsTheServersEntriesAndKeepsThem() throws Exception {
        GridView grid = serviceTab(AppStart.toHome());
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("理财超市", text(grid.getAdapter().getView(0, null, grid), ResIds.Id.sw_paymentName));
        assertEquals(2, ServiceItem.TreasureItem.loadTreasures().size());
        assertEquals(1, ServiceItem.BannerItem.loadBanners().size());
    }

    @Test
    public void marketShowsTheProductsAndTheUsersAssets() throws Exception {
        Map<String, Double> held = new LinkedHashMap<>();
        held.put("110011", 100.0);
        state.positions.put(1L, held);
        FinanceMarketActivity activity = entry(AppStart.toHome(), 0);
        Fragment tabs = market(activity);
        ListView products = (ListView) tabs.getView().findViewById(R2.Id.pull_refresh_listview);
        View fund = products.getAdapter().getView(2, null, products);
        assertEquals("稳健货币A", text(fund, R2.Id.tvName));
        assertEquals("2.85%", text(fund, R2.Id.tvExpectYield));

        ListView assets = assets(tabs, 1);
        assertEquals("180.00", text(assets.getAdapter().getView(0, null, assets), R.id.tvTotalAssets));
        assertEquals("成长精选混合", text(assets.getAdapter().getView(3, null, assets), R.id.tvProductName));
        assertTrue(PackCache.readObject(com.lanrovan.finance.position.models.UserPositions.class, "positionList") != null);

        // The settings icon of the assets tab opens the finance More screen, its bank cards row
        // shown to the signed-in user.
        tabs.getView().findViewById(R.id.ivSetting).performClick();
        MoreActivity settings = AppStart.opened(activity);
        assertEquals(View.VISIBLE, settings.findViewById(R2.Id.llItemBankManage).getVisibility());
    }

    @Test
    public void buysAfterThePersonCheckAndRedeems() throws Exception {
        FinanceMarketActivity activity = entry(AppStart.toHome(), 0);
        Fragment tabs = market(activity);
        ListView products = (ListView) tabs.getView().findViewById(R2.Id.pull_refresh_listview);
        products.performItemClick(null, 4, 0);
        WebBaseActivity page = AppStart.opened(activity);
        assertEquals(server.siteUrl("FinanceSite") + "/m/fund/110011.htm", shadowOf((WebView) page.findViewById(R2.Id.webView)).getLastLoadedUrl());

        // The buy link: the user's account sync finds no bound account, so the person-info check opens.
        tap(page, "lanrovan://buy?code=110011&name=成长精选混合&buyaction=P&type=2&leve=3&chas=A");
        PersonInfoAuthActivity person = AppStart.opened(page);
        type(person, R2.Id.etName, "张三");
        type(person, R2.Id.etIdCard, "110101199001011234");
        // A mistyped number that the server refuses gives the code button back.
        type(person, R2.Id.etPhone, "23800138000");
        person.findViewById(R2.Id.tvGetVerify).performClick();
        StubSites.await(() -> person.findViewById(R2.Id.tvGetVerify).isEnabled());
        type(person, R2.Id.etPhone, PHONE);
        person.findViewById(R2.Id.tvGetVerify).performClick();
        StubSites.await(() -> state.checkCodes.containsKey(PHONE));
        type(person, R2.Id.etVerify, state.checkCodes.get(PHONE));
        person.findViewById(R2.Id.btnOk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        StubSites.await(person::isFinishing);
        assertTrue(state.accounts.get(1L).bind);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());

        // The buy goes on: one below the fund's minimum is refused, and the SDK uploads its log of it.
        FundTradingActivity buying = AppStart.opened(page);
        trade(buying, "50");
        assertEquals("买入金额不能低于100.00元", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(0, state.orders.size());
        SeltadexArea.State sdk = server.store().area(SeltadexArea.State.class);
        StubSites.await(() -> !sdk.reports.isEmpty());
        assertTrue(sdk.reports.get(0).endsWith("买入金额不能低于100.00元"));
        trade(buying, "180");
        assertTrue(buying.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(buying).getResultCode());
        // The purchase is synced into the user's positions.
        StubSites.await(() -> state.positions.containsKey(1L) && state.positions.get(1L).containsKey("110011"));
        assertEquals(100.0, state.positions.get(1L).get("110011"), 0.001);

        // Redeemed from the position's page in the assets tab.
        ListView assets = assets(tabs, 1);
        assets.getAdapter().getView(3, null, assets).performClick();
        WebBaseActivity position = AppStart.opened(activity);
        tap(position, "lanrovan://normalRedeem?code=110011&name=成长精选混合&bankName=&bankAccount=&mode=0&tradeAccount=&usableRemainShare=100.00");
        FundTradingActivity redeeming = AppStart.opened(position);
        trade(redeeming, "40");
        assertTrue(redeeming.isFinishing());
        StubSites.await(() -> Math.abs(state.positions.get(1L).get("110011") - 60.0) < 0.001);

        // Both trades show in the transaction record: the day, then the redemption and the purchase.
        assets.getAdapter().getView(0, null, assets).findViewById(R.id.tvTransactionRecord).performClick();
        TransactionRecordActivity record = AppStart.opened(activity);
        ListView trades = (ListView) record.findViewById(R2.Id.listview);
        StubSites.await(() -> trades.getAdapter().getCount() >= 3);
        assertEquals("40.00份", text(trades.getAdapter().getView(1, null, trades), R2.Id.amountValue));
    }

    @Test
    public void aBuyTappedLoggedOutGoesOnAfterTheLogin() throws Exception {
        MeSession.logOut();
        FinanceMarketActivity activity = entry(AppStart.toHome(), 0);
        ListView products = (ListView) market(activity).getView().findViewById(R2.Id.pull_refresh_listview);
        products.performItemClick(null, 4, 0);
        WebBaseActivity page = AppStart.opened(activity);
        tap(page, "lanrovan://buy?code=110011&name=成长精选混合&buyaction=P&type=2&leve=3&chas=A");
        LrLoginActivity login = AppStart.opened(page);
        type(login, AppResources.Ids.etAccount, "fund_user");
        type(login, AppResources.Ids.etPwd, "secret");
        login.findViewById(AppResources.Ids.tvLoginBtn).performClick();
        StubSites.await(login::isFinishing);
        // The buy link is followed once the user is in: the account sync asks for the person-info check.
        assertTrue(AppStart.opened(page) instanceof PersonInfoAuthActivity);
    }

    @Test
    public void wealthPlanRatesTheAmountsAndIsShared() throws Exception {
        WealthDetail detail = entry(AppStart.toHome(), 1);
        ((SeekBar) detail.findViewById(R.id.sb_assets)).setProgress(500);
        ((SeekBar) detail.findViewById(R.id.sb_income)).setProgress(500);
        ((SeekBar) detail.findViewById(R.id.sb_outcome)).setProgress(300);
        View amounts = detail.getWindow().getDecorView();
        assertEquals("2500000", text(amounts, R.id.tv_assets_money));
        assertEquals("25000", text(amounts, R.id.tv_income_money));
        assertEquals("9000", text(amounts, R.id.tv_outcome_money));
        detail.findViewById(R.id.crate_plan).performClick();
        WealthPlan plan = AppStart.opened(detail);
        View screen = plan.getWindow().getDecorView();
        // Half of 25000/50000 plus half of the 64% kept gives 57.
        assertEquals("57", text(screen, R.id.tv_your_state));
        assertEquals("16000", text(screen, R.id.tv_balance_month));
        // 2500000 held and 16000 added monthly for 30 years: the gains at 0.35% and at 4%.
        assertEquals("59万", text(screen, R.id.tv_before_manage_gain));
        assertEquals("1113万", text(screen, R.id.tv_after_manage_gain));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        plan.findViewById(R.id.btnAction).performClick();
        Intent share = shadowOf(plan).getNextStartedActivity();
        assertEquals(ChooseShareActivity.class.getName(), share.getComponent().getClassName());
        ShareData data = (ShareData) share.getSerializableExtra("shareData");
        assertTrue(new File(data.getImagePath()).length() > 0);
    }
}
