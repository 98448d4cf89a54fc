/*
 * Exercises the settings screen, reached from the Me tab through MeSession.settings, with a user
 * logged in by setUp and the server stopped in tearDown. Tests that check server data seed the
 * store first, then open the screen and wait for its requests to fill the views. Others click rows
 * and check the intent left on the shadow activity, the session state, toasts, dialogs,
 * preferences, and the sites AppFacade returns.
 */
package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.HomeArea;
import stubserver.MeArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppFacade;
import unnamed.UserSessionManager;

/** The settings screen's jobs, from the Me tab of the started app, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;
    /**
     * Kept for its id, which keys the credit line and coupon entries in the store.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        user = MeSession.logIn(server);
    }

    @After
    public void tearDown() {
        MeSession.logOut(server);
    }

    @Test
    public void showsTheUsersCreditLineAndCouponCount() throws Exception {
        MeArea.State state = server.store().area(MeArea.State.class);
        // Seeded before the screen opens, because the screen asks for these when it opens.
        state.creditLines.put(user.id, "5000");
        state.coupons.put(user.id, Arrays.asList("免息券", "减息券"));
        SettingActivity setting = MeSession.settings(MeSession.meTab());

        TextView credits = (TextView) setting.findViewById(R.id.credits_tv);
        TextView coupons = (TextView) setting.findViewById(R.id.coupon_num_tv);
        // The two answers can land in either order, so the wait covers both views.
        StubSites.await(() -> coupons.length() > 0 && credits.length() > 0);
        // The stored "5000" is shown with the currency suffix; the two coupons read as a count of
        // 2.
        assertEquals("5000元", credits.getText().toString());
        assertEquals("2张可用", coupons.getText().toString());
        assertEquals("amy", ((TextView) setting.findViewById(R.id.setting_username_tv)).getText().toString());
    }

    @Test
    public void checksForANewVersionAndOffersIt() throws Exception {
        // Higher than the app's 1.0.0, so the check made when the screen opens finds an update.
        server.store().area(HomeArea.State.class).latestVersion = "1.1.0";
        SettingActivity setting = MeSession.settings(MeSession.meTab());
        TextView result = (TextView) setting.findViewById(R.id.setting_update_result_tv);
        StubSites.await(() -> result.getText().toString().equals("发现新版本 v1.1.0"));
        // The screen records in preferences that it has set the update result.
        assertTrue(AppFacade.getPreferences().getBoolean("IsUpdateResultSet", false));

        setting.findViewById(R.id.setting_check_update_layout).performClick();
        // A LoadingDialog4 can be the latest dialog while the request runs; the wait passes only
        // once another shown dialog replaces it.
        StubSites.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof unnamed.LoadingDialog4));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString().contains("1.1.0"));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        SettingActivity setting = MeSession.settings(MeSession.meTab());
        assertEquals(PersonInfoActivity.class.getName(), opened(setting, R.id.setting_login_layout).getComponent().getClassName());
        assertEquals(ShareActivity.class.getName(), opened(setting, R.id.setting_invite_layout).getComponent().getClassName());
        // The feedback row here opens the service screen, not FeedbackActivity.
        assertEquals(ServiceActivity.class.getName(), opened(setting, R.id.setting_feedback_layout).getComponent().getClassName());
        assertEquals(PasswordManageActivity.class.getName(), opened(setting, R.id.setting_pwd_manage_layout).getComponent().getClassName());
        // The about row opens the main web screen with the about page under the KdSite address.
        Intent about = opened(setting, R.id.setting_about_layout);
        assertEquals(KuaiDaiMainActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(AppFacade.getKdSite() + "/kuaidai/setting/about/index", about.getStringExtra("kuai_dai_url"));
    }

    /**
     * Pops one started intent per call, so consecutive rows are checked in isolation.
     */
    private static Intent opened(SettingActivity setting, int row) {
        setting.findViewById(row).performClick();
        return shadowOf(setting).getNextStartedActivity();
    }

    @Test
    public void clearsDataThenAsksForLogin() throws Exception {
        SettingActivity setting = MeSession.settings(MeSession.meTab());
        setting.findViewById(R.id.setting_cleardata_layout).performClick();

        // Clearing data also ends the session and sends the user to login.
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(AppFacade.getUserManager().getUserInfoCache().isLoggedIn());
        assertEquals(LrLoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsOutOnlyOnConfirm() throws Exception {
        SettingActivity setting = MeSession.settings(MeSession.meTab());
        setting.findViewById(R.id.setting_logout_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves the session as it was.
        confirm.findViewById(R.id.tvCancel).performClick();
        assertTrue(AppFacade.getUserManager().getUserInfoCache().isLoggedIn());

        setting.findViewById(R.id.setting_logout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfime).performClick();
        // Confirm clears both the session manager and the user info cache; the name row falls back
        // to the login text.
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
        assertFalse(AppFacade.getUserManager().getUserInfoCache().isLoggedIn());
        assertEquals("登录/注册", ((TextView) setting.findViewById(R.id.setting_username_tv)).getText().toString());
        assertEquals(LrLoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void debugServerRowRepointsTheSites() throws Exception {
        // A debug build shows the row.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SettingActivity setting = MeSession.settings(MeSession.meTab());
        setting.findViewById(R.id.setting_ip_set_layout).performClick();
        SetIpActivity setIp = AppStart.opened(setting);
        EditText kdSite = (EditText) setIp.findViewById(R.id.ip_et1);
        // The field opens holding the KdSite address now in use.
        assertEquals(AppFacade.getKdSite(), kdSite.getText().toString());
        // A preset fills the fields and clears the stored sites until the save.
        setIp.findViewById(R.id.test_ip1).performClick();
        assertEquals("http://kd.staging.example", kdSite.getText().toString());
        assertEquals("https://kd.prod.example", AppFacade.getKdSite());

        // Both sites point under the stub server's base URL, so requests after the save still
        // reach it.
        String other = server.getBaseUrl() + "/other";
        kdSite.setText(other + "/kd");
        ((EditText) setIp.findViewById(R.id.ip_et2)).setText(other + "/loan");
        setIp.findViewById(R.id.test).performClick();
        assertEquals(other + "/kd", AppFacade.getKdSite());
        assertEquals(other + "/loan", AppFacade.getLoanSite());
        // The micro-site field, left as the preset filled it, is saved along with the two edited
        // ones.
        assertEquals("http://microservice.staging.example", AppFacade.getMicroSite());
        // Saving closes the screen.
        assertTrue(setIp.isFinishing());
    }
}
