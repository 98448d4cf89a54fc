package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanrovan.lib.wacvolley.VolleyTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StatsArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;

/** Events kept in lib.point go up to the stand-in server when the app comes to the front and are cleared once taken; a refused upload keeps them. */
@RunWith(RobolectricTestRunner.class)
public class UserActionUploaderTest {

    @Test
    public void uploadsOnForegroundThenClearsAndKeepsWhatIsRefused() throws Exception {
        StubServer server = StubSites.start();
        final String[] token = {null};
        // TEMP bootstrap until the Application does it
        ModuleManager.getInstance().init(RuntimeEnvironment.getApplication(), new AppUserInfo() {
            public long getUserId() { return 0; }
            public String getAccountName() { return token[0] == null ? null : "amy"; }
            public String getDeviceToken() { return null; }
            public String getChannel() { return null; }
            public String getAppKey() { return token[0]; }
            public String getToken() { return token[0]; }
            public String getLanguage() { return null; }
            public boolean isDebugMode() { return false; }
            public boolean isLoggedIn() { return token[0] != null; }
        }, null);
        PointSdk.init(true, null, null);
        if (!EventKeyRegistry.isRegistered(2176)) StatsReporter.registerDefaultEvents();

        final int[] uploads = {0};
        VolleyTools.getDefaultRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith("/upload/useraction")) {
                uploads[0]++;
            }
        });

        // Signed in under a session the server has since ended: the upload is refused, the event stays.
        Store.User amy = server.store().addUser("amy", null, null, null);
        token[0] = server.store().signIn(amy);
        server.store().signIn(amy);
        new StatsReporter().reportEventLong(2177, 9L);
        Robolectric.buildActivity(Activity.class).setup();
        StubSites.await(() -> uploads[0] == 1);
        assertEquals(2177, PointSdk.getDatabase().queryAll().get(0).key);

        // Under a live session the next upload is taken and the log cleared.
        token[0] = server.store().signIn(amy);
        UserActionUploader.getInstance().upload();
        StubSites.await(() -> uploads[0] == 2);
        UserActionLog uploaded = server.store().area(StatsArea.State.class).logs.get("amy").get(0);
        assertEquals(2177, uploaded.type);
        assertEquals("9", uploaded.info);
        assertTrue(PointSdk.getDatabase().queryAll().isEmpty());
        server.stop();
    }
}
