package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.vo.LaunchComponent;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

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

import stubserver.LoanArea;
import stubserver.StubServer;
import stubserver.StubSites;
import stubserver.Store;
import unnamed.LoanFragment;
import unnamed.PrefsCache;
import unnamed.ThirdPartyType;
import unnamed.UserInfo2;
import unnamed.UserSessionManager;

/**
 * The loan screens against the stand-in server, for a signed-in user with loans and cards.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest {
    private StubServer server;
    private LoanArea.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        Store.User user = server.store().addUser("alice", "13800000000", null, "");
        LrAccountResp resp = new LrAccountResp();
        resp.uid = user.id;
        resp.token = server.store().signIn(user);
        UserSessionManager.getInstance().setUserInfo(new UserInfo2(resp, ThirdPartyType.NORMAL));
        account = server.store().area(LoanArea.State.class).account(user.id);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The rows the list shows (header and footer left out), each row's views bound. */
    private static List<View> rows(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
            rows.add(adapter.getWrappedAdapter().getView(i, null, list));
        }
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bankCardsShowTheServersThenTheCachedOnesWhenTheServerFails() throws Exception {
        account.cards.add(card("6222020000001234", "工商银行", 1));
        account.cards.add(card("6217000000005678", "建设银行", 2));
        BankCardActivity screen = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.bank_list);
        StubSites.await(() -> rows(list).size() == 2);
        View first = rows(list).get(0);
        assertEquals("工商银行", text(first, R.id.tv_bank_name));
        assertEquals("卡号 6222020000001234", text(first, R.id.tv_card_num));
        ImageView logo = first.findViewById(R.id.iv_bank_logo);
        assertEquals(R.drawable.bank_1, shadowOf(logo.getDrawable()).getCreatedFromResId());
        StubSites.await(() -> PrefsCache.getCachedString("BC_CO", 0, "bank_card_result") != null);

        // The server is gone: the cached cards stay and the error shows.
        server.stop();
        BankCardActivity again = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        StubSites.await(() -> ShadowToast.getLatestToast() != null);
        ListView cached = (ListView) again.findViewById(R.id.bank_list);
        assertEquals(2, rows(cached).size());
        assertEquals("建设银行", text(rows(cached).get(1), R.id.tv_bank_name));
        assertEquals(View.VISIBLE, cached.getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void loanHistoryShowsThePaidOffLoansAndTheirTotal() throws Exception {
        account.loans.add(loan(1, 4, 3000, 1420070400000L));
        account.loans.add(loan(2, 1, 5000, 1430438400000L));
        account.loans.add(loan(3, 4, 2000, 1435708800000L));
        LoanHistoryActivity screen = Robolectric.buildActivity(LoanHistoryActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.loan_history_lv);
        StubSites.await(() -> rows(list).size() == 2);
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.loan_history_times_tv));
        assertEquals("5000元", text(screen.getWindow().getDecorView(), R.id.loan_history_total_num_tv));
        assertEquals("2015-01-01", text(rows(list).get(0), R.id.loan_history_date_tv));
        assertEquals("2000元", text(rows(list).get(1), R.id.loan_history_num_tv));
        assertNotNull(screen.findViewById(R.id.tv_footer_tip));
    }

    @Test
    public void loanProgressIsCachedAndAnOpenLoanOpensItsPage() throws Exception {
        account.loans.add(loan(1, 1, 3000, 1420070400000L));
        account.loans.add(loan(2, 3, 5000, 1430438400000L));
        LoanProgressActivity screen = Robolectric.buildActivity(LoanProgressActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.loan_pro_lv);
        StubSites.await(() -> rows(list).size() == 2);
        assertEquals("审核中", text(rows(list).get(0), R.id.loan_pro_status_tv));
        assertEquals("未通过", text(rows(list).get(1), R.id.loan_pro_status_tv));
        StubSites.await(() -> PrefsCache.getCachedString("BR_CO", 32768, "borrow_progress_result") != null);

        rows(list).get(0).findViewById(R.id.rl_current_repay_money).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoanWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://kd.prod.example/loan/detail?aid=1", page.getStringExtra("kuai_dai_url"));
        rows(list).get(1).findViewById(R.id.rl_current_repay_money).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // With the server gone the cached list stays.
        server.stop();
        LoanProgressActivity again = Robolectric.buildActivity(LoanProgressActivity.class).setup().get();
        StubSites.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(2, rows((ListView) again.findViewById(R.id.loan_pro_lv)).size());
    }

    @Test
    public void loanTabShowsTheLoanCardsAndOpensTheOneTapped() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoanFragment()).commitNow();
        View tab = host.findViewById(R.id.fl_loan_2nd).getRootView();
        StubSites.await(() -> "生意贷".equals(text(tab, R.id.tv_loan_title_2nd)));
        assertEquals("工薪贷", text(tab, R.id.tv_loan_title_1st));
        tab.findViewById(R.id.fl_loan_2nd).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(LoanWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://kd.prod.example/loan/business", page.getStringExtra("kuai_dai_url"));
    }

    @Test
    public void contactGuideOpensTheComponentItIsGivenAndCloses() {
        LaunchComponent guide = new Gson().fromJson("{packageName: 'com.android.settings', "
                + "activityName: 'com.android.settings.Settings', pictureUrl: ''}", LaunchComponent.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactGuideActivity.class).putExtra("guide", guide);
        ContactGuideActivity screen = Robolectric.buildActivity(ContactGuideActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_permission_setting).performClick();
        assertEquals("com.android.settings.Settings", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private static LoanArea.Card card(String no, String bank, int bankId) {
        LoanArea.Card card = new LoanArea.Card();
        card.debitCardNo = no;
        card.debitCardBank = bank;
        card.debitCardBankId = bankId;
        return card;
    }

    private static LoanArea.Loan loan(long aid, int state, long amount, long date) {
        LoanArea.Loan loan = new LoanArea.Loan();
        loan.aid = aid;
        loan.loanType = "工薪贷";
        loan.state = state;
        loan.amount = amount;
        loan.borrowDate = date;
        loan.redirectUrl = "https://kd.prod.example/loan/detail?aid=" + aid;
        return loan;
    }
}
