/*
 * Shows a fixed update page with no title, appending the common parameters from ParamEncoder to
 * its query. On each page start the close-home flag is recomputed from the URL fragment, and it is
 * true only when the fragment is exactly close.
 */
package com.jalvotra.financessdk.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import java.net.URI;

import unnamed.ParamEncoder;

public class PushPathErrorActivity extends WebBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitle();
    }

    @Override
    protected String prepareUrl() {
        return "https://common.example/update.htm?" + ParamEncoder.getCommonParams();
    }

    @Override
    protected void onWebPageStarted(WebView webView, String currentUrl, Bitmap favicon) {
        super.onWebPageStarted(webView, currentUrl, favicon);
        URI currentURI = URI.create(currentUrl);
        String fragment = currentURI.getFragment();
        setIsCloseHome(fragment != null && fragment.equals("close"));
    }

}
