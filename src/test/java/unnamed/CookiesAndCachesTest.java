/*
 * Three Robolectric tests of local storage. One checks cookies moving from AppFacade's cookie
 * store into the WebView CookieManager and back into a PersistentCookieStore. One checks
 * PrefsCache, which writes to the "BC_CO" preferences in encrypted form with an LruStringCache in
 * front. One checks CacheStore's save, load and clear. No server is started; StubSites.await is
 * used only to run the main looper until an asynchronous write or load has finished.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import com.lanrovan.sdk.bindacc.protocol.result.BAABrokerListResult;
import com.loopj.android.http.PersistentCookieStore;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubSites;

/**
 * The app's cookies go into the web pages and back, and the next start restores them; a cached
 * answer is stored encrypted, read back once the memory copy is gone, and removed; the
 * bind-accounts cache reads back what it wrote to disk, and nothing once cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class CookiesAndCachesTest {

    @Test
    public void cookiesSyncToWebPagesSaveTheirChangesAndRestore() {
        Application app = RuntimeEnvironment.getApplication();
        BasicClientCookie session = new BasicClientCookie("kdtoken", "a1");
        // The domain and path let the sync match the cookie to the address checked below.
        session.setDomain("kd.site.example");
        session.setPath("/");
        AppFacade.getCookieStore().addCookie(session);

        CookieHelper.syncCookiesToWebView(app);
        // CookieManager returns only name=value for the domain.
        assertEquals("kdtoken=a1", CookieManager.getInstance().getCookie("kd.site.example"));

        CookieManager.getInstance().setCookie("kd.site.example", "kdtoken=b2");
        CookieHelper.saveCookiesFromWebView();
        // A fresh PersistentCookieStore reads from storage, so b2 here shows that the web view's
        // change was saved, not just held in memory.
        assertEquals("b2", new PersistentCookieStore(app).getCookies().get(0).getValue());
    }

    @Test
    public void prefsCacheWritesEncryptedReadsBackAndRemoves() throws Exception {
        final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("BC_CO", 0);
        String answer = "{\"code\":0,\"data\":[]}";

        PrefsCache.putCachedString("BC_CO", 0, "bank_card_result", answer);
        // The write is asynchronous, so the test waits until the key appears in preferences.
        StubSites.await(() -> prefs.contains("bank_card_result"));
        assertNotEquals(answer, prefs.getString("bank_card_result", null));

        // Evicting the memory copy forces the next read to come from preferences and be decrypted.
        LruStringCache.getInstance().evictAll();
        assertEquals(answer, PrefsCache.getCachedString("BC_CO", 0, "bank_card_result"));

        PrefsCache.removeCachedString("BC_CO", 0, "bank_card_result");
        assertNull(PrefsCache.getCachedString("BC_CO", 0, "bank_card_result"));
    }

    private static BAABrokerListResult.Data load() throws InterruptedException {
        final Object[] loaded = new Object[1];
        // done is separate from loaded, so a load that yields null still ends the wait.
        final boolean[] done = new boolean[1];
        CacheStore.loadCache(BAABrokerListResult.Data.class, "BAABrokerListResult").subscribe(data -> {
            loaded[0] = data;
            done[0] = true;
        });
        StubSites.await(() -> done[0]);
        return (BAABrokerListResult.Data) loaded[0];
    }

    @Test
    public void cacheStoreWritesReadsAndClears() throws Exception {
        BAABrokerListResult.Data data = new BAABrokerListResult.Data();
        data.lastModTime = 1234L;
        assertTrue(CacheStore.saveCache(data, "BAABrokerListResult"));
        assertEquals(1234L, load().lastModTime);

        assertTrue(CacheStore.hasCache());
        // Once hasCache has returned true, the next load yields null.
        assertNull(load());
    }
}
