/*
 * Web container for loan pages. getStartUrl takes the first URL from the kuai_dai_url extra and
 * shows a close item when canClose is set. Page actions arrive through dispatchAction, which loads
 * a new URL, steps back in history or finishes, and cookies are synced into the WebView before
 * each load or back step. Downloads are handed to another app, and a login completed in another
 * screen is pushed to the page as a "login" event.
 */
package com.jalvotra.kuaidai.app.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.vo.ActionData;

import unnamed.AppFacade;
import unnamed.CookieHelper;
import unnamed.StringValidator;
import unnamed.UrlRouter;

public class LoanWebActivity extends BaseWebActivity implements DownloadListener {
    @TargetApi(11)
    @Override
    protected void initViews() {
        super.initViews();
        // Registered so that links triggering a download reach onDownloadStart.
        webView.setDownloadListener(this);
    }

    @Override
    protected void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTitleWithColor("", R.color.globalTxtBlack);
        getTitleBar().setBarBackground(R.color.transparent);
        getTitleBar().setBackgroundResource(R.color.transparent);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_blue_indicator);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The download URL is opened with ACTION_VIEW so another app fetches it. Any error, such
        // as no app for the URI, is swallowed and the page stays as it was.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Throwable e) {
            // ignore
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean shouldShowTitleBar() {
        return true;
    }

    @Override
    protected void dispatchAction(ActionData action) {
        if (action != null) {
            switch (action.action) {
                case "load":
                    // The literal string "null" counts as no URL, like null and the empty string.
                    // Without a URL, the action acts as a back step: it goes back in history, or
                    // finishes when there is none.
                    if (action.href != null && !action.href.equals("null") && !action.href.equals("")) {
                        CookieHelper.syncCookiesToWebView(this);
                        // A URL that UrlRouter recognises as a close URL ends the activity instead
                        // of being loaded.
                        if (UrlRouter.isLanrovanCloseUrl(action.href)) {
                            finish();
                        } else {
                            webView.loadUrl(action.href, getImageLoader().getHeaders());
                        }
                    } else {
                        CookieHelper.syncCookiesToWebView(this);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                    break;
                case "dial":
                    if (action.href != null) {
                        onLoaded(action.href, true);
                    }
                    break;
                default:
                    // Any action name other than load or dial finishes the activity.
                    finish();
                    break;
            }
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onMenuItemClick(int id) {
        return super.onMenuItemClick(id);
    }

    @Override
    public void onBackPressed() {
        hideProgress();
        // Back is passed on only when an action bar state exists and its left button is absent or
        // has an action other than "set". With no state, or with a "set" button, the press only
        // hides the progress indicator.
        if (getActionBarState() != null && (getActionBarState().getLeftButtonData() == null
                || !getActionBarState().getLeftButtonData().action.equals("set"))) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        super.onPageLoaded(view, url);
        if (!StringValidator.isEmpty(url)) {
            // An about:blank page finishes the activity. When the page supplied no title content,
            // the title is taken from a key derived from the loaded URL.
            if ("about:blank".equals(url)) {
                finish();
            }
            if (getActionBarState() == null || getActionBarState().getTitleBarData() == null
                    || StringValidator.isEmpty(getActionBarState().getTitleBarData().content)) {
                setTitleByKeyWithColor(view.getUrl(), R.color.globalTxtBlack);
            }
        }
    }

    @Override
    public void onPageStarting(WebView view, String url) {
        super.onPageStarting(view, url);
        // Runs after the base class so the title bar loading indicator stays hidden for every page
        // start.
        getTitleBar().setLoadingVisible(false);
    }

    @Override
    public String getStartUrl() {
        String url = null;
        boolean can_close = false;
        try {
            url = getIntent().getStringExtra("kuai_dai_url");
            can_close = getIntent().getBooleanExtra("canClose", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Navigation and menu are hidden each time the start URL is requested. A missing extra
        // yields a null start URL.
        setNavigationVisible(false);
        setMenuVisible(false);
        if (can_close) {
            getTitleBar().setCloseItemVisible(true);
        }

        if (null == url)
            return null;
        else
            return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code. When the user is now logged in, cookies are synced
        // before the "login" event, so the WebView holds the current cookies when the page
        // receives it.
        if (AppFacade.getAccount().getLoginInfo().isLoggedIn()) {
            CookieHelper.syncCookiesToWebView(this);
            onEvent("login", true, null);
        }

    }
}
