/*
 * Tests the account screen that opens from the Me tab's user row, reading its rows and binding an
 * email or a mobile number through the stub server. MeSession logs a user into the server's Store,
 * and the returned Store.User is checked afterwards to see what the server recorded. Each child
 * screen is built from the intent its parent sent, through AppStart.opened. The mobile test reads
 * the SMS code the server generated from MeArea.State, and it drives the main looper by hand to
 * follow the resend countdown.
 */
package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.MeArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppFacade;

/** Account info from the Me tab's user row, and binding an email or a mobile from it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Started fresh for each test; tearDown logs the session out again.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
    }

    @After
    public void tearDown() {
        MeSession.logOut(server);
    }

    /**
     * The account screen is built from the intent that the click on the user row sent, so the home
     * screen must be on the Me tab first.
     */
    private static PersonInfoActivity openAccount(HomePageActivity home) throws Exception {
        home.findViewById(R.id.me_login_layout).performClick();
        return AppStart.opened(home);
    }

    /**
     * Reads a TextView's current text; the id must belong to a TextView on that activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountAndBindsAnEmail() throws Exception {
        Store.User user = MeSession.logIn(server);
        HomePageActivity home = MeSession.meTab();
        PersonInfoActivity account = openAccount(home);
        assertEquals("amy", text(account, R.id.person_info_username_tv));
        // The phone number is shown masked, with only its first three and last four digits.
        assertEquals("138****8000", text(account, R.id.person_info_user_phone_tv));
        assertEquals("未绑定", text(account, R.id.person_info_user_email_tv));
        // The phone row is disabled because this user already has a phone bound.
        assertFalse(account.findViewById(R.id.person_info_user_phone_layout).isEnabled());

        account.findViewById(R.id.person_info_user_email_layout).performClick();
        BindEmailActivity bind = AppStart.opened(account);
        // With the email field empty the confirm button stays disabled, so the next line calls
        // submitEmail directly to reach the empty-email check.
        assertFalse(bind.findViewById(R.id.bind_confirm_btn).isEnabled());
        bind.submitEmail();
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.bind_email_et)).setText("amy@example.com");
        // Once text is entered the button is enabled and the click sends the binding to the
        // server.
        bind.findViewById(R.id.bind_confirm_btn).performClick();
        // The screen closes only after the server's answer has come back.
        StubSites.await(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The server wrote the new email into the same Store.User object that logIn returned.
        assertEquals("amy@example.com", user.email);

        // Reopening rebuilds the screen, so it shows the bound email and disables that row.
        PersonInfoActivity again = openAccount(home);
        assertEquals("amy@example.com", text(again, R.id.person_info_user_email_tv));
        assertFalse(again.findViewById(R.id.person_info_user_email_layout).isEnabled());

        // Logging out clears the cached login state and closes the account screen at once.
        again.findViewById(R.id.person_info_logout).performClick();
        assertFalse(AppFacade.getUserManager().getUserInfoCache().isLoggedIn());
        assertTrue(again.isFinishing());
    }

    @Test
    public void bindsAMobileWithTheSmsCodeAfterAWrongOne() throws Exception {
        // Logging in with a null phone leaves the mobile unbound, so the phone row stays enabled.
        Store.User user = MeSession.logIn(server, "amy", null);
        PersonInfoActivity account = openAccount(MeSession.meTab());
        assertEquals("未绑定", text(account, R.id.person_info_user_phone_tv));
        account.findViewById(R.id.person_info_user_phone_layout).performClick();
        BindMobileActivity bind = AppStart.opened(account);

        TextView captcha = (TextView) bind.findViewById(R.id.bind_mobile_captcha);
        ((EditText) bind.findViewById(R.id.bind_mobile_et1)).setText("13900139000");
        // Asking for a code disables the button until its countdown ends.
        captcha.performClick();
        assertFalse(captcha.isEnabled());
        MeArea.State state = server.store().area(MeArea.State.class);
        // The server records each code it sends under the number, so the test waits for that
        // entry.
        StubSites.await(() -> state.smsCodes.containsKey("13900139000"));
        // Runs the timer work that was posted while the request was pending, so the countdown text
        // is set.
        shadowOf(Looper.getMainLooper()).idle();
        // The resend timer has started (a second may already have passed while the code was sent).
        assertTrue(captcha.getText().toString().matches("(60|59)秒后重发"));

        EditText code = (EditText) bind.findViewById(R.id.bind_mobile_et2);
        String sent = state.smsCodes.get("13900139000");
        // Keeps the first five characters and replaces the sixth: "123456" becomes "123450" and
        // "123450" becomes "123451", so the code is always wrong but only by its last character.
        code.setText(sent.substring(0, 5) + (sent.endsWith("0") ? "1" : "0"));
        bind.findViewById(R.id.bind_mobile_confirm).performClick();
        // The rejection arrives asynchronously; the screen must stay open after it.
        StubSites.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());

        code.setText(sent);
        bind.findViewById(R.id.bind_mobile_confirm).performClick();
        StubSites.await(bind::isFinishing);
        // The binding screen reports success to its caller before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13900139000", user.phone);
        // The app's cached user info is updated as well as the server's record.
        assertEquals("13900139000", AppFacade.getUserManager().getUserInfoCache().getMobile());

        // Moving 61 seconds past the start of the 60-second countdown ends it, restoring the
        // button text and enabling it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", captcha.getText().toString());
        assertTrue(captcha.isEnabled());
    }
}
