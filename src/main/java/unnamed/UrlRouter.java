package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalvotra.kuaidai.app.activity.LoanWebActivity;

/**
 * Finds the screen a link opens: a web link opens in LoanWebActivity; an app link
 * (lanrovan://native?act=ACTION) becomes an intent with that action; any other link opens
 * nothing.
 */
public class UrlRouter {

    private final Activity activity;
    private final String url;
    private Intent intent;

    public UrlRouter(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * True when the link names a screen; getIntent() then opens it.
     */
    public boolean route() {
        Uri uri = Uri.parse(url);
        if (isHttpScheme(uri.getScheme())) {
            intent = new Intent(activity, LoanWebActivity.class);
            intent.putExtra("kuai_dai_url", url);
        } else if (isAppScheme(uri.getScheme()) && isNativeScheme(uri.getHost())
                && uri.getQueryParameter("act") != null) {
            intent = new Intent(uri.getQueryParameter("act"));
        }
        return intent != null;
    }

    public Intent getIntent() {
        return intent;
    }

    public static boolean isHttpScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean isAppScheme(String scheme) {
        return "lanrovan".equalsIgnoreCase(scheme);
    }

    public static boolean isNativeScheme(String host) {
        return "native".equalsIgnoreCase(host);
    }

    /**
     * The link a page gives to close itself: lanrovan://close.
     */
    public static boolean isLanrovanCloseUrl(String url) {
        Uri uri = Uri.parse(url);
        return isAppScheme(uri.getScheme()) && "close".equalsIgnoreCase(uri.getHost());
    }
}
