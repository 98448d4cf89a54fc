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

/** The finance user sync: at the SDK's start, the signed-in user's finance account comes down into the profile. */
@RunWith(RobolectricTestRunner.class)
public class FinanceSyncTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = FinanceSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bringsTheAccountDownAndStopsAtAFailedStep() throws Exception {
        SharedPreferences profile = new UserProfilePreferences(FinanceSdk.getAppContext());
        StubSites.await(() -> profile.contains("key_has_set_lanrovan_token"));
        assertFalse(profile.getBoolean("user_person_check_is_bind", true));
        assertEquals(FinanceSession.PHONE, profile.getString("user_finances_phone", null));

        UserAccountModel account = new UserAccountModel();
        account.realName = "张三";
        account.idNo = "110101199001011234";
        account.mobile = FinanceSession.PHONE;
        account.bind = true;
        account.mobileVerify = 1;
        server.store().area(FinanceArea.State.class).accounts.put(1L, account);
        final Boolean[] outcome = new Boolean[1];
        FinanceSdk.registerHandlers((cancelled, success, message) -> outcome[0] = success);
        StubSites.await(() -> outcome[0] != null);
        assertTrue(outcome[0]);
        assertTrue(profile.getBoolean("user_person_check_is_bind", false));
        assertEquals("张三", profile.getString("user_name", null));

        // A session the server no longer knows fails the chain at its first step.
        server.store().signIn(server.store().findUser(FinanceSession.PHONE));
        outcome[0] = null;
        FinanceSdk.registerHandlers((cancelled, success, message) -> outcome[0] = success);
        StubSites.await(() -> outcome[0] != null);
        assertFalse(outcome[0]);
    }
}
