/*
 * Shows the usage agreement by loading a bundled HTML asset into a WebView with JavaScript off,
 * under a top bar reduced to a back button and a title. Back clicks reach the inherited onClick,
 * since this activity defines no handler of its own.
 */
package com.jalvotra.caimibbssdk;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.base.BBSBaseActivity;

import unnamed.ResourceIds2;

public class BBSCopyRightActivity extends BBSBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.Layout.bbs_copy_right);
        initTopBar();
        WebView copyRightWebView = (WebView) this.findViewById(ResourceIds2.Id.bbs_copy_right);
        WebSettings webSettings = copyRightWebView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setNeedInitialFocus(false);
        copyRightWebView.loadUrl("file:///android_asset/bbs_copy_right.html");
    }

    /**
     * Sets the title string both on the bar's text view and as the window title, and hides the tab
     * switch and all three menu views.
     */
    private void initTopBar() {
        View btnBack = this.findViewById(ResourceIds2.Id.llBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);

        TextView tvTitle = (TextView) this.findViewById(ResourceIds2.Id.tvTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(ResourceIds2.Strings.bbs_use_agreement);
        setTitle(ResourceIds2.Strings.bbs_use_agreement);
        findViewById(ResourceIds2.Id.tabSwitch).setVisibility(View.GONE);


        findViewById(ResourceIds2.Id.ivMenu0).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.tvMenu0).setVisibility(View.GONE);
        findViewById(ResourceIds2.Id.ivMenu1).setVisibility(View.GONE);
    }


}
