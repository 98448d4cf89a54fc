package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.activity.ValidationActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubserver.IdentArea;
import stubserver.StubServer;
import stubserver.StubSites;

/**
 * The validation screen's second tab: the server's bind page asks for a shopping-account login,
 * whose entry is then bound to the loan and the page told.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingAccountBindTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        UserInfo2 user = UserSessionManager.getInstance().getUserInfo();
        user.uid = 5;
        user.token = "session";
        // On Wi-Fi, as a device is: the web page's user agent names the network by its type name.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    @After
    public void tearDown() {
        UserSessionManager.getInstance().getUserInfo().token = "";
        server.stop();
    }

    @Test
    public void bindsTheAccountTheLoginFound() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidationActivity.class)
                .putExtra("type", "1").putExtra("aid", "13");
        ValidationActivity activity = Robolectric.buildActivity(ValidationActivity.class, intent).setup().get();
        StubSites.await(() -> activity.findViewById(R.id.validation_gridview) != null);
        activity.findViewById(R.id.validation_tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) activity.findViewById(R.id.base_web_webview);
        assertEquals(server.siteUrl("KdSite") + "/loan/validation/taobao?aid=13", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "caimikuaidai://action?name=taobaoLogon&aid=13");
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1003, login.requestCode);
        assertEquals("13", TaskTracker.getInstance().getUserId());

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("ekNbkEntryId", "4001"));
        StubSites.await(() -> shadowOf(page).getLastLoadedUrl().contains("onActionFinish('taobaoLogon',true"));
        List<String> bound = server.store().area(IdentArea.State.class).boundAccounts.get("13");
        assertEquals(List.of("4001"), bound);
        assertTrue(TaskTracker.getInstance().getTaskId() == null);
    }
}
