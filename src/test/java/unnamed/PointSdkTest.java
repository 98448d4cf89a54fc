package unnamed;

import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;
import com.lanrovan.android.loginregistersdk.activity.LrEmailVerifySucActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubSites;

/** Pages and events reach the analytics SDKs under their names. */
@RunWith(RobolectricTestRunner.class)
public class PointSdkTest {

    @Test
    public void tracksPagesAndEvents() throws Exception {
        // What the app's start does, until the Application is in the build.
        StubSites.start().stop();
        ModuleManager.getInstance().init(RuntimeEnvironment.getApplication(), new AppUserInfo() {
            public long getUserId() { return 0; }
            public String getAccountName() { return null; }
            public String getDeviceToken() { return null; }
            public String getChannel() { return null; }
            public String getAppKey() { return null; }
            public String getToken() { return null; }
            public String getLanguage() { return null; }
            public boolean isDebugMode() { return false; }
            public boolean isLoggedIn() { return false; }
        }, null);
        PointSdk.init(true, RuntimeEnvironment.getApplication().getString(com.jalvotra.daidai.R.string.flurry_key),
                RuntimeEnvironment.getApplication().getString(com.jalvotra.daidai.R.string.lotuseed_key));

        Robolectric.buildActivity(LrEmailVerifySucActivity.class).setup().stop();
        new StatsReporter().reportEvent(6031);

        String pages = Analytics.getLog().toString();
        assertTrue(pages, pages.contains("pageBegin LrEmailVerifySucActivity, pageEnd LrEmailVerifySucActivity"));
        assertTrue(pages, pages.contains("event 6031"));
        String flurry = FlurryAgent.getLog().toString();
        assertTrue(flurry, flurry.contains("startSession " + LrEmailVerifySucActivity.class.getName() + " flurry-app-key"));
        assertTrue(flurry, flurry.contains("event 6031"));
    }
}
