/*
 * Opens the URL from the "pushOpenUrl" intent extra in a JavaScript-enabled WebView. It finishes
 * at once when the extra is missing and loads a fixed page when the URL is not a network URL. A
 * nested WebViewClient sends SSL errors, link clicks, and page start and finish events back to the
 * activity. Page start sets a static close flag from the URL fragment. Page finish injects script
 * that points the closeHome and inventothers elements at internal-scheme links, which are
 * intercepted while navigating. The back key closes the screen when the flag is set, and otherwise
 * steps back in WebView history.
 */
package com.jalvotra.kuaidai.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalvotra.daidai.R;

import java.net.URI;

import unnamed.StringValidator;
import unnamed.WebChromeLogger;

public class WebActivity extends BaseActivity {
    WebView        webView;
    ProgressBar    progressBar;
    /**
     * Static, so every instance shares it. It is set from a "close" URL fragment or from JsBridge,
     * and read by goBackOrClose.
     */
    private static boolean isCloseHome = false;

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_webview);
        initViews();
    }

    private void initViews() {
        progressBar = (ProgressBar) findView(R.id.pbLoading);
        webView = (WebView) findView(R.id.wbWebWindow);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    void initWebView() {
        getTitleBar().setLeftItemEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);// 允许缩放
        settings.setUseWideViewPort(true);// 适应屏幕
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setSavePassword(false);// 不保存密码
        // On Honeycomb and later, this hides the zoom buttons and removes the three named
        // JavaScript interfaces.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// 禁用缩放控件
            settings.setDisplayZoomControls(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        webView.setWebViewClient(new CustomWebViewClient(this, progressBar));
        webView.setWebChromeClient(new WebChromeLogger("web", JsBridge.class));

        loadStartUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadStartUrl() {
        Intent intent = getIntent();
        String url = intent == null ? null : intent.getStringExtra("pushOpenUrl");

        if (url == null) {
            finish();
        } else {
            // URLUtil.isNetworkUrl accepts only http and https, so any other URL is replaced by
            // the fixed page.
            String pageUrl = URLUtil.isNetworkUrl(url) ? url : "http://common.app.example/update.htm";
            webView.loadUrl(pageUrl);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        }
    }

    /**
     * ssl错误处理
     * 
     * @param view
     * @param handler
     * @param error
     */
    protected void handleSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops any page with a certificate error from loading.
        handler.cancel();
    }

    /**
     * true,webView自处理
     * 
     * @param view
     * @param url
     * @return
     */
    protected boolean shouldOverrideUrl(WebView view, String url) {
        // The result is true when the WebView should load the URL itself. It stays true on any URL
        // not matched below, and when parsing throws.
        boolean webViewShouldHandle = true;
        try {
            Uri uri = Uri.parse(url);
            // The injected closeHome link closes the screen instead of navigating.
            if ("lanrovanInternal".equalsIgnoreCase(uri.getScheme()) && "closeHome".equalsIgnoreCase(uri.getHost())) {
                webViewShouldHandle = false;
                onBackPressed();
            } else if ("lanrovan".equalsIgnoreCase(uri.getScheme())) {
                // isInternalUri returns false for every input, so URLs with this scheme are loaded
                // by the WebView.
                webViewShouldHandle = !isInternalUri(uri);
            } else if (url.contains("tel:")) {
                webViewShouldHandle = false;
                Context sActivity = getContext();
                if (sActivity != null) {
                    try {
                        sActivity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
                    } catch (Exception e) {
                        getPageTracker().showMessage(R.string.errSystem);
                    }
                }
            } else if ("lanrovanInternal".equalsIgnoreCase(uri.getScheme())
                       && "inventothers".equalsIgnoreCase(uri.getHost())) {
                // The injected inventothers link is consumed and nothing is loaded.
                webViewShouldHandle = false;
            }
        } catch (Throwable t) {
            webViewShouldHandle = true;
        }
        return webViewShouldHandle;
    }

    private boolean isInternalUri(Uri uri) {
        if (uri == null || !StringValidator.isEmpty(uri.getHost())) {
        }
        return false;
    }

    protected void injectCloseLinks(WebView view, String url) {
        // Runs after every page load so the two elements point at the internal links that
        // shouldOverrideUrl intercepts.
        webView.loadUrl("javascript:document.getElementById('closeHome')"
                        + ".href=\"lanrovanInternal://closeHome\";javascript:document.getElementById('inventothers')"
                        + ".href=\"lanrovanInternal://inventothers\";");
    }

    protected void checkCloseHome(WebView view, String url, Bitmap favicon) {
        // Only the fragment matters: "page#close" sets the flag, and any other or missing fragment
        // clears it.
        URI uri = URI.create(url);
        String authority = uri.getFragment();
        setIsCloseHome(authority != null && authority.equals("close"));
    }

    @JavascriptInterface
    protected static void setIsCloseHome(boolean boo) {
        WebActivity.isCloseHome = boo;
    }

    protected void goBackOrClose() {
        if (isCloseHome) {
            onBackPressed();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static class JsBridge {
        @JavascriptInterface
        public static void close(WebView wv) {
            Context c = wv.getContext();
            if (c instanceof WebActivity) {
                ((WebActivity) c).onBackPressed();
            }
        }

        @JavascriptInterface
        public static void close(WebView wv, String boo) {
            // The flag becomes true only for "a", in any case; any other value clears it.
            setIsCloseHome("a".equalsIgnoreCase(boo));
        }
    }

    final class CustomWebViewClient extends android.webkit.WebViewClient {
        private android.view.View    loadingView;
        private WebActivity activity;

        public CustomWebViewClient(WebActivity activity, android.view.View loadingView) {
            this.activity = activity;
            this.loadingView = loadingView;
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler,
                                       android.net.http.SslError error) {
            activity.handleSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // Both branches return true, so the WebView never navigates on its own. When the
            // activity lets it handle the URL, the URL is loaded explicitly here.
            if (activity.shouldOverrideUrl(view, url)) {
                view.loadUrl(url);
                return true;
            }
            return true;
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            // Rewrites the links first, then hides the loading bar.
            activity.injectCloseLinks(view, url);
            loadingView.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading bar shows and the close flag is recomputed at every page start,
            // including redirects.
            loadingView.setVisibility(View.VISIBLE);
            activity.checkCloseHome(view, url, favicon);
        }
    }
}
