package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.app.activity.HomePageActivity;
import com.jalvotra.kuaidai.ui.view.TabLayout;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.jalvotra.kuaidai.mode.remote.result.UserInfo;
import com.jalvotra.kuaidai.mode.remote.result.UserInfoResult;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.time.Duration;
import java.util.List;

import org.acra.ACRA;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StatsArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;

/**
 * The started app tracks its pages and events; the events it keeps in lib.point go up to the
 * stand-in server each time the app comes back to the front, and are cleared once taken; an
 * upload the server refuses keeps them. Its crash reports carry the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppEventsTest {
    private StubServer server;
    private int uploads;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        VolleyTools.getDefaultRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith("/upload/useraction")) {
                uploads++;
            }
        });
    }

    @After
    public void tearDown() {
        UserSessionManager.getInstance().logout();
        server.stop();
    }

    private static void signIn(String token) {
        TokenResponse session = new TokenResponse();
        session.token = token;
        session.refreshToken = "refresh";
        UserSessionManager.getInstance().updateToken(session);
    }

    /** The user leaves the app for another and comes back to the screen. */
    private void leaveAndComeBack(Activity screen) throws Exception {
        int before = uploads;
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        shadowOf(manager).setProcesses(List.of(process));
        new Instrumentation().callActivityOnStop(screen);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        new Instrumentation().callActivityOnStart(screen);
        StubSites.await(() -> uploads == before + 1);
    }

    @Test
    public void startedAppTracksAndUploadsItsEvents() throws Exception {
        // Signed in under a session the server has since ended.
        Store.User amy = server.store().addUser("amy", null, null, null);
        signIn(server.store().signIn(amy));
        server.store().signIn(amy);
        HomePageActivity home = AppStart.toHome();
        // The Me tab's message center: its opening is an event the app keeps.
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.me_message_center_layout).performClick();
        MessageCenterActivity messages = AppStart.opened(home);
        String pages = Analytics.getLog().toString();
        assertTrue(pages, pages.contains("pageBegin " + HomePageActivity.class.getName()));
        assertTrue(FlurryAgent.getLog().toString().contains("startSession " + HomePageActivity.class.getName()));
        List<UserActionRecord> kept = PointSdk.getDatabase().queryAll();
        assertTrue(kept.stream().anyMatch(event -> event.key == 2176));

        // The upload is refused: the events stay.
        leaveAndComeBack(messages);
        assertEquals(kept.size(), PointSdk.getDatabase().queryAll().size());

        // Under a live session the next one is taken and the log cleared.
        signIn(server.store().signIn(amy));
        leaveAndComeBack(messages);
        List<UserActionLog> uploaded = server.store().area(StatsArea.State.class).logs.values().iterator().next();
        assertEquals(kept.size(), uploaded.size());
        assertEquals(kept.get(0).key, uploaded.get(0).type);
        assertTrue(PointSdk.getDatabase().queryAll().isEmpty());
    }

    @Test
    public void crashReportsCarryTheSignedInUser() {
        UserInfoResult result = new UserInfoResult();
        result.userInfo = new UserInfo();
        result.userInfo.uid = 42;
        result.userInfo.account = "amy";
        AppFacade.getUserManager().getUserInfoCache().updateUserInfo(result);

        assertEquals("42", ACRA.getErrorReporter().getCustomData("UID"));
        assertEquals("600", ACRA.getErrorReporter().getCustomData("PLATFORM"));
    }
}
