package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.PatchArea;
import stubserver.StubServer;
import stubserver.StubSites;

/** The general, channel and user patches of the next version are each kept under their own name. */
@RunWith(RobolectricTestRunner.class)
public class PatchManagerTest {

    @Test
    public void keepsEachFetchedPatchUnderItsName() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final StubServer server = StubSites.start();
        PatchArea.publish(server, "7_1.0.0_1.apatch", "general".getBytes());
        PatchArea.publish(server, "7_1.0.0_1_mc9.apatch", "channel".getBytes());
        PatchArea.publish(server, "7_1.0.0_1_55.apatch", "user".getBytes());

        PatchManager.getInstance().initialize(new PatchConfig() {
            public Context getContext() { return context; }
            public int getAppId() { return 7; }
            public String getBaseUrl() { return server.getBaseUrl(); }
            public void onError(Throwable e) { throw new AssertionError(e); }
        });
        PatchManager.getInstance().fetchPatch(55, "9");

        final File dir = new File(context.getFilesDir(), "acme/patch/com.jalvotra.daidai/1.0.0");
        final File store = new File(context.getFilesDir(), "apatch");
        StubSites.await(() -> store.list() != null && store.list().length == 3);
        String[] names = dir.list();
        Arrays.sort(names);
        assertEquals("[1.0.0_1.apatch, 1.0.0_55_1.apatch, 1.0.0_mc9_1.apatch]", Arrays.toString(names));
        assertArrayEquals("channel".getBytes(), Files.readAllBytes(new File(store, "1.0.0_mc9_1.apatch").toPath()));
        server.stop();
    }
}
