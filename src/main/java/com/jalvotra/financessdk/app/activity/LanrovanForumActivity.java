/*
 * Hosts a web page whose layout adds back, close and refresh buttons, and turns navigation to any
 * URL whose host is close into finishing the screen. Every other URL is handed to the base web
 * activity's overrideUrl, which this class extends only for that one host.
 */
package com.jalvotra.financessdk.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import unnamed.R2;

public class LanrovanForumActivity extends WebBaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutResId() {
        return R2.Layout.fin_sdk_bbs_web_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R2.Id.btnBack).setOnClickListener(this);
        findViewById(R2.Id.btnClose).setOnClickListener(this);
        findViewById(R2.Id.btnBbsRefresh).setOnClickListener(this);
    }

    @Override
    protected boolean isInterceptForumUrl() {
        return false;
    }

    @Override
    protected boolean overrideUrl(WebView webView, String url) {
        // Every navigated URL rewrites the close-home flag, so a later URL with another host
        // clears it again; a close URL returns true and never reaches the base class.
        boolean intercepted = true;
        String nextUrlHost = Uri.parse(url).getHost();
        setIsCloseHome(nextUrlHost != null && nextUrlHost.equals("close"));
        if (getIsCloseHome()) {
            finish();
        } else {
            intercepted = super.overrideUrl(webView, url);
        }
        return intercepted;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R2.Id.btnClose) {
            finish();
        } else if (viewId == R2.Id.btnBbsRefresh) {
            mWebView.reload();
        } else if (viewId == R2.Id.btnBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }
}
