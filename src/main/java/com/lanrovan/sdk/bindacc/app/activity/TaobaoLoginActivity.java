/*
 * Runs the shopping site's login in a web view and turns its outcome into a bound entry. onCreate
 * reads the link data, sets the title and hooks the web view so that a link of the app's own
 * scheme starts the login. login swaps the web view for the syncing view and subscribes to a bank
 * login fed with the page's cookies. The result either sends the user back to the login page,
 * hands the entry to the caller, or opens the bind result screen. At most one login subscription
 * is held at a time, in request.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;

import rx.Subscription;
import unnamed.BaaSdk;
import unnamed.BindAssetManager;
import unnamed.LoggingSubscriber;
import unnamed.LoginActuator;
import unnamed.Navigator;
import unnamed.ResourceIds.Ids;
import unnamed.ResourceIds.Layouts;
import unnamed.ResourceIds.Strings;
import unnamed.ServiceLocator;
import unnamed.SubscriptionUtils;
import unnamed.ToastHelper;
import unnamed.ViewUtils;

/**
 * Binds the shopping account (bank 97). The shopping site's own login page runs in the web view;
 * when it reports the signed-in account (lanrovan://taobaoLogin?account=...), the page's cookies
 * go into a bank login, watched as NbkLoginActivity watches one, with the syncing view shown.
 */
public class TaobaoLoginActivity extends BaseActionBarActivity {
    private TDBindTaoBaoData bindData;
    private BindAssetManager accountService;
    private Subscription request;
    private WebView webView;
    private View syncingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.baa_act_taobao_login);
        bindData = getIntent().getParcelableExtra("_eKLinkData_");
        // When the screen opens without link data, the defaults apply: no result is handed back
        // and the add title is shown.
        if (bindData == null) {
            bindData = new TDBindTaoBaoData();
        }
        accountService = ServiceLocator.getInstance().take(BindAssetManager.class);
        getDelegate().setTitleRes(bindData.entryName != null ? Strings.baa_taobao_nbklogin_title_refresh
                : Strings.baa_taobao_nbklogin_title_add);
        syncingView = findViewById(Ids.llDataSyncing);
        webView = (WebView) findViewById(Ids.webTaobaoLogin);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Pages of any other scheme load in the web view as usual; returning true keeps
                // the app-scheme link itself from loading.
                if (!"lanrovan".equals(uri.getScheme())) {
                    return false;
                }
                login(uri.getQueryParameter("account"));
                return true;
            }
        });
        findViewById(Ids.llTaobaoRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLoginPage();
            }
        });
        loadLoginPage();
    }

    private void loadLoginPage() {
        // Runs at start, on refresh and after a failed login, and each time it puts the web view
        // back in front of the syncing view.
        ViewUtils.setGone(syncingView);
        ViewUtils.setVisible(webView);
        webView.loadUrl(BaaSdk.getCacheStore().url("taobao/login"));
    }

    private void login(String account) {
        ViewUtils.setGone(webView);
        ViewUtils.setVisible(syncingView);
        // Cookies are read for the same login URL the page was loaded from, and they are passed as
        // both cookie arguments.
        String cookies = CookieManager.getInstance().getCookie(BaaSdk.getCacheStore().url("taobao/login"));
        // Drops any earlier login still running, so two results cannot race.
        SubscriptionUtils.unsubscribeQuietly(request);
        request = bindToLifecycle(accountService.loginByAccount(0, account, null, true, 97L, null, cookies, cookies,
                bindData.extraInfo)).subscribe(new LoggingSubscriber<LoginActuator>() {
            @Override
            public void onNext(LoginActuator actuator) {
                // A null actuator or a null success flag means the login has no outcome yet, so
                // the subscription stays open.
                if (actuator == null || actuator.getLoginSuccess() == null) {
                    return;
                }
                SubscriptionUtils.unsubscribeQuietly(request);
                if (!actuator.getLoginSuccess()) {
                    // A failed login shows its prompt and reloads the login page so the user can
                    // try again.
                    new ToastHelper(TaobaoLoginActivity.this).showToast(actuator.getLastExecutorStatus().result.getPrompt());
                    loadLoginPage();
                } else if (bindData.needResult) {
                    // The entry id goes back as a string, and the bank id goes back as the
                    // actuator gives it.
                    setResult(RESULT_OK, new Intent().putExtra("ekNbkEntryId", String.valueOf(actuator.getEntryId()))
                            .putExtra("ekNbkBankId", actuator.getBankId()));
                    finish();
                } else {
                    Navigator.openBindResult(TaobaoLoginActivity.this);
                    finish();
                }
            }
        });
    }
}
