/*
 * Runs the app against a stub server that publishes a general patch, a patch for channel
 * mc00000001 and a patch for one user's id. Opening the Me tab starts the app, which records its
 * version in the patch_store preferences and downloads the first two into files/apatch. Logging in
 * through the login screen then adds the user's patch. The test checks the stored names and the
 * bytes of one file.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.app.activity.HomePageActivity;
import com.jalvotra.kuaidai.app.activity.MeSession;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.idl.client.MD5Util;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.PatchArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;

/**
 * Hot patches from the app's start: the started app holds its patch store to its version and fetches
 * the next general and channel patches; a login fetches the next ones, the user's among them. Each is
 * kept under its own name.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchManagerTest {
    private StubServer server;

    @After
    public void tearDown() {
        // Logging out keeps the session held by UserSessionManager.getInstance from carrying into
        // the next test.
        UserSessionManager.getInstance().logout();
        server.stop();
    }

    @Test
    public void startFetchesTheChannelsPatchesAndALoginTheUsers() throws Exception {
        server = StubSites.start();
        Store.User amy = server.store().addUser("amy", "13800138000", null, MD5Util.checkSum("secret".getBytes()));
        PatchArea.publish(server, "600_1.0.0_1.apatch", "general".getBytes());
        PatchArea.publish(server, "600_1.0.0_1_mc00000001.apatch", "channel".getBytes());
        PatchArea.publish(server, "600_1.0.0_2_" + amy.id + ".apatch", "user".getBytes());
        Context app = RuntimeEnvironment.getApplication();
        File store = new File(app.getFilesDir(), "apatch");

        HomePageActivity home = MeSession.meTab();
        assertEquals("1.0.0", app.getSharedPreferences("patch_store", Context.MODE_PRIVATE).getString("app_version", null));
        // The downloads finish asynchronously, so the test polls until both files are on disk.
        // list() gives null while the apatch folder does not exist yet, hence the null check.
        StubSites.await(() -> store.list() != null && store.list().length == 2);

        home.findViewById(R.id.me_login_layout).performClick();
        LrLoginActivity login = AppStart.opened(home);
        ((EditText) login.findViewById(AppResources.Ids.etAccount)).setText("amy");
        ((EditText) login.findViewById(AppResources.Ids.etPwd)).setText("secret");
        login.findViewById(AppResources.Ids.tvLoginBtn).performClick();
        StubSites.await(() -> store.list().length == 3);

        // The published 600_1.0.0_1_mc00000001.apatch is expected as 1.0.0_mc00000001_1.apatch:
        // the 600 prefix is dropped and the sequence number moves to the end.
        assertEquals(new TreeSet<>(Arrays.asList("1.0.0_1.apatch", "1.0.0_mc00000001_1.apatch", "1.0.0_" + amy.id + "_2.apatch")),
                new TreeSet<>(Arrays.asList(store.list())));
        assertArrayEquals("channel".getBytes(), Files.readAllBytes(new File(store, "1.0.0_mc00000001_1.apatch").toPath()));
    }
}
