package com.lanrovan.android.loginregistersdk.activity;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.point.page.PageName;

import unnamed.AppResources.Ids;
import unnamed.LogUtils;

@PageName(value = "LrBrowserActivity")
public class LrBrowserActivity extends LrBaseWebActivity {

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // initActionBar runs from onCreate before the base layout exists, so this sets only the
        // activity title, which createBaseView later copies onto the back button.
        setTitle(getIntent().getStringExtra("extra-key-title"));
    }

    @Override
    protected String getMenuText() {
        return getIntent().getStringExtra("extra-key-menu-txt");
    }

    @Override
    protected int getMenuId() {
        // The default of -1 makes the base onClick ignore menu taps.
        return getIntent().getIntExtra("extra-key-menu-d", -1);
    }

    @Override
    protected void onMenuClick(int id) {
        if (Ids.menu_change_user == id) {
        }
    }

    @Override
    protected void configureWebClient(WebView webView) {
        webView.setWebViewClient(new UrlOverrideClient());
    }

    class UrlOverrideClient extends WebViewClient {

        private UrlOverrideClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.debug("shouldOverrideUrlLoading", "url = " + url);
            Uri uri = Uri.parse(url);
            if ("lanrovan".equals(uri.getScheme()) && "close".equalsIgnoreCase(uri.getHost())) {
                LrBrowserActivity.this.onBackPressed();
            } else {
                loadLink(view, url);
            }
            // Returning true for every URL stops the WebView from navigating on its own, so a link
            // that loadLink drops (not http or https) goes nowhere.
            return true;
        }
    }

}
