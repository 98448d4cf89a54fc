package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;


import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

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
        // The device is on Wi-Fi, as a phone is; Robolectric's default mobile network has no subtype name.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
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
     * The page the web view has loaded, as the server answers the request the view makes (the address,
     * headers and cookies the app gave it); fails unless the answer is 200.
     */
    public static String page(WebView web) throws Exception {
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // Sent as a browser sends it: characters outside ASCII percent-encoded.
        HttpURLConnection connection = (HttpURLConnection) new URL(URI.create(url).toASCIIString()).openConnection();
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        if (headers != null) {
            headers.forEach(connection::setRequestProperty);
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }
        if (connection.getResponseCode() != 200) {
            throw new AssertionError(url + " answered " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The href of the page's link with this text, which the user taps. */
    public static String link(String html, String text) {
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        if (!link.find()) {
            throw new AssertionError("no link " + text);
        }
        return link.group(1).replace("&amp;", "&");
    }

    /** The address the page's script sends its web view to (location.href), as the page runs. */
    public static String script(String html) {
        Matcher script = Pattern.compile("location.href='([^']*)'").matcher(html);
        if (!script.find()) {
            throw new AssertionError("no script");
        }
        return script.group(1);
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
