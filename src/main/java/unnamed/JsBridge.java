package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

/**
 * What a finance web page may call as window.web: each public static method taking the page's
 * WebView first (see BaseWebChromeClient).
 */
public class JsBridge {

    private JsBridge() {
    }

    /**
     * The answer a page's call to a BaseJsCallHandler gets back.
     */
    public interface Callback {
        void onResult(String answer);
    }

    /**
     * The page tells whether it has a "close" link (the link's tag name, "A" for one): while it
     * has, the back key closes the screen instead of going back in the page's history.
     */
    public static void close(WebView webView, String tagName) {
        Intent intent = new Intent("lanrovan_finance_web_js_action");
        intent.putExtra("lanrovan_finance_web_js_action_type", "lanrovan_finance_web_js_action_set_close");
        intent.putExtra("lanrovan_finance_web_js_action_value", "a".equalsIgnoreCase(tagName));
        LocalBroadcastManager.getInstance(webView.getContext()).sendBroadcast(intent);
    }
}
