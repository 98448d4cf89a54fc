package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.os.Build;
import android.os.Process;

import com.flurry.android.FlurryAgent;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.app.activity.HomePageActivity;
import com.jalvotra.kuaidai.app.activity.MeSession;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.lib.wacvolley.VolleyTools;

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
        MeSession.logOut(server);
    }

    /** The user leaves the app for another, comes back to the screen and, while the upload runs, does more. */
    private void leaveAndComeBack(Activity screen, Runnable meanwhile) throws Exception {
        int before = uploads;
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        shadowOf(manager).setProcesses(List.of(process));
        new Instrumentation().callActivityOnStop(screen);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        new Instrumentation().callActivityOnStart(screen);
        meanwhile.run();
        StubSites.await(() -> uploads == before + 1);
    }

    @Test
    public void startedAppTracksAndUploadsItsEvents() throws Exception {
        // Logged in under a session the server has since ended: the user signed in elsewhere.
        Store.User amy = MeSession.logIn(server);
        server.store().signIn(amy);
        // The Me tab's message center: its opening is an event the app keeps.
        HomePageActivity home = MeSession.meTab();
        home.findViewById(R.id.me_message_center_layout).performClick();
        MessageCenterActivity messages = AppStart.opened(home);
        String pages = Analytics.getLog().toString();
        assertTrue(pages, pages.contains("pageBegin " + HomePageActivity.class.getName()));
        assertTrue(FlurryAgent.getLog().toString().contains("startSession " + HomePageActivity.class.getName()));
        List<UserActionRecord> kept = PointSdk.getDatabase().queryAll();
        assertTrue(kept.stream().anyMatch(event -> event.key == 2176));

        // The upload is refused: the events stay.
        leaveAndComeBack(messages, () -> { });
        assertEquals(kept.size(), PointSdk.getDatabase().queryAll().size());

        // Logged in again, under a live session: the next one takes what is kept and clears what it took.
        MeSession.logOut();
        MeSession.logIn("amy");
        kept = PointSdk.getDatabase().queryAll();
        leaveAndComeBack(messages, () -> messages.findViewById(MessageCenterResources.Id.ivBack).performClick());
        List<UserActionLog> uploaded = server.store().area(StatsArea.State.class).logs.values().iterator().next();
        assertEquals(kept.size(), uploaded.size());
        assertEquals(kept.get(0).key, uploaded.get(0).type);
        // The back tap made during the upload is kept for the next one.
        List<UserActionRecord> left = PointSdk.getDatabase().queryAll();
        assertEquals(1, left.size());
        assertEquals(6279, left.get(0).key);
    }

    @Test
    public void crashReportsCarryTheSignedInUser() throws Exception {
        Store.User amy = MeSession.logIn(server);

        assertEquals(String.valueOf(amy.id), ACRA.getErrorReporter().getCustomData("UID"));
        assertEquals("600", ACRA.getErrorReporter().getCustomData("PLATFORM"));
    }

    @Test
    public void theStartedAppNamesItsDeviceByNoPlaceholder() throws Exception {
        AppStart.toHome();
        // The platform hides the serial and refuses the telephony id, as on a current device.
        assertFalse(Analytics.getLog().toString(), Analytics.getLog().contains("device " + Build.UNKNOWN));
    }
}
