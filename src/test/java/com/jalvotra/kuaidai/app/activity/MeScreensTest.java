/*
 * Drives the started app under Robolectric against a stub server, with MeSession logging a user in
 * before each test and logging out and stopping the server after it. Screens are reached in one of
 * two ways: by building an activity directly, or by following the intent a click leaves on the
 * shadow activity, through next() or AppStart.opened. Each test then checks views, toasts,
 * dialogs, the clipboard or what the server's store kept. It covers the More and feedback screens,
 * the help screen's rows, the prompt shown once the server ends the session, and the React
 * screen's native modules and back key.
 */
package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.module.ConfigModule;
import com.jalvotra.kuaidai.module.UrlDispatchModule;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MeArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppFacade;
import unnamed.ReactNativeManager;
import unnamed.UserSessionManager;

/** From the started app: More, feedback, the token-invalid prompt, the React screen; and help. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    /**
     * Replaced in every setUp; tests read its store to seed or check what the server holds.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be up before the login, because the login screen's request goes to it.
        server = StubSites.start();
        MeSession.logIn(server);
    }

    @After
    public void tearDown() {
        // Ends the app's session before the server stops, so the next test starts logged out.
        MeSession.logOut(server);
    }

    /**
     * Pops the next intent that from started, so a later call sees the one after it. It fails
     * unless that intent names type, then builds the activity from the same intent so its extras
     * reach it. If nothing was started, the intent is null and the lookup of its component throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void moreSendsFeedbackTheServerKeeps() throws Exception {
        // The Me tab's settings row opens More only when "isAllowReact" is false, which nothing writes.
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        assertEquals("当前版本 1.0.0", ((TextView) more.findViewById(R.id.tv_version_num)).getText().toString());
        more.findViewById(R.id.about_me_layout).performClick();
        // Only the URL handed over in the kuai_dai_url extra is checked here, not which screen the
        // about row opens.
        assertEquals("https://portal.example/setting/about/product?from=ABOUT_PAGE",
                shadowOf(more).getNextStartedActivity().getStringExtra("kuai_dai_url"));

        more.findViewById(R.id.feedback_layout).performClick();
        // The phone field comes filled with the logged-in user's number, the one MeSession.logIn
        // gives the server.
        FeedbackActivity feedback = next(more, FeedbackActivity.class);
        assertEquals("13800138000", ((EditText) feedback.findViewById(R.id.setting_feedback_phone_et)).getText().toString());
        ((EditText) feedback.findViewById(R.id.setting_feedback_content_et)).setText("还款提醒再早一天");
        // The counter follows the content as it is typed, before any submit: the text set above is
        // eight characters, so the tip reads 8.
        assertEquals("已输入8字", ((TextView) feedback.findViewById(R.id.setting_feedback_tip_tv)).getText().toString());
        feedback.findViewById(R.id.setting_feedback_confirm_btn).performClick();
        // The send is answered from the server off the main thread; await polls until the screen
        // finishes, so the toast and the store are only read once that has happened.
        StubSites.await(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The first item in the server's feedback list of MeArea state is the entry this test
        // sent.
        MeArea.Feedback kept = server.store().area(MeArea.State.class).feedback.get(0);
        assertEquals("还款提醒再早一天", kept.content);
        assertEquals("13800138000", kept.phone);
    }

    @Test
    public void helpCopiesTheServiceAccountsAndDials() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The grid shows six entries.
        assertEquals(6, ((GridView) help.findViewById(R.id.help_grid_view)).getAdapter().getCount());
        help.findViewById(R.id.help_qq).performClick();
        ClipboardManager clipboard = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
        // The row copies the help_qq string resource; it is read back as the first item of the
        // primary clip.
        assertEquals(help.getString(R.string.help_qq), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("QQ号已复制", ShadowToast.getTextOfLatestToast());

        help.findViewById(R.id.help_phone).performClick();
        // ACTION_DIAL only opens the dialer with the number filled in; the call itself is not
        // placed.
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + help.getString(R.string.help_phone), dial.getDataString());
        help.findViewById(R.id.help_online).performClick();
        assertEquals(ServiceActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endedSessionPromptsOverSettingsLogsOutAndLogsInAgain() throws Exception {
        // The user is already logged in by setUp; meTab only brings the started app to its Me tab.
        HomePageActivity home = MeSession.meTab();
        // The same user signs in elsewhere: the server ends the app's session.
        Store.User amy = server.store().findUser("amy");
        // A fresh sign-in of the same user on the server makes the app's token stale, so the
        // settings screen's next request meets an ended session.
        server.store().signIn(amy);
        SettingActivity setting = MeSession.settings(home);

        // The settings screen starts the transparent prompt screen, which hosts the dialog read
        // below.
        TransparentActivity prompt = AppStart.opened(setting);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已过期，请重新登录", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        // The credit row stays empty because its request came back with the ended session.
        assertEquals("", ((TextView) setting.findViewById(R.id.credits_tv)).getText().toString());
        dialog.findViewById(R.id.tvConfimeLonely).performClick();
        // The dialog's only button logs out locally and closes the prompt.
        assertFalse(AppFacade.getUserManager().getUserInfoCache().isLoggedIn());
        assertTrue(prompt.isFinishing());

        // After the prompt closes, it has started the login screen; logging in there as the same
        // user restores a session.
        MeSession.logIn((LrLoginActivity) AppStart.opened(prompt));
        // The new token maps back to the same store user.
        assertEquals(amy, server.store().userByToken(UserSessionManager.getInstance().getToken()));
        // The settings screen started nothing itself: it did not open a second prompt or login
        // screen.
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void reactScreenHasTheAppsModulesAndBackLeavesIt() throws Exception {
        HomePageActivity home = MeSession.meTab();
        home.findViewById(R.id.me_setting_layout).performClick();
        // With no isAllowReact written, the settings row opens the React screen. Its React context
        // only exists once that screen has started the instance manager.
        ReactMainActivity react = AppStart.opened(home);
        ReactContext context = ReactNativeManager.getInstance().getReactInstanceManager().getCurrentReactContext();

        ConfigModule config = context.getNativeModule(ConfigModule.class);
        assertEquals("Config", config.getName());
        final List<Object> heard = new ArrayList<>();
        // One callback serves both outcomes, so heard holds the first argument of whichever one
        // fired; matching the token shows the user info came back.
        Callback answer = args -> heard.add(args[0]);
        config.getUserInfo(answer, answer);
        assertEquals(UserSessionManager.getInstance().getToken(), heard.get(0));

        // A loan path on the KdSite address given to dispatch makes the React screen open
        // LoanWebActivity.
        context.getNativeModule(UrlDispatchModule.class).dispatch(server.siteUrl("KdSite") + "/loan/activity/1");
        assertEquals(LoanWebActivity.class.getName(), shadowOf(react).getNextStartedActivity().getComponent().getClassName());

        // A login the page asked for ends well: the page hears of it.
        Intent login = new Intent(react, LrLoginActivity.class);
        react.startActivityForResult(login, 1);
        // receiveResult delivers RESULT_OK for request 1 to the screen's onActivityResult. The
        // screen then emits a LOGIN_STATUS event, which is the first call recorded toward JS.
        shadowOf(react).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(context.getJSCalls().get(0).startsWith("RCTDeviceEventEmitter.emit [LOGIN_STATUS"));

        // The back key goes to the page, which leaves it to the screen: one round, no loop.
        shadowOf(Looper.getMainLooper()).idle();
        react.onBackPressed();
        // At most ten queued tasks run: if back went to and fro between page and screen, the test
        // fails here instead of hanging.
        for (int i = 0; i < 10 && !react.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(react.isFinishing());
    }
}
