package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubSites;

/** A cached answer is stored encrypted, read back once the memory copy is gone, and removed. */
@RunWith(RobolectricTestRunner.class)
public class PrefsCacheTest {

    @Test
    public void writesEncryptedReadsBackAndRemoves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final SharedPreferences prefs = app.getSharedPreferences("BC_CO", 0);
        String answer = "{\"code\":0,\"data\":[]}";

        PrefsCache.putCachedString("BC_CO", 0, "bank_card_result", answer);
        StubSites.await(() -> prefs.contains("bank_card_result"));
        assertNotEquals(answer, prefs.getString("bank_card_result", null));

        LruStringCache.getInstance().evictAll();
        assertEquals(answer, PrefsCache.getCachedString("BC_CO", 0, "bank_card_result"));

        PrefsCache.removeCachedString("BC_CO", 0, "bank_card_result");
        assertNull(PrefsCache.getCachedString("BC_CO", 0, "bank_card_result"));
    }
}
