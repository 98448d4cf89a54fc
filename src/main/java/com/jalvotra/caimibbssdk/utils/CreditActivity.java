/*
 * Builds its layout in code: a vertical LinearLayout holds a fixed-height title TextView over a
 * WebView that takes the remaining height. The Intent's colour extras tint the bar, the page's own
 * title fills it through the WebChromeClient, and the "url" extra is loaded last, after the
 * content view is set.
 */
package com.jalvotra.caimibbssdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The points mall: its web page ("url") under a title bar in the colours it is given ("navColor",
 * "titleColor"), titled by the page.
 */
public class CreditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Both colour extras must be strings Color.parseColor accepts, such as "#RRGGBB"; anything
        // else throws and the screen fails to open.
        titleView.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("navColor")));
        titleView.setTextColor(Color.parseColor(getIntent().getStringExtra("titleColor")));
        // 48 dp in pixels: at density 2.0 the bar is 96 px tall.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });
        // Height 0 with weight 1 gives the WebView all the height the bar leaves.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
