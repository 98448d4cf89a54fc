/*
 * Drives the app's loan screens under Robolectric against a stub server. Each test seeds the
 * signed-in user's account (loans, cards) or the home categories in the server's store, opens
 * Home, and moves through the app by clicking views. Because the screens fetch on opening, seeding
 * must come before the click that opens a screen. StubSites.await then polls until the
 * asynchronous answers have been bound, and only then are texts, visibility, opened screens and
 * the addresses their web views load checked. Stopping the server mid-test checks what the screens
 * fall back on, such as lists cached from an earlier fetch.
 */
package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.ui.view.TabLayout;
import com.jalvotra.kuaidai.vo.LaunchComponent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.HomeArea;
import stubserver.LoanArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.LoanFragment;
import unnamed.PrefsCache;

/**
 * The loan screens of the started app, against the stand-in server, for a signed-in user with
 * loans and cards: the loan tab, and the Me tab's loan progress, repayment (its plans and the
 * loan history) and bank cards.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest {
    /**
     * Started afresh in each setUp. Some tests stop it so that the screens opened afterwards meet
     * failing requests.
     */
    private StubServer server;
    private Store.User user;
    /**
     * The server-side loan account of the user. Tests add to its loans and cards lists, and the
     * screens receive those when they fetch.
     */
    private LoanArea.Account account;

    @Before
    public void setUp() throws Exception {
        // Order matters: the server must run before logging in, and the account lookup needs the
        // logged-in user's id.
        server = StubSites.start();
        user = MeSession.logIn(server);
        account = server.store().area(LoanArea.State.class).account(user.id);
    }

    @After
    public void tearDown() {
        MeSession.logOut(server);
    }

    /** Home's Me tab, then the screen its row opens. */
    private static <T extends BaseActivity> T fromMeTab(HomePageActivity home, int row) throws Exception {
        // The tab strip's first child holds the tab views. Its third child is clicked to switch to
        // the Me tab.
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // Lets the work posted by the tab switch run, so that the row below is laid out and
        // clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(row).performClick();
        // T is taken from the caller's variable, so a row that opens another class fails with a
        // ClassCastException at the assignment.
        return AppStart.opened(home);
    }

    /** The rows the list shows (header and footer left out), each row's views bound. */
    private static List<View> rows(ListView list) {
        // The cast holds only while the list has header or footer views, since ListView wraps its
        // adapter only then. Counting the wrapped adapter leaves those views out.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row on every call. Each call to
            // rows() therefore returns new views, not the ones on screen, though their click
            // listeners are the adapter's own.
            rows.add(adapter.getWrappedAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** Each item of the list (header and footer included), bound. */
    @SuppressWarnings("unchecked")
    private static List<View> items(RecyclerView list) {
        // Null until the screen sets its adapter. The loop test then yields an empty list, so
        // await can poll before the data arrives.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> items = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each holder is created for its position's view type and bound without being attached
            // to the RecyclerView. This lets header, loan and footer items each get their own
            // layout.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            items.add(holder.itemView);
        }
        return items;
    }

    /** The web view of the screen the given one has just opened, which is of the given class. */
    private static WebView webView(Activity from, Class<? extends Activity> type) throws Exception {
        // Fails with an assertion error if the screen just opened is of another class.
        Activity screen = AppStart.opened(from);
        assertEquals(type, screen.getClass());
        return WebPagesTest.webView(screen);
    }

    /** The page that the screen just opened loads, of the given class: its address; the server answers it. */
    private static String page(Activity from, Class<? extends Activity> type) throws Exception {
        WebView web = webView(from, type);
        // Has the server answer the page. Its returned body is unused here, because only the
        // address is checked.
        StubSites.page(web);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String text(View root, int id) {
        // Throws a ClassCastException if the id names no TextView, and a NullPointerException if
        // the view is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loanTabOpensItsCardsBannersServicesAndHelp() throws Exception {
        HomePageActivity home = AppStart.toHome();
        View tab = home.getWindow().getDecorView();
        GridView services = (GridView) home.findViewById(R.id.service_grid_view);
        // Both conditions are needed: the second card's title and the service grid's adapter come
        // from separate answers.
        StubSites.await(() -> "生意贷".equals(text(tab, R.id.tv_loan_title_2nd)) && services.getAdapter() != null);
        assertEquals("工薪贷", text(tab, R.id.tv_loan_title_1st));
        home.findViewById(R.id.fl_loan_2nd).performClick();
        // Uri.encode percent-encodes the loan name, so the address carries the encoded form of
        // 生意贷.
        assertEquals(server.siteUrl("KdSite") + "/kuaidai/entry?loanName=" + Uri.encode("生意贷"), page(home, LoanWebActivity.class));

        ViewGroup pages = (ViewGroup) home.findViewById(R.id.lvp_loop);
        // The banner pager fills only once the banners arrive, and clicking its first page opens
        // the invite site.
        StubSites.await(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        assertEquals(server.siteUrl("InviteFriendSite"), page(home, LoanWebActivity.class));

        // A service that needs login carries the signed-in user's id.
        services.getAdapter().getView(0, null, services).findViewById(R.id.container).performClick();
        // The user's id is appended as uid, and the screen opened is a NormalWebActivity rather
        // than a LoanWebActivity.
        assertEquals(server.siteUrl("MicroSite") + "/loan/coupon/myCoupons?uid=" + user.id, page(home, NormalWebActivity.class));
        services.getAdapter().getView(1, null, services).findViewById(R.id.container).performClick();
        assertEquals(server.siteUrl("KdSite") + "/kuaidai/setting/help/index", page(home, NormalWebActivity.class));

        // The first fragment the support manager holds is the loan tab.
        Fragment loanTab = home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(loanTab instanceof LoanFragment);
        loanTab.getView().findViewById(R.id.ivLiftItem).performClick();
        // The help screen is checked only by the intent it starts, not opened.
        assertEquals(HelpWebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSingleLoanCategoryFillsTheFirstCardAndTheSecondOpensNothing() throws Exception {
        // With the first category removed, only one is left. It moves to the first card, as the
        // await on the first title shows.
        server.store().area(HomeArea.State.class).categories.remove(0);
        HomePageActivity home = AppStart.toHome();
        View tab = home.getWindow().getDecorView();
        StubSites.await(() -> "生意贷".equals(text(tab, R.id.tv_loan_title_1st)));
        home.findViewById(R.id.fl_loan_2nd).performClick();
        // The empty second card starts no screen at all.
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.fl_loan_1st).performClick();
        assertEquals(server.siteUrl("KdSite") + "/kuaidai/entry?loanName=" + Uri.encode("生意贷"), page(home, LoanWebActivity.class));
    }

    @Test
    public void loanProgressIsCachedAndAnOpenLoanOpensItsPage() throws Exception {
        // The loan states appear on screen as the asserts below show: state 1 as 审核中 and state 3
        // as 未通过.
        account.loans.add(loan(1, 1, 3000, 1420070400000L));
        account.loans.add(loan(2, 3, 5000, 1430438400000L));
        HomePageActivity home = AppStart.toHome();
        LoanProgressActivity screen = fromMeTab(home, R.id.me_loan_progress_layout);
        ListView list = (ListView) screen.findViewById(R.id.loan_pro_lv);
        StubSites.await(() -> rows(list).size() == 2);
        assertEquals("审核中", text(rows(list).get(0), R.id.loan_pro_status_tv));
        assertEquals("未通过", text(rows(list).get(1), R.id.loan_pro_status_tv));
        // The wait is needed before stopping the server. Without the cached progress result, the
        // reopened screen would have nothing to show.
        StubSites.await(() -> PrefsCache.getCachedString("BR_CO", Context.MODE_APPEND, "borrow_progress_result") != null);

        rows(list).get(0).findViewById(R.id.rl_current_repay_money).performClick();
        // A pending loan opens its redirectUrl, as set by loan().
        assertEquals(server.siteUrl("KdSite") + "/kuaidai/entry?aid=1", page(screen, LoanWebActivity.class));
        rows(list).get(1).findViewById(R.id.rl_current_repay_money).performClick();
        // A refused loan's row starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With the server gone the cached list stays.
        server.stop();
        home.findViewById(R.id.me_loan_progress_layout).performClick();
        LoanProgressActivity again = AppStart.opened(home);
        // The toast signals the failed request, while the list is filled from the cache.
        StubSites.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(2, rows((ListView) again.findViewById(R.id.loan_pro_lv)).size());
    }

    @Test
    public void loanProgressOfASessionEndedElsewhereShowsNoLoans() throws Exception {
        account.loans.add(loan(1, 1, 3000, 1420070400000L));
        account.loans.add(loan(2, 3, 5000, 1430438400000L));
        // Signing the user in again on the server leaves the app with a session ended elsewhere.
        // Its progress request then gets no loans, and the no-data view shows.
        server.store().signIn(user);
        // No list cached by an earlier test: the app's storage outlives a test.
        PrefsCache.removeCachedString("BR_CO", Context.MODE_APPEND, "borrow_progress_result");
        LoanProgressActivity screen = fromMeTab(AppStart.toHome(), R.id.me_loan_progress_layout);
        View noData = screen.findViewById(R.id.ll_no_data);
        StubSites.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.loan_pro_lv).getVisibility());
    }

    @Test
    public void repaymentShowsEachLoansStateAndOneOpensItsPlan() throws Exception {
        // Its number's last four digits and its bank appear in the plan's footer tip.
        account.cards.add(card("6222020000001234", "工商银行", 1));
        // Overdue, due within the week, not yet due.
        account.loans.add(repaid(1, 4000, 4, 1, daysFromNow(-10, -2)));
        account.loans.add(repaid(2, 6000, 6, 0, daysFromNow(3, -1)));
        // Loan 3 is one not yet due, so the repayment list shows its amount and 未到还款日.
        account.loans.add(repaid(3, 1200, 12, 0, daysFromNow(-5, 0)));
        HomePageActivity home = AppStart.toHome();
        RepaymentActivity screen = fromMeTab(home, R.id.me_loan_repayment_layout);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_repayment_list);
        // Five items: a header, one item per repaid loan, and a footer.
        StubSites.await(() -> items(list).size() == 5);
        List<View> items = items(list);
        assertEquals("¥2000", text(items.get(0), R.id.tv_penalty));
        // Shown because a loan is overdue.
        assertTrue(screen.findViewById(R.id.fl_repayment_warning).isShown());
        assertTrue(text(items.get(1), R.id.tv_current_state).startsWith("已逾期"));
        assertEquals("本期待还", text(items.get(2), R.id.tv_current_state));
        assertEquals("未到还款日", text(items.get(3), R.id.tv_current_state));
        assertEquals("借款1200元", text(items.get(3), R.id.tv_borrow_money));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_data).getVisibility());
        screen.findViewById(R.id.iv_close_warning).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Closed: the warning folds to no height.
        assertEquals(0, screen.findViewById(R.id.fl_repayment_warning).getHeight());

        // Item 1 is loan 1, the overdue one: 4000 over 4 periods with 1 paid.
        items.get(1).findViewById(R.id.rl_current_repay_money).performClick();
        RepaymentPlanActivity plan = AppStart.opened(screen);
        RecyclerView planList = (RecyclerView) plan.findViewById(R.id.rv_repayment_schedule_list);
        StubSites.await(() -> items(planList).size() == 9);
        List<View> rows = items(planList);
        // The amounts trace from loan 1: 4000 / 4 gives 1000 per period, 1 period paid gives 1000
        // repaid, and 4000 - 1000 leaves 3000 to pay.
        assertEquals("本期应还 1000 元", text(rows.get(0), R.id.tv_repayment_money));
        assertEquals("已还 1000 元", text(rows.get(0), R.id.tv_repaid_amount));
        assertEquals("待还 3000 元", text(rows.get(0), R.id.tv_surplus_money));
        // Period rows run from the last period down: row 1 is period 4 and row 4 is period 1.
        assertEquals("第4期 应还 1000 元", text(rows.get(1), R.id.tv_repayment_money));
        assertEquals("第1期 已还清", text(rows.get(4), R.id.tv_repayment_money));
        assertEquals("申请借款 4000 元，共4期", text(rows.get(7), R.id.tv_repayment_money));
        assertEquals("还款银行卡：工商银行（尾号1234）", text(rows.get(8), R.id.tv_footer_tip));
        // The agreement page: that loan of that user.
        plan.findViewById(R.id.ivRightItem).performClick();
        // Fetches the agreement page's body, which is checked for the borrower, the loan's number
        // and type, and the per-period amount.
        String agreement = StubSites.page(webView(plan, NormalWebActivity.class));
        assertTrue(agreement.contains("借款人：amy"));
        assertTrue(agreement.contains("借款编号：1，工薪贷"));
        assertTrue(agreement.contains("分4期，每期应还 1000 元"));

    }

    @Test
    public void repaymentWithNothingToRepayLeadsToTheLoanTabAndItsMenuToThePaidOffLoans() throws Exception {
        // No loan is in state 5, the state repaid() gives, so nothing is being repaid. The two
        // state-4 loans are the paid-off ones the history lists.
        account.loans.add(loan(1, 4, 3000, 1420070400000L));
        account.loans.add(loan(2, 1, 5000, 1430438400000L));
        account.loans.add(loan(3, 4, 2000, 1435708800000L));
        HomePageActivity home = AppStart.toHome();
        RepaymentActivity repayment = fromMeTab(home, R.id.me_loan_repayment_layout);
        // Nothing being repaid: the screen says so.
        StubSites.await(() -> repayment.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, repayment.findViewById(R.id.ll_content).getVisibility());
        assertFalse(repayment.findViewById(R.id.fl_repayment_warning).isShown());
        repayment.findViewById(R.id.btn_loan).performClick();
        Intent toLoanTab = shadowOf(repayment).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), toLoanTab.getComponent().getClassName());
        // The intent is delivered by hand to the running home, which switches its pager to page 0,
        // the loan tab.
        home.onNewIntent(toLoanTab);
        assertEquals(0, ((ViewPager) home.findViewById(R.id.vp)).getCurrentItem());
        repayment.findViewById(R.id.ivRightItem).performClick();
        LoanHistoryActivity screen = AppStart.opened(repayment);
        ListView list = (ListView) screen.findViewById(R.id.loan_history_lv);
        StubSites.await(() -> rows(list).size() == 2);
        // Two paid-off loans, 3000 + 2000 = 5000 in total. The pending loan 2 is not counted.
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.loan_history_times_tv));
        assertEquals("5000元", text(screen.getWindow().getDecorView(), R.id.loan_history_total_num_tv));
        assertEquals("2015-01-01", text(rows(list).get(0), R.id.loan_history_date_tv));
        assertEquals("2000元", text(rows(list).get(1), R.id.loan_history_num_tv));
    }

    @Test
    public void loanHistoryShownEmptyShowsALoanPaidOffLater() throws Exception {
        RepaymentActivity repayment = fromMeTab(AppStart.toHome(), R.id.me_loan_repayment_layout);
        repayment.findViewById(R.id.ivRightItem).performClick();
        LoanHistoryActivity empty = AppStart.opened(repayment);
        StubSites.await(() -> empty.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        // Added after the empty history was shown. The reopened screen fetches again, so nothing
        // carries over from the empty one.
        account.loans.add(loan(1, 4, 3000, 1420070400000L));
        repayment.findViewById(R.id.ivRightItem).performClick();
        LoanHistoryActivity screen = AppStart.opened(repayment);
        ListView list = (ListView) screen.findViewById(R.id.loan_history_lv);
        StubSites.await(() -> rows(list).size() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void bankCardsShowTheServersThenTheCachedOnesWhenTheServerFails() throws Exception {
        account.cards.add(card("6222020000001234", "工商银行", 1));
        account.cards.add(card("6217000000005678", "建设银行", 2));
        HomePageActivity home = AppStart.toHome();
        BankCardActivity screen = fromMeTab(home, R.id.me_bank_card_layout);
        ListView list = (ListView) screen.findViewById(R.id.bank_list);
        StubSites.await(() -> rows(list).size() == 2);
        View first = rows(list).get(0);
        assertEquals("工商银行", text(first, R.id.tv_bank_name));
        assertEquals("卡号 6222020000001234", text(first, R.id.tv_card_num));
        ImageView logo = first.findViewById(R.id.iv_bank_logo);
        // A bank id of 1 selects the drawable bank_1 for the card's logo.
        assertEquals(R.drawable.bank_1, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // The wait is needed so that the cards are cached before the server is stopped below.
        StubSites.await(() -> PrefsCache.getCachedString("BC_CO", 0, "bank_card_result") != null);
        screen.findViewById(R.id.tv_phone_num).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // Dialing only fills the dialer with the number from R.string.bank_card_phone. It places
        // no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + screen.getString(R.string.bank_card_phone), dial.getDataString());

        // The server is gone: the cached cards stay and the error shows.
        server.stop();
        home.findViewById(R.id.me_bank_card_layout).performClick();
        BankCardActivity again = AppStart.opened(home);
        StubSites.await(() -> ShadowToast.getLatestToast() != null);
        ListView cached = (ListView) again.findViewById(R.id.bank_list);
        assertEquals(2, rows(cached).size());
        assertEquals("建设银行", text(rows(cached).get(1), R.id.tv_bank_name));
        assertEquals(View.VISIBLE, cached.getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ll_no_data).getVisibility());
    }

    /** Nothing in the app opens the guide: it is opened as its code expects, with a component. */
    @Test
    public void contactGuideOpensTheComponentItIsGivenAndCloses() {
        // Gson's fromJson reads leniently, which accepts the unquoted names and single-quoted
        // strings here.
        LaunchComponent guide = new Gson().fromJson("{packageName: 'com.android.settings', "
                + "activityName: 'com.android.settings.Settings', pictureUrl: ''}", LaunchComponent.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactGuideActivity.class).putExtra("guide", guide);
        ContactGuideActivity screen = Robolectric.buildActivity(ContactGuideActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_permission_setting).performClick();
        // The started activity's class is the guide's activityName, and the guide screen finishes
        // after starting it.
        assertEquals("com.android.settings.Settings", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** The time the given days and months from now. */
    private static long daysFromNow(int days, int months) {
        Calendar time = Calendar.getInstance();
        // Days are added before months. For example, from the 31st of March, +3 days gives the 3rd
        // of April, and -1 month then gives the 3rd of March.
        time.add(Calendar.DAY_OF_MONTH, days);
        time.add(Calendar.MONTH, months);
        return time.getTimeInMillis();
    }

    private static LoanArea.Card card(String no, String bank, int bankId) {
        LoanArea.Card card = new LoanArea.Card();
        card.debitCardNo = no;
        card.debitCardBank = bank;
        card.debitCardBankId = bankId;
        return card;
    }

    private LoanArea.Loan loan(long aid, int state, long amount, long date) {
        LoanArea.Loan loan = new LoanArea.Loan();
        // The aid keys the loan in the app's pages, for example /kuaidai/entry?aid=1 in
        // redirectUrl.
        loan.aid = aid;
        loan.loanType = "工薪贷";
        loan.state = state;
        loan.amount = amount;
        loan.borrowDate = date;
        // An instance method only because the address needs the running server's KdSite base.
        loan.redirectUrl = server.siteUrl("KdSite") + "/kuaidai/entry?aid=" + aid;
        return loan;
    }

    private LoanArea.Loan repaid(long aid, long amount, int periods, int paid, long date) {
        // State 5 marks a loan in repayment. periods and paid drive the plan rows, and the state
        // shown follows the date.
        LoanArea.Loan loan = loan(aid, 5, amount, date);
        loan.periods = periods;
        loan.paidPeriods = paid;
        return loan;
    }
}
