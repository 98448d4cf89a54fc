/*
 * Loads the user center's third-party login page in a WebView and watches every navigation. A
 * navigation to the callback address is not loaded; its accountId and accountToken are used to log
 * in through the API. Every other address is handed to loadLink. A successful login of the first
 * account returned ends the screen with RESULT_OK.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Response;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import unnamed.AccountListResponse;
import unnamed.AppResources;
import unnamed.CollectionUtils;
import unnamed.LoginApi;
import unnamed.LoginRegisterManager;
import unnamed.ThirdPartyType;
import unnamed.ToastErrorListener;
import unnamed.UrlProvider;

/**
 * Third-party login through the user center's web page, for the platform "extra_type" names (1:
 * the Tencent microblog, which the login screen opens it for). The page ends at lanrovan://third_login with the account it signed in
 * and that account's token; the account is then logged in here and the screen ends with RESULT_OK.
 * Back ends it with RESULT_CANCELED.
 */
@PageName(value = "LrThirdLoginWebActivity")
public class LrThirdLoginWebActivity extends LrBaseWebActivity {

    @Override
    protected String getStartUrl() {
        // extra_type defaults to 0 when absent. The redirect is percent-encoded so the callback
        // address stays one query value; for example, type 1 gives
        // ".../oauth/third?type=1&redirect=lanrovan%3A%2F%2Fthird_login".
        return UrlProvider.getBaseUrl() + "/oauth/third?type=" + getIntent().getIntExtra("extra_type", 0)
                + "&redirect=" + Uri.encode("lanrovan://third_login");
    }

    @Override
    protected void configureWebClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Only this scheme and host together count as the callback.
                if ("lanrovan".equals(uri.getScheme()) && "third_login".equals(uri.getHost())) {
                    loginWithAccount(uri);
                } else {
                    loadLink(view, url);
                }
                // Returning true for every address means the WebView never loads a page on its
                // own; loadLink decides for ordinary links.
                return true;
            }
        });
    }

    private void loginWithAccount(Uri uri) {
        showDefaultLoading();
        // The account id and token come straight from the callback's query parameters.
        LoginApi.loginByAccount(Long.parseLong(uri.getQueryParameter("accountId")), uri.getQueryParameter("accountToken"),
                new Response.Listener<AccountListResponse>() {
                    @Override
                    public void onResponse(AccountListResponse response) {
                        dismissLoading();
                        // Only the first account in the response is used.
                        LrAccountResp account = CollectionUtils.getOrNull(response.accounts, 0);
                        // The account is applied as a Tencent microblog login. If an account is
                        // present but applyLoginResult returns false, nothing happens here and the
                        // screen stays open.
                        if (account != null && LrLoginActivity.applyLoginResult(account, ThirdPartyType.TECENT_WEIBO)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (account == null) {
                            LoginRegisterManager.showToastById(AppResources.Strings.lr_data_error);
                        }
                    }
                }, new ToastErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // The parent listener shows the error toast; the page stays open.
                        super.onErrorResponse(error);
                        dismissLoading();
                    }
                });
    }
}
