/*
 * Checks the Me tab of the started app against a stub server. When logged in, the tab shows the
 * user's name, loan state and coupon count from the server's store, and each row opens its own
 * screen. When logged out, a row that needs a login first opens the login screen, and then its own
 * screen once the login finishes. The server starts in setUp, but logging in is left to each test
 * so one test can stay logged out; tearDown logs out and stops the server either way.
 */
package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.LoanArea;
import stubserver.MeArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppFacade;
import unnamed.AppResources;

/** The Me tab of the started app: its user row, loan state, coupons and the rows' pages. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
    }

    @After
    public void tearDown() {
        // Calls logout even when the test logged nobody in.
        MeSession.logOut(server);
    }

    /** Taps the row and hands back the page it opened. */
    private static String open(HomePageActivity home, int row) {
        // Pops the next started intent; each call takes one, so rows checked in turn never see
        // each other's intents.
        home.findViewById(row).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedInTabShowsTheUsersStateAndOpensEachRow() throws Exception {
        // Logging in first gives the store user whose id keys the loan and coupon state below.
        Store.User user = MeSession.logIn(server);
        LoanArea.Loan loan = new LoanArea.Loan();
        // The assertions below fix how a loan in state 5 shows on the progress and repayment rows.
        loan.state = 5;
        server.store().area(LoanArea.State.class).account(user.id).loans.add(loan);
        // One coupon in the list, so the count reads 1.
        server.store().area(MeArea.State.class).coupons.put(user.id, Arrays.asList("免息券"));

        HomePageActivity home = MeSession.meTab();
        TextView coupons = (TextView) home.findViewById(R.id.coupon_num_tv);
        TextView progress = (TextView) home.findViewById(R.id.credits_tv);
        TextView repayment = (TextView) home.findViewById(R.id.repayment_info_tv);
        // A state cached by an earlier run shows first; the server's answer then replaces it.
        StubSites.await(() -> coupons.length() > 0 && "1笔还款中".contentEquals(repayment.getText()));
        assertEquals("amy", ((TextView) home.findViewById(R.id.me_username_tv)).getText().toString());
        assertEquals("还款中", progress.getText().toString());
        assertEquals("1张可用", coupons.getText().toString());

        assertEquals(PersonInfoActivity.class.getName(), open(home, R.id.me_login_layout));
        assertEquals(LoanProgressActivity.class.getName(), open(home, R.id.me_loan_progress_layout));
        assertEquals(RepaymentActivity.class.getName(), open(home, R.id.me_loan_repayment_layout));
        assertEquals(CouponWebActivity.class.getName(), open(home, R.id.me_coupon_layout));
        assertEquals(BankCardActivity.class.getName(), open(home, R.id.me_bank_card_layout));
        assertEquals(MessageCenterActivity.class.getName(), open(home, R.id.me_message_center_layout));
        assertEquals(ServiceActivity.class.getName(), open(home, R.id.me_online_service_layout));
        // The settings row opens the React screen, since nothing turns it off.
        assertEquals(ReactMainActivity.class.getName(), open(home, R.id.me_setting_layout));
        home.findViewById(R.id.me_invite_layout).performClick();
        Intent invite = shadowOf(home).getNextStartedActivity();
        assertEquals(LoanWebActivity.class.getName(), invite.getComponent().getClassName());
        // The invite row hands its page over in the kuai_dai_url extra; the address is the invite
        // site AppFacade gives.
        assertEquals(AppFacade.getInviteFriendSite(), invite.getStringExtra("kuai_dai_url"));
    }

    @Test
    public void loggedOutRowAsksForLoginThenOpensItsPage() throws Exception {
        // A user exists on the server, but nobody is logged in, so the user row shows the login
        // button text.
        server.store().addUser("bob", null, null, com.lanrovan.idl.client.MD5Util.checkSum("pw".getBytes()));
        HomePageActivity home = MeSession.meTab();
        assertEquals(home.getString(R.string.login_btn), ((TextView) home.findViewById(R.id.me_username_tv)).getText().toString());
        // The settings row needs no login: it opens its screen directly.
        assertEquals(ReactMainActivity.class.getName(), open(home, R.id.me_setting_layout));

        home.findViewById(R.id.me_bank_card_layout).performClick();
        Intent asked = shadowOf(home).getNextStartedActivity();
        assertEquals(LrLoginActivity.class.getName(), asked.getComponent().getClassName());
        // Built from the intent the tab started, so the login screen has whatever the tab put in
        // it.
        LrLoginActivity login = Robolectric.buildActivity(LrLoginActivity.class, asked).setup().get();
        ((EditText) login.findViewById(AppResources.Ids.etAccount)).setText("bob");
        ((EditText) login.findViewById(AppResources.Ids.etPwd)).setText("pw");
        login.findViewById(AppResources.Ids.tvLoginBtn).performClick();
        // The login finishes only after the server answers; only then does the tab open the row it
        // was asked for.
        StubSites.await(login::isFinishing);
        // The intent that follows the login request is the bank-card screen, so the row's page
        // opens once the login is done.
        assertEquals(BankCardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
