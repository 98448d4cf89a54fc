package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

/**
 * A web page in a fragment: loads the "from_url" argument, with a loading bar until the page is
 * done ("is_show_loading", on unless false) and a header line with the page's title. Web links
 * open in place, a "popup=1" link in a new browser, other schemes in the app that takes them.
 * Only what the forum's pages use, and the calls a page makes into the app (createJsCallHandler).
 */
public class WebFragment extends Fragment {

    private WebView webView;
    private View loadingView;
    private TextView headerView;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds2.Layout.wv_webview_content, container, false);
        webView = (WebView) root.findViewById(ResourceIds2.Id.wv_webView);
        loadingView = root.findViewById(ResourceIds2.Id.wv_loading_progress_bar);
        headerView = (TextView) root.findViewById(ResourceIds2.Id.wv_title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebFragment.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }
        });
        final BaseJsCallHandler jsCallHandler = createJsCallHandler(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                headerView.setText(title);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return jsCallHandler != null && jsCallHandler.call(message, result)
                        || super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        if (loadsOnCreate()) {
            load();
        }
        return root;
    }

    /**
     * Whether the page loads as soon as the view is made; else at load().
     */
    protected boolean loadsOnCreate() {
        return true;
    }

    /**
     * Loads the page, once.
     */
    protected void load() {
        if (!loaded && getArguments() != null) {
            loaded = true;
            if (getArguments().getBoolean("is_show_loading", true)) {
                loadingView.setVisibility(View.VISIBLE);
            }
            webView.loadUrl(getArguments().getString("from_url"));
        }
    }

    public void reload() {
        if (loaded) {
            webView.reload();
        } else if (webView != null) {
            load();
        }
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 0: no header above the page (the screen has a title of its own); else the header shows.
     */
    public void setHeaderMode(int mode) {
        if (headerView != null) {
            headerView.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The page's calls into the app (see BaseJsCallHandler); none by default.
     */
    protected BaseJsCallHandler createJsCallHandler(WebView webView) {
        return null;
    }

    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical() && "1".equals(uri.getQueryParameter("popup"))) {
            openInNewBrowser(url);
            return true;
        }
        if (URLUtil.isNetworkUrl(url)) {
            return false;
        }
        return handleExternalUri(getActivity(), uri);
    }

    /**
     * Hands the link to the app that takes it; false when none does.
     */
    protected boolean handleExternalUri(Activity context, Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    protected void openInNewBrowser(String url) {
        handleExternalUri(getActivity(), Uri.parse(url));
    }
}
