package unnamed;

import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;
import com.lanrovan.android.loginregistersdk.activity.LrEmailVerifySucActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Once the app has started its analytics, pages and events reach the analytics SDKs under their names. */
@RunWith(RobolectricTestRunner.class)
public class PointSdkTest {

    @Test
    public void tracksPagesAndEvents() {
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
