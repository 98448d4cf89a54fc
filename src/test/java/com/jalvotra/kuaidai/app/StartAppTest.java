/*
 * Drives the app's start through the helpers AppStart and Screens, against a stub server that
 * StubSites.start() brings up before each test and that is stopped after it. Each test reads or
 * changes the server's HomeArea.State and then reaches the splash, the home screen or a dialog,
 * awaiting the asynchronous results with StubSites.await. The first test walks the three home
 * tabs, the other two check how the update answer is stored in the preferences and whether a
 * dialog follows on the home screen.
 */
package com.jalvotra.kuaidai.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.activity.HomePageActivity;
import com.jalvotra.kuaidai.app.activity.LaunchActivity;
import com.jalvotra.kuaidai.ui.view.TabLayout;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.HomeArea;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppFacade;

/**
 * The app's start: from the Application and LaunchActivity to the home screen, against the
 * stand-in server. Run alone it is the start command: it prints each screen's texts and writes
 * its picture under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    /**
     * Made fresh for each test, so a state change in one test never leaks into the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsFromSplashToHomeTabsWithServerData() throws Exception {
        // A null intent starts the splash as the launcher would.
        LaunchActivity launch = AppStart.splash(null);
        Screens.capture(launch, "splash");

        HomePageActivity home = AppStart.next(launch);
        TextView firstLoan = (TextView) home.findViewById(R.id.tv_loan_title_1st);
        GridView services = (GridView) home.findViewById(R.id.service_grid_view);
        // The loan title and the service grid are filled from server answers that arrive later, so
        // the captures wait for both.
        StubSites.await(() -> firstLoan.getText().length() > 0 && services.getAdapter() != null);
        List<String> loanTab = Screens.capture(home, "home_loan");
        assertTrue(loanTab.containsAll(List.of("工薪贷", "最高5万，当天到账", "生意贷", "借款", "服务", "我的")));
        // The service grid is expected to hold exactly four entries from the server.
        assertEquals(4, services.getAdapter().getCount());

        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab);
        // Tab positions are 0, 1 and 2 in the order of the tab bar; clickTab walks to the second
        // and then the third.
        clickTab(tabs, 1);
        Screens.capture(home, "home_service");
        clickTab(tabs, 2);
        List<String> meTab = Screens.capture(home, "home_me");
        // No one is logged in, so the Me tab shows the login button text.
        assertTrue(meTab.contains(home.getString(R.string.login_btn)));
        // The default passed is true, so this passes only if visiting the Me tab wrote false for
        // that key.
        assertFalse(AppFacade.getPreferences().getBoolean("tab_me_red", true));
    }

    @Test
    public void updateAnswerIsStoredAndAForcedOneAsked() throws Exception {
        // The state is changed before the splash starts, so the launch's update check already gets
        // this version.
        HomeArea.State state = server.store().area(HomeArea.State.class);
        state.latestVersion = "1.1.0";
        state.updateInfo = "修复已知问题";
        state.forcedUpdate = true;
        LaunchActivity launch = AppStart.splash(null);
        // The answer is stored asynchronously, so the test waits for the flag before reading the
        // other keys.
        StubSites.await(() -> AppFacade.getPreferences().getBoolean("IsUpdateResultSet", false));
        assertTrue(AppFacade.getPreferences().getBoolean("update_is_forced", false));
        assertEquals("1.1.0", AppFacade.getPreferences().getString("update_version_num", null));

        AppStart.next(launch);
        // The forced update dialog is expected only once the home screen is up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.capture(dialog, "update_forced").contains("修复已知问题"));
    }

    @Test
    public void noUpdateClearsTheStoredAnswer() throws Exception {
        // A launch stores the server's update answer; then the server has no newer version.
        HomeArea.State state = server.store().area(HomeArea.State.class);
        // A newer version on the first launch makes the app store an answer that it should show.
        state.latestVersion = "1.1.0";
        AppStart.splash(null);
        StubSites.await(() -> AppFacade.getPreferences().getBoolean("update_is_need_show", false));
        state.latestVersion = "1.0.0";

        LaunchActivity launch = AppStart.splash(null);
        // On the second launch the server has no newer version, so the test waits for the stored
        // flag to turn back to false.
        StubSites.await(() -> !AppFacade.getPreferences().getBoolean("IsUpdateResultSet", false));
        AppStart.next(launch);
        // No dialog was shown at any point in this test, not even the update one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void clickTab(TabLayout tabs, int position) {
        // The tab buttons are the children of the TabLayout's first child, indexed by position.
        ViewGroup container = (ViewGroup) tabs.getChildAt(0);
        container.getChildAt(position).performClick();
        // One second of main looper time lets the tab switch and its posted work finish before the
        // next capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
