package unnamed;

import android.webkit.WebView;

/**
 * Makes a WebView that runs JavaScript safe to show outside pages in.
 */
public class WebViewUtils {

    private WebViewUtils() {
    }

    /**
     * Takes away the platform's own script interfaces, through which a page could reach Java, and
     * the page's access to local files.
     */
    public static void setup(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setAllowFileAccess(false);
    }
}
