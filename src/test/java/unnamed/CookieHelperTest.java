package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.webkit.CookieManager;

import com.loopj.android.http.PersistentCookieStore;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's cookies go into the web pages and back, and the next start restores them. */
@RunWith(RobolectricTestRunner.class)
public class CookieHelperTest {

    @Test
    public void syncsToWebPagesSavesTheirChangesAndRestores() {
        Application app = RuntimeEnvironment.getApplication();
        BasicClientCookie session = new BasicClientCookie("kdtoken", "a1");
        session.setDomain("kd.site.example");
        session.setPath("/");
        AppFacade.getCookieStore().addCookie(session);

        CookieHelper.syncCookiesToWebView(app);
        assertEquals("kdtoken=a1", CookieManager.getInstance().getCookie("kd.site.example"));

        CookieManager.getInstance().setCookie("kd.site.example", "kdtoken=b2");
        CookieHelper.saveCookiesFromWebView();
        assertEquals("b2", new PersistentCookieStore(app).getCookies().get(0).getValue());
    }
}
