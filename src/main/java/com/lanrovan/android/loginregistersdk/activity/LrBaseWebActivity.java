/*
 * Base for screens that show a web page in a WebView. On create it sets the browser layout,
 * configures the WebView and builds extra request headers from ModuleManager's device id, market
 * code, version name and platform. It then loads the start URL from the intent with those headers.
 * Subclasses must supply the WebViewClient through configureWebClient and can send followed links
 * through loadLink. A start URL that is not http or https finishes the screen with a toast.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppResources;
import unnamed.LogUtils;
import unnamed.LoginRegisterManager;
import unnamed.ModuleManager;

public abstract class LrBaseWebActivity extends LrBaseActivity {

    private static final String LOG_TAG = LrBaseWebActivity.class.getSimpleName();

    private WebView webView;

    private Map<String, String> headers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first, because findViewById in initWebView searches the content container
        // that this call builds.
        setContentView(AppResources.Layouts.lr_act_browser);
        initWebView();
        // The headers are filled in initWebView, so the first load already carries them.
        loadStartUrl();
    }

    protected String getStartUrl() {
        return getIntent().getStringExtra("extra-start-url");
    }

    private void loadStartUrl() {
        String url = getStartUrl();
        if (URLUtil.isNetworkUrl(url)) {
            LogUtils.debug(LOG_TAG, "first load url = " + url);
            webView.loadUrl(url, headers);
        } else {
            finish();
            LoginRegisterManager.showToastById(AppResources.Strings.lr_bad_url);
        }
    }

    private void initWebView() {
        webView = (WebView) findViewById(AppResources.Ids.webView);
        configureWebSettings();
        initHeaders();
    }

    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // removeJavascriptInterface exists from API 11, hence the version check; it takes
            // these named interfaces away from page JavaScript, which is enabled above.
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setDomStorageEnabled(true);
        configureWebClient(webView);
    }

    private void initHeaders() {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        ModuleManager moduleManager = ModuleManager.getInstance();
        String deviceId = moduleManager.getDeviceId();
        // Each header is added only when its value is non-empty, so an absent value is left out
        // rather than sent blank.
        if (!TextUtils.isEmpty(deviceId)) {
            headers.put("X-DEVICEID", deviceId);
        }

        String mc = moduleManager.getMarketCode();
        if (!TextUtils.isEmpty(mc)) {
            headers.put("X-MC", mc);
        }

        String versionName = moduleManager.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            headers.put("X-APPVER", versionName);
        }

        String platform = String.valueOf(moduleManager.getPlatform());
        if (!TextUtils.isEmpty(platform)) {
            headers.put("X-PLATFORM", platform);
        }
    }

    protected abstract void configureWebClient(WebView webView);

    /**
     * Loads a web link that the page opens; links of other schemes are dropped. The headers go to
     * the start page's host alone.
     */
    protected void loadLink(WebView view, String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        String host = Uri.parse(url).getHost();
        String start = getStartUrl();
        if (host != null && start != null && host.equalsIgnoreCase(Uri.parse(start).getHost())) {
            view.loadUrl(url, getHeaders());
        } else {
            view.loadUrl(url);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.clearCache(false);
            webView.destroy();
            webView = null;
        }
    }
}
