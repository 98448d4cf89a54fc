/*
 * Connects a WebView's page events to the Activity that hosts it. When the page asks to close its
 * window, the hosting Activity is finished. Each JavaScript console message is written to the
 * debug log under the "js" tag. Every other callback defers to BaseWebChromeClient, which is given
 * the stat report URL and callback class at construction.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

public class ActivityChromeClient extends BaseWebChromeClient {
    /**
     * May be null, in which case onCloseWindow runs only the base handling and leaves the screen
     * open.
     */
    private Activity activity;

    public ActivityChromeClient(Activity activity, String statReportUrl,
                                Class callback) {
        super(statReportUrl, callback);
        this.activity = activity;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // The base handling runs first, so the Activity is finished only after it returns.
        super.onCloseWindow(window);
        if (activity != null)
            activity.finish();
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message,
                                    JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A null message is logged as an empty string instead of being dereferenced, and it is
        // still passed to the base class, whose return value is returned.
        LogUtils.debug("js", consoleMessage == null ? "" : consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }
}
