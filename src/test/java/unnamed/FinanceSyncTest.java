package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.lanrovan.finance.useraccount.models.UserAccountModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.FinanceArea;
import stubserver.StubServer;
import stubserver.StubSites;

/**
 * The finance user sync chain a trade waits for: the user's finance account and partner token come
 * down into the profile; a failed step stops the chain.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceSyncTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = FinanceSession.start();
    }

    @After
    public void tearDown() {
        FinanceSession.stop(server);
    }

    private Boolean sync() throws Exception {
        final Boolean[] outcome = new Boolean[1];
        FinanceSdk.registerHandlers((cancelled, success, message) -> outcome[0] = success);
        StubSites.await(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void bringsTheAccountDownAndStopsAtAFailedStep() throws Exception {
        SharedPreferences profile = new UserProfilePreferences(FinanceSdk.getAppContext());
        assertTrue(sync());
        assertFalse(profile.getBoolean("user_person_check_is_bind", true));
        assertEquals(FinanceSession.PHONE, profile.getString("user_finances_phone", null));

        FinanceArea.State state = server.store().area(FinanceArea.State.class);
        UserAccountModel account = new UserAccountModel();
        account.realName = "张三";
        account.idNo = "110101199001011234";
        account.mobile = FinanceSession.PHONE;
        account.bind = true;
        state.accounts.put(1L, account);
        FinanceArea.PartnerAccount partner = new FinanceArea.PartnerAccount(account.idNo, account.realName);
        partner.token = "t1";
        partner.secret = "s1";
        state.partnerAccounts.put(account.idNo, partner);
        assertTrue(sync());
        assertTrue(profile.getBoolean("user_person_check_is_bind", false));
        assertEquals("张三", profile.getString("user_name", null));
        assertEquals("t1", profile.getString("user_seltadex_token", null));

        // A session the server no longer knows fails the chain at its first step.
        server.store().signIn(server.store().findUser(FinanceSession.PHONE));
        assertFalse(sync());
    }
}
