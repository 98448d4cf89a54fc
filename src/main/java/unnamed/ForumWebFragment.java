/*
 * Web fragment for forum pages that adds a marker to the user agent and intercepts link
 * navigation. shouldOverrideUrlLoading checks links in a fixed order. On the nickname screen only
 * the edit action loads. forumdiscuss and threadReply links open BBSPostActivity for a result.
 * Profile and stock detail links carrying all stock parameters open the stock detail screen.
 * Everything else reaches the base WebFragment handling, after a BBSBrowseActivity host is told
 * the URL. Forum URIs are kept out of the base external-URI handling, and new-browser links start
 * BBSBrowseActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalvotra.caimibbssdk.BBSBrowseActivity;
import com.jalvotra.caimibbssdk.BBSChangeNameActivity;
import com.jalvotra.caimibbssdk.BBSPostActivity;
import com.lanrovan.lib.link.vo.TDStockData;

import java.net.URLDecoder;

public class ForumWebFragment extends WebFragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        WebSettings settings = getWebView().getSettings();
        // Appends to the existing user agent, so pages see the standard string plus this suffix.
        settings.setUserAgentString(settings.getUserAgentString() + " sdk_forum/1.0");
        return root;
    }

    public void onResume() {
        super.onResume();
        setHeaderMode(0);
    }

    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // getPath can be null, for example on opaque URIs, so an empty path is used for the
        // endsWith checks below.
        String path = uri.getPath() == null ? "" : uri.getPath();
        // While hosted in BBSChangeNameActivity, every link except one ending in
        // editNickname.action is swallowed and the loading dialog is hidden.
        if ((getActivity() instanceof BBSChangeNameActivity) && !path.endsWith("editNickname.action")) {
            hideLoading();
            return true;
        } else if (uri.getScheme().equals("lanrovan") && uri.getHost().equals("forumdiscuss")) {
            // The at parameter loses its first character and is then URL-decoded; request code 101
            // identifies this result to the host activity.
            String autoAt = URLDecoder.decode(uri.getQueryParameter("at").substring(1));
            Intent intent = new Intent(getActivity(), BBSPostActivity.class);
            intent.putExtra("page_type", 6);
            intent.putExtra("auto_at", autoAt);
            getActivity().startActivityForResult(intent, 101);
            return true;
        } else if (path.endsWith("threadReply")) {
            String repquote = uri.getQueryParameter("repquote");
            String tid = uri.getQueryParameter("tid");
            // Both tid and repquote must be non-empty; otherwise the link falls through to the
            // checks below.
            if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(repquote)) {
                // Logged-in users get the reply editor with request code 102; others get a login
                // toast and the login link is launched. Loading is cancelled in both cases.
                if (ModuleManager.getInstance().getUserInfo().isLoggedIn()) {
                    Intent intent2 = new Intent(getActivity(), BBSPostActivity.class);
                    intent2.putExtra("page_type", 3);
                    intent2.putExtra("thread_repquote_id", repquote);
                    intent2.putExtra("thread_weibo_id", tid);
                    getActivity().startActivityForResult(intent2, 102);
                    return true;
                }
                BbsUtils.showToast(getActivity(), getString(ResourceIds2.Strings.bbs_DoLogin));
                LegacyLinkLauncher.launch(getActivity(), "lanrovan://login", null);
                return true;
            }
        }
        // Unless popup=1, a BBSBrowseActivity host is told about a page's URL (not an opaque one
        // such as tel:), but loading still continues below.
        if (uri.isHierarchical() && (uri.getQueryParameter("popup") == null || !uri.getQueryParameter("popup").equals("1")) && (getActivity() instanceof BBSBrowseActivity)) {
            ((BBSBrowseActivity) getActivity()).handleUrl(url);
        }
        if (!path.endsWith("m/profile") && !(uri.getScheme().equals("lanrovan") && uri.getHost().equals("stockdetail"))) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        String name = uri.getQueryParameter("name");
        String code = uri.getQueryParameter("code");
        // market falls back to mc when absent.
        String market = uri.getQueryParameter("market") == null ? uri.getQueryParameter("mc") : uri.getQueryParameter("market");
        String realCode = uri.getQueryParameter("imc");
        // All four stock parameters are required; if any is empty, or ForumUtils.isSpecialBuild is
        // true, the base handling runs instead.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code) || TextUtils.isEmpty(market) || TextUtils.isEmpty(realCode) || ForumUtils.isSpecialBuild()) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        TDStockData params = new TDStockData();
        params.name = name;
        params.code = code;
        params.market = market;
        params.imc = realCode;
        LegacyLinkLauncher.launch(getActivity(), "lanrovan://stockdetail", params);
        return true;
    }

    protected boolean handleExternalUri(Activity context, Uri uri) {
        // Forum URIs return false, so the base class never handles them as external links.
        if (ForumUtils.isForumUri(uri)) {
            return false;
        }
        return super.handleExternalUri(context, uri);
    }

    protected void openInNewBrowser(String url) {
        Intent in = new Intent(getActivity(), BBSBrowseActivity.class);
        // The URL is passed encoded under from_url, the same key newInstance uses.
        in.putExtra("from_url", new UrlEncoder().encode(url));
        startActivity(in);
    }

    //** 获取webview实例
    public static ForumWebFragment newInstance(String url) {
        ForumWebFragment fragment = new ForumWebFragment();
        Bundle args = new Bundle();
        args.putString("from_url", url);
        fragment.setArguments(args);
        return fragment;
    }

}
