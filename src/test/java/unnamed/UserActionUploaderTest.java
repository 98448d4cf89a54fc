package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanrovan.lib.wacvolley.VolleyTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StatsArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;

/** Events kept in lib.point go up to the stand-in server when the app comes to the front and are cleared once taken; a refused upload keeps them. */
@RunWith(RobolectricTestRunner.class)
public class UserActionUploaderTest {

    private static void signIn(String token) {
        TokenResponse session = new TokenResponse();
        session.token = token;
        session.refreshToken = "refresh";
        UserSessionManager.getInstance().updateToken(session);
    }

    @Test
    public void uploadsOnForegroundKeepsWhatIsRefusedAndClearsWhatIsTaken() throws Exception {
        StubServer server = StubSites.start();
        final int[] uploads = {0};
        VolleyTools.getDefaultRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith("/upload/useraction")) {
                uploads[0]++;
            }
        });

        // Signed in under a session the server has since ended: the upload is refused, the event stays.
        Store.User amy = server.store().addUser("amy", null, null, null);
        signIn(server.store().signIn(amy));
        server.store().signIn(amy);
        new StatsReporter().reportEventLong(2177, 9L);
        Robolectric.buildActivity(Activity.class).setup();
        StubSites.await(() -> uploads[0] == 1);
        assertEquals(2177, PointSdk.getDatabase().queryAll().get(0).key);

        // Under a live session the next upload is taken and the log cleared.
        signIn(server.store().signIn(amy));
        UserActionUploader.getInstance().upload();
        StubSites.await(() -> uploads[0] == 2);
        UserActionLog uploaded = server.store().area(StatsArea.State.class).logs.values().iterator().next().get(0);
        assertEquals(2177, uploaded.type);
        assertEquals("9", uploaded.info);
        assertTrue(PointSdk.getDatabase().queryAll().isEmpty());
        server.stop();
    }
}
