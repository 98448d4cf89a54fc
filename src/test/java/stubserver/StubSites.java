package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;


import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import unnamed.BaaSdk;
import unnamed.ChannelInitializer;
import unnamed.LoginRegisterManager;
import unnamed.MsgCenterClient;
import unnamed.PointSdk;
import unnamed.SdkBootstrap;
import unnamed.SiteSettings;

/**
 * For tests: starts the stand-in server on a free port and points every site setting at it.
 */
public final class StubSites {

    private StubSites() {
    }

    public static StubServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = stored();

        // Re-point the clients as the SetIp screen does after saving (SdkBootstrap.init sets the
        // RPC locations there).
        String financeSite = SiteSettings.getSite("FinanceSite");
        SdkBootstrap.init(app, financeSite);
        LoginRegisterManager.setBaseUrl(SiteSettings.getSite("UserCenterSite"));
        PointSdk.getApi().setBaseUrl(SiteSettings.getSite("MoneySite"));
        BaaSdk.getCacheStore().setBaseUrl(SiteSettings.getSite("MoneySite"));
        ChannelInitializer.init(SiteSettings.getSite("BBSSite"));
        MsgCenterClient.setBaseUrl(SiteSettings.getSite("MsgCenterSite"));
        MsgCenterClient.setBasicUrl(SiteSettings.getSite("BannerSite"));
        return server;
    }

    /**
     * Starts the stand-in server on a free port and stores every site setting at it, as an earlier
     * run's SetIp save left them: no client is re-pointed.
     */
    public static StubServer stored() throws Exception {
        StubServer server = new StubServer(0).start();
        SharedPreferences.Editor editor = SiteSettings.getPreferences().edit();
        for (String key : StubServer.SITE_KEYS) {
            editor.putString(key, server.siteUrl(key));
        }
        editor.commit();
        return server;
    }

    /**
     * Runs the main looper until done holds, for at most thirty seconds.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
