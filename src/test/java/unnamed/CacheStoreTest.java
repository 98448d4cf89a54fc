package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrovan.sdk.bindacc.protocol.result.BAABrokerListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubSites;

/** The bind-accounts cache: an entry written to disk is read back, and is gone once the cache is cleared. */
@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    private static BAABrokerListResult.Data load() throws InterruptedException {
        final Object[] loaded = new Object[1];
        final boolean[] done = new boolean[1];
        CacheStore.loadCache(BAABrokerListResult.Data.class, "BAABrokerListResult").subscribe(data -> {
            loaded[0] = data;
            done[0] = true;
        });
        StubSites.await(() -> done[0]);
        return (BAABrokerListResult.Data) loaded[0];
    }

    @Test
    public void writesReadsAndClears() throws Exception {
        BAABrokerListResult.Data data = new BAABrokerListResult.Data();
        data.lastModTime = 1234L;
        assertTrue(CacheStore.saveCache(data, "BAABrokerListResult"));
        assertEquals(1234L, load().lastModTime);

        assertTrue(CacheStore.hasCache());
        assertNull(load());
    }
}
