/*
 * Tests the gesture lock from a logged-in app: setting it on password manage, being asked for it
 * on resume and at start, then changing it and turning it off on the account screen. Patterns are
 * drawn by sending touch events to the centers of the dots of the GesturesPwdView inside each
 * dialog. The stored pattern is read back from the preferences under key 9 and decoded with
 * XorCodec. Each test needs the earlier steps done in order, because each dialog comes from the
 * state the previous step left behind.
 */
package com.jalvotra.kuaidai.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.ui.view.GesturesPwdView;
import com.lanrovan.android.loginregistersdk.activity.LrChooseFindPwdWayActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppFacade;
import unnamed.ContextHolder;
import unnamed.SetPwdDialog;
import unnamed.VerifyPwdDialog;
import unnamed.XorCodec;

/**
 * The gesture lock, from the started app: set from password manage (settings), asked for when a
 * screen resumes after the screen went off and when the app starts, changed and turned off from
 * the account screen (the Me tab's user row).
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /**
     * Each test starts its own server and logs in before anything else runs.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        MeSession.logIn(server);
    }

    @After
    public void tearDown() {
        MeSession.logOut(server);
    }

    /** Draws the pattern through the dots (1 to 9, column by column) as a finger would. */
    private static void draw(Dialog dialog, int... dots) throws Exception {
        // Idling first lets the dialog finish its layout, so the view has a size to draw into.
        shadowOf(Looper.getMainLooper()).idle();
        GesturesPwdView view = (GesturesPwdView) dialog.findViewById(R.id.gesturesPwd);
        // Draws the view once onto a bitmap before the dot rectangles are read through reflection,
        // so they hold positions inside the view.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        Field field = GesturesPwdView.class.getDeclaredField("dotRects");
        field.setAccessible(true);
        Rect[] rects = (Rect[]) field.get(view);
        long time = SystemClock.uptimeMillis();
        // Sends one event more than there are dots: for dots 1, 2, 3, 6 the events are DOWN at 1,
        // MOVE at 2, 3 and 6, and UP at 6, as the last index is clamped to the last dot.
        for (int i = 0; i <= dots.length; i++) {
            // Dots are numbered from 1, so dot n is entry n - 1 of the array.
            Rect rect = rects[dots[Math.min(i, dots.length - 1)] - 1];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, rect.centerX(), rect.centerY(), 0));
        }
        // Runs what the lock posts after the finger lifts, such as prompts, toasts and dismissing
        // the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the dialog's prompt line, which changes after each drawing.
     */
    private static String prompt(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvPrompt)).getText().toString();
    }

    /** Password manage, from settings. */
    private static ActivityController<PasswordManageActivity> passwordManage() throws Exception {
        // Password manage is reached from the settings screen of the Me tab, and the controller is
        // returned so a test can pause and resume the screen.
        SettingActivity setting = MeSession.settings(MeSession.meTab());
        setting.findViewById(R.id.setting_pwd_manage_layout).performClick();
        return Robolectric.buildActivity(PasswordManageActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
    }

    @Test
    public void setsTheLockThenAsksForItOnResume() throws Exception {
        ActivityController<PasswordManageActivity> controller = passwordManage();
        PasswordManageActivity manage = controller.get();
        // The login password row leads to the login module's password reset.
        manage.findViewById(R.id.pwd_manage_reset_login_pwd_layout).performClick();
        assertEquals(LrChooseFindPwdWayActivity.class.getName(),
                shadowOf(manage).getNextStartedActivity().getComponent().getClassName());

        CheckBox lockSwitch = (CheckBox) manage.findViewById(R.id.pwd_manage_swith_btn);
        lockSwitch.setChecked(true);
        Dialog set = ShadowDialog.getLatestDialog();
        assertTrue(set instanceof SetPwdDialog);
        // A pattern of three dots is rejected, and four is the least accepted.
        draw(set, 1, 2, 3);
        assertEquals("至少连接4个点，请重新绘制", ShadowToast.getTextOfLatestToast());
        // The first valid drawing only asks for a second one to confirm it.
        draw(set, 1, 2, 3, 6);
        assertEquals("请再次绘制解锁图案", prompt(set));
        draw(set, 1, 2, 3, 6);
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isShowing());
        // The pattern is stored as the dot numbers in drawn order.
        assertEquals("1236", XorCodec.decode(AppFacade.getPreferences().getString(9, null)));
        assertTrue(lockSwitch.isChecked());
        assertTrue(manage.findViewById(R.id.pwd_manage_reset_local_pwd_layout).isShown());

        // The screen goes off and on: the screen asks for the pattern as it resumes.
        manage.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the main looper, so it must be handled before the screen
        // resumes.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        Dialog lock = ShadowDialog.getLatestDialog();
        // The pause and resume after the screen went off show the verify dialog, with the mask
        // covering the screen.
        assertTrue(lock instanceof VerifyPwdDialog && lock.isShowing());
        assertTrue(manage.findViewById(R.id.peepMask).isShown());

        draw(lock, 1, 4, 7, 8);
        // A wrong pattern is counted, and the prompt shows how many tries remain.
        assertEquals("密码错误，还可以再输入4次", prompt(lock));
        draw(lock, 1, 2, 3, 6);
        // The right pattern closes the dialog and removes the mask.
        assertFalse(lock.isShowing());
        assertFalse(manage.findViewById(R.id.peepMask).isShown());
        // The debug mode flag stays off after unlocking.
        assertFalse(((ContextHolder) RuntimeEnvironment.getApplication()).isDebugMode());
    }

    @Test
    public void startedAppAsksForTheLockThenTheAccountChangesAndTurnsItOff() throws Exception {
        // The lock set on password manage's switch.
        ((CheckBox) passwordManage().get().findViewById(R.id.pwd_manage_swith_btn)).setChecked(true);
        // The first drawing sets the pattern and the second, on the same dialog, confirms it.
        draw(ShadowDialog.getLatestDialog(), 1, 2, 3, 6);
        draw(ShadowDialog.getLatestDialog(), 1, 2, 3, 6);

        // Starting the app again with a lock set shows the verify dialog on top of the home
        // screen.
        HomePageActivity home = MeSession.meTab();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock instanceof VerifyPwdDialog && lock.isShowing());
        draw(lock, 1, 2, 3, 6);
        assertFalse(lock.isShowing());

        home.findViewById(R.id.me_login_layout).performClick();
        PersonInfoActivity account = AppStart.opened(home);
        CheckBox lockSwitch = (CheckBox) account.findViewById(R.id.person_info_switch_btn);
        assertTrue(lockSwitch.isChecked());
        assertTrue(account.findViewById(R.id.person_info_change_local_pwd_layout).isShown());
        account.findViewById(R.id.person_info_change_local_pwd_layout).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        // Changing the lock asks first for the current pattern.
        assertEquals("请绘制原解锁图案", prompt(change));
        draw(change, 1, 2, 3, 6);
        assertEquals("请绘制新的解锁图案", prompt(change));
        // The new pattern is drawn twice, the second time to confirm it.
        draw(change, 7, 8, 9, 6);
        draw(change, 7, 8, 9, 6);
        assertEquals("7896", XorCodec.decode(AppFacade.getPreferences().getString(9, null)));

        // Turning the switch off opens a dialog that asks for the current pattern.
        lockSwitch.setChecked(false);
        Dialog off = ShadowDialog.getLatestDialog();
        draw(off, 7, 8, 9, 6);
        assertEquals("手势密码已清除", ShadowToast.getTextOfLatestToast());
        // Once the lock is cleared the stored pattern is gone, so the read gives the default null.
        assertEquals(null, AppFacade.getPreferences().getString(9, null));
        assertFalse(account.findViewById(R.id.peepMask).isShown());
        assertFalse(lockSwitch.isChecked());
        // The row to change the pattern hides once the lock is off.
        assertFalse(account.findViewById(R.id.person_info_change_local_pwd_layout).isShown());
    }
}
