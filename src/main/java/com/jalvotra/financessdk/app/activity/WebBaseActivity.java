/*
 * Hosts a WebView that opens the URL passed in the FROM_URL extra and routes every navigation
 * through interceptUrlLoad and then overrideUrl. Those two passes gate pages behind login and
 * token checks, open popups, the forum screen and app links, start fund buy or redeem screens, and
 * run a photo pick, compress and upload flow. Results from started activities and from the upload
 * thread come back through onActivityResult and mHandler, and are reported to the page by injected
 * JavaScript. onCreate must run initUI before initWebView, because initWebView uses the views
 * initUI looks up. Fields such as mRedirectUrl, mFileName and mTakePicParameter are written when a
 * flow starts and read later when its result arrives. A local broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, lets other components set the close-on-back flag.
 */
package com.jalvotra.financessdk.app.activity;

import android.annotation.SuppressLint;
import unnamed.StringValidator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.jalvotra.financessdk.data.FundData;
import com.jalvotra.financessdk.data.FundTradeData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.ActivityChromeClient;
import unnamed.BitmapUtils;
import unnamed.CacheRegistry;
import unnamed.DialogUtils;
import unnamed.FileConfig;
import unnamed.FileUtils;
import unnamed.FinanceSdk;
import unnamed.ImageDecoder;
import unnamed.DeviceInfo2;
import unnamed.JsBridge;
import unnamed.LoadingDialog3;
import unnamed.LogUtils;
import unnamed.LoginListener;
import unnamed.NetworkUtils;
import unnamed.NetworkUtils2;
import unnamed.ParamEncoder;
import unnamed.R2;
import unnamed.StringResultCallback;
import unnamed.SyncStep;
import unnamed.UriUtils;
import unnamed.UrlBuilder;
import unnamed.UrlLauncher;
import unnamed.UserProfilePreferences;
import unnamed.WebViewUtils;

public class WebBaseActivity extends BaseActivity implements View.OnClickListener, DownloadListener {
    private static final int WEBBASE_URL_REQUEST_CODE = 0;

    /**
     * Request codes passed to startActivityForResult. 107 is used by the photo gallery flow, which
     * copies the image and uploads it. 108 is a separate branch that hands the picked file to
     * mFileChooser.
     */
    private static final int RC_FUND_BUY = 101;
    private static final int RC_FUND_REDEEM = 102;
    private static final int RC_DO_BIND_PHONE = 104;
    private static final int RC_PERSON_INFO_AUTH = 105;
    private static final int RC_IMAGE_CAMERA = 106;
    private static final int RC_IMAGE_GALLERY = 108;

    /**
     * Every plain startActivity call is redirected to this code. onActivityResult has no case for
     * it, but it still sends the page a wacClient_callback status, chosen by the result code.
     */
    private static final int REQUEST_CODE_NULL = 10000;
    private static final int REQUEST_CODE_GALLERY = 107;

    /**
     * What codes for the two handlers: 10 and 11 go to mLoadingHandler, and 0 to 4 go to mHandler.
     */
    private static final int DISMISS_LOADING = 11;
    private static final int SHOW_LOADING = 10;
    private static final int DISMISS_UPDATE_DIALOG = 1;
    private static final int SHOW_UPDATE_ERROR = 3;
    private static final int SHOW_UPDATE_SUCCESS = 2;
    private static final int SHOW_NO_NETWORK = 4;
    private static final int SHOW_UPDATE_DIALOG = 0;
    /**
     * Intent extra key holding the URL to open. prepareUrl reads it, and popup, forum and
     * page-to-page launches write it.
     */
    public static final String FROM_URL = "form_url";
    public static final String TITLE = "title";

    // 照相上传
    private static final String TARGET_TYPE_TAKEPHOTO = "takephoto";
    /**
     * Compared case-insensitively with the URI host in overrideUrl; a matching host picks the
     * photo, fund buy or fund redeem action.
     */
    private static final String TARGET_TYPE_SHUMIBUY = "buy";
    private static final String TARGET_TYPE_REDEEM = "normalRedeem";

    private static final String HEADER_APP = "0";

    private static final String HEADER_RESOLUTION = "4";

    /**
     * Value that a query flag such as need_zinfo, need_login or token_failure must equal, ignoring
     * case, to count as set.
     */
    private static final String NEED_PARAMETER = "1";        // 参数

    /**
     * Matched as a plain substring of the whole URL by isNeedLogin, not as a parameter name.
     */
    private static final String NEED_LOGIN = "needlogin";    // 跳转地址需要登录
    private static final String NOT_NEED_PARAMETER = "0";    // 不带参数

    private static final String TOKEN_FAILURE = "token_failure";
    /**
     * 为true时不使用网页标题更新导航标题
     */
    public static final String SHOW_TITLE_TYPE = "title_show_type";

    /**
     * Holds the last upload thread so onDestroy can interrupt it if it is still running.
     */
    private Thread mUploadPictureThread;
    protected WebView mWebView;
    protected LinearLayout mllLoading;
    private LoadingDialog3 mCustomerProgressDialog;

    /**
     * Cached weakly, so getProfileUser builds a new preferences object whenever the old one has
     * been garbage-collected.
     */
    private WeakReference<UserProfilePreferences> mProfileUserWR;
    protected LinearLayout mllLoadingError;
    /**
     * Set to true by the first intercepted page navigation. onActivityResult uses it to tell a
     * trade screen opened from inside the page from one opened by the start URL.
     */
    private boolean isFromWebActivity = false;
    /**
     * Extra request headers built once in initWebView and sent with every explicit loadUrl in this
     * class.
     */
    private HashMap<String, String> mHeaders;

    private static final String CALLBACK = "callback";

    /**
     * Set by resultFromShare after it has already told the page the result, so onActivityResult
     * skips its own callback once and clears the flag.
     */
    private boolean mIsFromShare;
    /**
     * The name and file are reserved when the camera or gallery opens. The upload task rebuilds
     * the file from mFileName, and a cancelled pick deletes it.
     */
    private String mFileName;
    /**
     * Set by the login listener. The next relogin check consumes it once instead of starting
     * another login.
     */
    private boolean mLoginSuccess = false;
    private File mFilePhoto;
    private ValueCallback<Uri> mFileChooser;
    /**
     * URL to resume after login, phone binding or identity authentication; overrideUrl replays it
     * when those flows succeed.
     */
    private String mRedirectUrl;

    /**
     * Parsed from the most recent takephoto URL; its tips, mode, size, token and upload URL steer
     * the picker and the upload.
     */
    private TakePicParameter2 mTakePicParameter;
    /**
     * True from a retry tap on the error view until the next onPageFinished, so repeated taps do
     * not start more reloads.
     */
    private boolean mIsReLoading = false;

    protected static final String TEL = "tel";

    protected static final String CLOSE_HOME = "close";
    /**
     * Written into the page's closeHome element as its href after each page load; interceptUrlLoad
     * treats an app URI with host "close" as a request to finish.
     */
    protected static final String CLOSE_URL = "lanrovan://close";

    /**
     * When true, back finishes the activity instead of going back in WebView history. Each page
     * start resets it to false, and MyReceiver can set it.
     */
    private boolean mIsCloseHome;

    /**
     * The no-argument Handler binds to the creating thread's Looper, so this runs on the UI
     * thread. Overriding dispatchMessage bypasses handleMessage, and messages are dropped once the
     * activity is finishing.
     */
    @SuppressLint("HandlerLeak")
    private Handler mLoadingHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (!isFinishing()) {
                switch (msg.what) {
                    // show loading view
                    case SHOW_LOADING:
                        // SHOW_LOADING is posted with a 1000 ms delay. A page that finishes within
                        // that second has already cleared isLoading, so the spinner never appears.
                        if (isLoading) {
                            showProgressInUI(View.VISIBLE);
                        }
                        break;
                    case DISMISS_LOADING:
                        showProgressInUI(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Receives messages from the upload thread so that dialogs and toasts are shown on the UI
     * thread; it ignores them once the activity is finishing.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (!isFinishing()) {
                switch (msg.what) {
                    // show progress dialog
                    case SHOW_UPDATE_DIALOG:
                        showUpdatePictureDialog();
                        break;

                    // dismiss progress dialog
                    case DISMISS_UPDATE_DIALOG:
                        dismissUpdatePictureDialog();
                        break;

                    // show successful
                    case SHOW_UPDATE_SUCCESS:
                        FinanceSdk.getTradesHolder().showMessage(FinanceSdk.getAppContext().getString(R2.String.fin_sdk_update_picture_success),
                                R2.Drawable.fin_sdk_icon_success);
                        break;

                    // show error
                    case SHOW_UPDATE_ERROR:
                        FinanceSdk.getTradesHolder().showMessage(
                                FinanceSdk.getAppContext().getString(R2.String.fin_sdk_update_picture_error));
                        break;

                    // not network
                    case SHOW_NO_NETWORK:
                        FinanceSdk.getTradesHolder().showMessage(FinanceSdk.getAppContext().getString(R2.String.fin_sdk_txtNoNetworkPrompt));
                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * Query parameter names. The first two are tested for the value "1", relogin is matched as a
     * substring, and the two nav names hide the title bar when equal to "0".
     */
    private static final String NEED_ZINFO_FIELD = "need_zinfo";
    private static final String NEED_LOGIN_FIELD = "need_login";
    private static final String NEED_RELOGIN = "relogin";

    private static final String LANROVAN_CLIENT_NAV = "lanrovanClientNav";
    private static final String LANROVAN_CLIENT_NAV_2 = "wacaiclientNav";

    /**
     * Hook for subclasses, called from onPageFinished after the loading flags are reset and before
     * the closeHome script runs.
     */
    protected void onWebPageLoadFinish(WebView view, String url) {
    }

    /**
     * First pass over a navigation: true means it was consumed and the WebView must not load it.
     * An empty URL is consumed. The checks run in a fixed order: close, relogin, need-login, token
     * failure, forum, popup, callback. Returning false hands the URL to overrideUrl.
     */
    protected boolean interceptUrlLoad(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (UriUtils.isAppUri(uri) && CLOSE_HOME.equalsIgnoreCase(uri.getHost())) {
                finish();
                return true;
            }

            // Relogin always restarts login with the activity's start URL mUrl, not with the
            // intercepted URL. After a successful login the flag is consumed once, so the
            // following relogin match does not loop into another login.
            if (isLanrovanWebUrl(uri) && isReLogin(uri)) {
                if (mLoginSuccess == true) {
                    mLoginSuccess = false;
                } else {
                    // 强制登录更新子url
                    login(mUrl, true);
                }
                return true;
            }

            // Already logged-in users fall through, so the URL continues to the later checks and
            // to overrideUrl.
            if (isNeedLogin(uri) && !FinanceSdk.getAccountHolder().isLoggedIn()) {
                // 未登录则跳转登录
                login(url, false);
                return true;
            }
            // 处理用户登录失效的回调
            if (isTokenFailure(uri)) {
                FinanceSdk.getReportHolder().handleTokenFailure(this);
                return true;
            }
            // 需要跳到论坛
            if (UrlLauncher.isBbsUrl(uri) && isInterceptForumUrl()) {
                Intent intent = DeviceInfo2.createIntentFor(this, LanrovanForumActivity.class);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(FROM_URL, url);
                startActivity(intent);
                return true;
            }
            // popup=1, in any case, opens the URL in a new WebBaseActivity instead of this
            // WebView.
            if ("1".equalsIgnoreCase(uri.getQueryParameter("popup"))) {
                popupWebview(this, url);
                return true;
            }
            // A callback URL runs a named page function with the encoded parameters. It runs only
            // when the name passes isJsFunctionName and the current page is on a recognised
            // domain. For example, function=app.onData produces
            // javascript:try{window.top.app.onData('...')}catch(e){}. The URL is consumed even
            // when nothing runs.
            if (isCallBack(uri)) {
                String function = uri.getQueryParameter("function");
                String pageUrl = mWebView.getUrl();
                if (isJsFunctionName(function)
                        && pageUrl != null
                        && isLanrovanWebUrl(Uri.parse(pageUrl))) {
                    String encodeParams = ParamEncoder.encodeParams();
                    String local = "javascript:try{window.top." + function + "('" + encodeParams + "')}catch(e){}";
                    mWebView.loadUrl(local);
                }
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Subclasses return false to let forum URLs reach overrideUrl instead of
     * LanrovanForumActivity.
     */
    protected boolean isInterceptForumUrl() {
        return true;
    }

    /**
     * All launches, including those from onDownloadStart and the forum and error screens, go
     * through startActivityForResult, so every return reaches onActivityResult.
     */
    @Override
    public void startActivity(Intent intent) {
        startActivityForResult(intent, REQUEST_CODE_NULL);
    }

    /**
     * Second pass over a navigation: true means it was handled here or blocked, and false lets the
     * WebView load the URL itself. Photo, buy and redeem hosts dispatch actions, app-scheme URIs
     * go to UrlLauncher, and web URLs may get a title update and a reload with parameters.
     */
    protected boolean overrideUrl(WebView view, String url) {
        int mark = 1;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);

            if (TARGET_TYPE_TAKEPHOTO.equalsIgnoreCase(uri.getHost())) {
                mTakePicParameter = new TakePicParameter2(uri);
                // Mode 1 opens the gallery, mark << 1, which is 2, opens the camera, and 3 asks
                // the user. A missing mode keeps the default of 2, which means the camera. Any
                // other mode does nothing, but the URL is still consumed.
                if (mTakePicParameter.getMode() == mark)    // 进入相册
                {
                    gotoGallery();
                } else if (mTakePicParameter.getMode()
                        == (mark << 1)) // 进入相机
                {
                    gotoTakePicture();
                } else if (mTakePicParameter.getMode()
                        == 3)// 弹出对话框
                {
                    DialogUtils.showListDialog(
                            this,
                            R2.ArrayRes.TakePicType,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Item 0 of the TakePicType list means camera; every other
                                    // item means gallery.
                                    if (which == 0) {
                                        gotoTakePicture();
                                    } else {
                                        gotoGallery();
                                    }
                                    dialog.dismiss();
                                }
                            });
                }
            } else if (TARGET_TYPE_SHUMIBUY.equalsIgnoreCase(uri.getHost())) {
                doActionFundBuy(url);
            } else if (TARGET_TYPE_REDEEM.equalsIgnoreCase(uri.getHost())) {
                doActionFundRedeem(url);
            } else if (UriUtils.isAppUri(uri)) {
                try {
                    UrlLauncher launcher = new UrlLauncher(this, url, true, 0);
                    return launcher.open();
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = DeviceInfo2.createIntentFor(this, PushPathErrorActivity.class);
                    startActivity(intent);
                }
                return true;
            } else {
                // navTitle is applied before any reload, so the header changes even when the
                // WebView loads the URL itself.
                String navTitle = getNavTitle(url);
                if (!TextUtils.isEmpty(navTitle)) {
                    updateNavTitle(navTitle);
                }
                // 需要加认证token值
                if (isLanrovanWebUrl(uri)) {
                    if (isNeedZinfo(uri) || isNeedLogin(uri)) {
                        ArrayList<String> requiredHeaders = new ArrayList<String>();
                        requiredHeaders.add(NEED_ZINFO_FIELD);
                        requiredHeaders.add(NEED_LOGIN_FIELD);
                        requiredHeaders.add(NEED_LOGIN);
                        requiredHeaders.add(NEED_RELOGIN);
                        requiredHeaders.add(TOKEN_FAILURE);
                        String encodeParams = ParamEncoder.encodeParams();
                        String targetUrl =
                                UrlBuilder.appendParams(url, requiredHeaders, null, null, encodeParams);
                        mWebView.loadUrl(targetUrl, mHeaders);
                        LogUtils.debug("visit URL", targetUrl);
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

                return true;
            }
        }
        // Reached only for an empty URL, which is consumed.
        return true;
    }

    /**
     * vLeft acts as the back key. Tapping the error view reloads once; further taps are ignored
     * until onPageFinished clears mIsReLoading.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R2.Id.vLeft) {
            onBackPressed();
        } else if (id == R2.Id.llLoadingError) {
            if (mIsReLoading) {
                return;
            }
            mIsReLoading = true;
            mWebView.reload();
        }
    }

    /**
     * Reserves a new file name, and the camera writes into that file under RC_IMAGE_CAMERA.
     * Requires mTakePicParameter to be set, which overrideUrl does before calling. A non-empty
     * tips value is shown for tipSeconds.
     */
    private void gotoTakePicture() {
        mFileName = ParamEncoder.newFileName();
        mFilePhoto = ParamEncoder.imageFile(mFileName);
        ParamEncoder.openCamera(this, mFilePhoto, RC_IMAGE_CAMERA);
        if (!TextUtils.isEmpty(mTakePicParameter.getTips())) {
            FinanceSdk.getTradesHolder()
                    .showMessage(
                            mTakePicParameter.getTips(),
                            0,
                            mTakePicParameter.getTipSeconds());
        }
    }

    /**
     * Reserves a file as the camera path does, but the gallery returns a Uri. onActivityResult
     * copies the picked image into this file through saveGalleryImage before uploading.
     */
    private void gotoGallery() {
        mFileName = ParamEncoder.newFileName();
        mFilePhoto = ParamEncoder.imageFile(mFileName);
        ParamEncoder.openGallery(this, REQUEST_CODE_GALLERY);
        if (!TextUtils.isEmpty(mTakePicParameter.getTips())) {
            FinanceSdk.getTradesHolder()
                    .showMessage(
                            mTakePicParameter.getTips(),
                            0,
                            mTakePicParameter.getTipSeconds());
        }
    }

    /**
     * Encoded parameters are appended only for recognised domains. If parsing or appending throws,
     * the raw URL is opened as given.
     */
    private void popupWebview(Activity activity, String url) {
        try {
            if (isLanrovanWebUrl(Uri.parse(url))) {
                String encodedUrl = UrlBuilder.appendParams(url, null, null, null, ParamEncoder.encodeParams());
                url = encodedUrl;
            }
        } catch (Exception e) {
        }
        Intent intent = DeviceInfo2.createIntentFor(activity, WebBaseActivity.class);
        intent.putExtra(FROM_URL, url);
        startActivity(intent);
    }

    private boolean isNeedZinfo(Uri uri) {
        String value = uri.getQueryParameter(NEED_ZINFO_FIELD);
        if (NEED_PARAMETER.equalsIgnoreCase(value)) {
            return true;
        }

        return false;
    }

    private boolean isNeedLogin(Uri uri) {
        String value = uri.getQueryParameter(NEED_LOGIN_FIELD);
        if (NEED_PARAMETER.equalsIgnoreCase(value)) {
            return true;
        }
        if (uri.toString().contains(NEED_LOGIN)) {
            return true;
        }
        return false;

    }

    /**
     * Plain substring test on the full URL, so relogin in a path segment or in a parameter value
     * also matches.
     */
    private boolean isReLogin(Uri uri) {
        if (uri.toString().contains(NEED_RELOGIN)) {
            return true;
        }
        return false;
    }

    /**
     * Null-safe: a null URI or an empty host yields false; otherwise the host must equal callback,
     * ignoring case.
     */
    private boolean isCallBack(Uri uri) {
        boolean result = false;
        if (uri != null) {
            String targetType = uri.getHost();
            if (!TextUtils.isEmpty(targetType)) {
                result = CALLBACK.equalsIgnoreCase(targetType);
            }
        }
        return result;
    }

    /**
     * Accepts only dotted JavaScript identifiers before the name is placed into the script. For
     * example, app.onData and $x pass, while 1abc, a();b and null fail.
     */
    private static boolean isJsFunctionName(String name) {
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    private boolean isTokenFailure(Uri uri) {
        String value = uri.getQueryParameter(TOKEN_FAILURE);
        if (NEED_PARAMETER.equalsIgnoreCase(value)) {
            return true;
        }

        return false;
    }

    private static final String JALVOTRA_INC_COM = "jalvotra-inc.com";
    private static final String LANROVAN_COM = "lanrovan.com";
    private static final String LANROVAN_YUN_COM = "wacaiyun.com";

    /**
     * False for a null URI or a URI without a host. In debug mode any host counts. Otherwise the
     * host must equal one of the three listed domains or be a subdomain of one.
     */
    public static boolean isLanrovanWebUrl(Uri uri) {
        if (uri == null || uri.getHost() == null) {
            return false;
        } else if (FinanceSdk.isDebugMode()) {
            return true;
        } else if (isHostInDomain(uri.getHost(), LANROVAN_COM)
                || isHostInDomain(uri.getHost(), LANROVAN_YUN_COM)
                || isHostInDomain(uri.getHost(), JALVOTRA_INC_COM)) {
            return true;
        }
        return false;
    }

    /**
     * The dot prefix makes m.site.com match site.com while mysite.com does not.
     */
    private static boolean isHostInDomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Splits the raw query on '&' and takes each name up to its first '='. Names are decoded,
     * duplicates collapse, and order is kept. For example, a=1&b&c=3&a=4 gives {a, b, c}, and a&&b
     * adds an empty name. Opaque URIs throw.
     */
    public Set<String> getQueryParameterNames(Uri url) {
        if (url.isOpaque()) {
            throw new UnsupportedOperationException("This isn't a hierarchical URI.");
        }
        String query = url.getEncodedQuery();
        if (query == null) {
            return Collections.emptySet();
        }

        Set<String> names = new LinkedHashSet<String>();
        int start = 0;
        do {
            // When the next '=' lies after this pair's '&', it belongs to a later pair, so the
            // whole segment is used as the name.
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            names.add(Uri.decode(name));
            // Move start to the next parameter.
            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableSet(names);
    }

    /**
     * Either nav parameter equal to "0", ignoring case, hides the title bar. An absent parameter
     * leaves it visible.
     */
    private void updateTitleLine(String url) {
        Uri uri = Uri.parse(url);
        String hiddenTitle = uri.getQueryParameter(LANROVAN_CLIENT_NAV);
        if (hiddenTitle != null && "0".equalsIgnoreCase(hiddenTitle)) {
            hideTitle();
        }
        hiddenTitle = uri.getQueryParameter(LANROVAN_CLIENT_NAV_2);
        if (hiddenTitle != null && "0".equalsIgnoreCase(hiddenTitle)) {
            hideTitle();
        }
    }

    /**
     * Remembers the redirect target and starts the SDK login. A failed or cancelled login does
     * nothing. On success the target is replayed through overrideUrl, and it is loaded with
     * mHeaders only when overrideUrl leaves it to the WebView.
     */
    protected void login(final String redirectUrl, final boolean needRefresh) {
        mRedirectUrl = redirectUrl;
        FinanceSdk.getReportHolder()
                .login(
                        this,
                        new LoginListener() {
                            @Override
                            public void onLogin(boolean isOk) {
                                if (!isOk) {
                                    return;
                                }
                                mLoginSuccess = true;
                                if (!overrideUrl(mWebView, redirectUrl)) {
                                    mWebView.loadUrl(redirectUrl, mHeaders);
                                }
                            }
                        });
    }

    /**
     * webOrNative为true时只做基础初始化并读取url，不创建网页视图。
     *
     * @param savedInstanceState
     */
    protected void onCreate(Bundle savedInstanceState, boolean webOrNative) {
        // With false, this delegates to the full onCreate, which inflates the layout, builds the
        // WebView and registers the receiver.
        if (webOrNative) {
            super.onCreate(savedInstanceState);
            mUrl = prepareUrl();
        } else {
            onCreate(savedInstanceState);
        }
    }

    /**
     * requestWindowFeature has to run before setContentView. An empty start URL finishes the
     * activity before any view is looked up, so initUI and initWebView never run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mUrl = prepareUrl();

        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }

        initUI();
        initWebView();
        registerReceiver();
    }

    /**
     * The receiver comes from getBroadcastReceiver, and unregisterReceiver uses the same getter,
     * so a subclass override must return the same instance both times.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(LANROVAN_FINANCE_WEB_JS_ACTION);
        LocalBroadcastManager localBroadcasts = LocalBroadcastManager.getInstance(this);
        localBroadcasts.registerReceiver(getBroadcastReceiver(), intentFilter);
    }

    protected BroadcastReceiver getBroadcastReceiver() {
        return myReceiver;
    }

    public int getLayoutResId() {
        return R2.Layout.fin_sdk_financial_web_view;
    }

    /**
     * Never returns null: a missing extra becomes an empty string, which onCreate treats as
     * nothing to open.
     */
    protected String prepareUrl() {
        String url = getIntent().getStringExtra(FROM_URL);
        return url == null ? "" : url;
    }

    protected void setIsCloseHome(boolean closeHome) {
        mIsCloseHome = closeHome;
    }

    protected boolean getIsCloseHome() {
        return mIsCloseHome;
    }

    protected String mUrl = "";

    /**
     * A navTitle query parameter on the start URL wins; otherwise the TITLE extra is shown, hidden
     * when empty. The views found here are used by initWebView, so this must run first.
     */
    public void initUI() {
        String navTitle = getNavTitle(mUrl);
        if (!TextUtils.isEmpty(navTitle)) {
            updateNavTitle(navTitle);
        } else {
            String title = getIntent().getStringExtra(TITLE);
            updateTextView(R2.Id.vTitle, title);
        }

        mllLoading = (LinearLayout) findViewById(R2.Id.llLoading);
        mllLoadingError = (LinearLayout) findViewById(R2.Id.llLoadingError);
        mWebView = (WebView) findViewById(R2.Id.webView);

        mllLoadingError.setOnClickListener(this);
        findViewById(R2.Id.vLeft).setOnClickListener(this);
    }

    /**
     * Splits on " - ". For example, "Funds - Detail" sets the title to Funds and the subtitle to
     * Detail, a third part is dropped, and text without the separator hides the subtitle. Empty
     * input changes nothing.
     */
    private void updateNavTitle(String navTitle) {
        if (!TextUtils.isEmpty(navTitle)) {
            String[] parts = navTitle.split(" - ");
            updateTextView(R2.Id.vTitle, parts[0]);
            if (parts.length > 1) {
                updateTextView(R2.Id.vsubTitle, parts[1]);
            } else {
                updateTextView(R2.Id.vsubTitle, null);
            }

        }
    }

    /**
     * Empty text hides the view and non-empty text shows it; a layout without that id is ignored.
     */
    private void updateTextView(int id, String text) {
        TextView textView = (TextView) findViewById(id);
        if (textView != null) {
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            textView.setText(text);
        }
    }

    private String getNavTitle(String url) {
        return Uri.parse(url).getQueryParameter("navTitle");
    }

    /**
     * Goes back in page history unless mIsCloseHome is set or there is no history, in which case
     * the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (mIsCloseHome || !mWebView.canGoBack()) {
            finish();
        } else {
            mWebView.goBack();
        }
    }

    /**
     * Index 0 reloads the page, 1 closes the activity, and any other index is ignored.
     */
    public void setItemListener(int index) {
        if (index == 0) {
            mWebView.reload();
        } else if (index == 1) {
            finish();
        }
    }

    /**
     * Switches the WebView to a software layer on one device brand when the API level is 11 or
     * higher; other devices are unchanged.
     */
    protected void processHardware(WebView webView) {
        if (webView != null && "Xiaomi".equalsIgnoreCase(Build.BRAND)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    /**
     * Shows the error view at once when offline, configures settings and clients, and then runs
     * the start URL through the login, relogin and token checks. If none applies, overrideUrl gets
     * a chance before a plain load. Any exception falls back to loading mUrl with headers, and
     * WebViewUtils.setup runs last in every path except the early returns.
     */
    protected void initWebView() {
        int visibility =
                NetworkUtils2.isNetworkAvailable()
                        ? View.GONE
                        : View.VISIBLE;
        mllLoadingError.setVisibility(visibility);

        processHardware(mWebView);
        mIsFromShare = false;
        mHeaders = createHeaders();
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        // The SDK tokens are appended to the default agent string, so the WebView's own
        // identification is kept.
        settings.setUserAgentString(settings.getUserAgentString() + createUserAgent());

        mWebView.setDownloadListener(this);

        mWebView.setWebChromeClient(new ActivityChromeClient(this, "web", JsBridge.class) {
        });

        // Both error callbacks mark the load as failed and show the retry view before the default
        // handling. The default onReceivedSslError cancels the load.
        mWebView.setWebViewClient(new PageLoadClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                try {
                    isLoadError = true;
                    mllLoadingError.setVisibility(View.VISIBLE);
                    super.onReceivedSslError(view, handler, error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(
                    WebView view, int errorCode, String description, String failingUrl) {
                isLoadError = true;
                mllLoadingError.setVisibility(View.VISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // Repeats interceptUrlLoad's relogin, login and token checks for the start URL, because
        // shouldOverrideUrlLoading is not called for loadUrl.
        try {
            updateTitleLine(mUrl);
            Uri uri = Uri.parse(mUrl);
            if (isLanrovanWebUrl(uri) && isReLogin(uri)) {
                if (mLoginSuccess == true) {
                    mLoginSuccess = false;
                } else {
                    // 强制登录更新子url
                    login(mUrl, true);
                }
                return;
            }

            if (isNeedLogin(uri) && !FinanceSdk.getAccountHolder().isLoggedIn()) {
                // 未登录则跳转登录
                login(mUrl, false);
                return;
            }
            // 处理用户登录失效的回调
            if (isTokenFailure(uri)) {
                FinanceSdk.getReportHolder().handleTokenFailure(this);
                return;
            }
            if (!overrideUrl(mWebView, mUrl)) {
                mWebView.loadUrl(mUrl, mHeaders);
                LogUtils.debug("visit URL", mUrl);
            }
        } catch (Exception e) {
            mWebView.loadUrl(mUrl, mHeaders);
        }

        WebViewUtils.setup(mWebView);
    }

    /**
     * Builds four name/version tokens, each with a leading space, for example " platform/<value>".
     * Any connection other than wifi is reported as 3g.
     */
    private String createUserAgent() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(" lanrovan").append("/").append(FinanceSdk.getAccountHolder().getAppVersion());
        stringBuffer.append(" platform").append("/").append(FinanceSdk.getAccountHolder().getPlatform());
        stringBuffer.append(" net").append("/").append(NetworkUtils.isWifi() ? "wifi" : "3g");
        stringBuffer.append(" mc").append("/").append(FinanceSdk.getAccountHolder().getMc());
        return stringBuffer.toString();
    }

    private void showProgressInUI(int visibility) {
        if (mllLoading != null) {
            mllLoading.setVisibility(visibility);
        }
    }

    /**
     * True only for data: URLs, using URLUtil.isDataUrl.
     */
    protected boolean isPrompt(String url) {
        return URLUtil.isDataUrl(url);
    }

    /**
     * Downloads are handed to whatever app handles ACTION_VIEW for the URL. If no app can open it,
     * the exception is swallowed and nothing happens.
     */
    @Override
    public void onDownloadStart(
            String url,
            String userAgent,
            String contentDisposition,
            String mimetype,
            long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Named page client whose callbacks drive the loading spinner, the error view, the close flag
     * and the title; initWebView subclasses it to add the error handling.
     */
    public class PageLoadClient extends WebViewClient {
        /**
         * The URL is trimmed before both passes run. If either pass throws, false is returned and
         * the WebView loads the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                url = url.trim();
                isFromWebActivity = true;
                return interceptUrlLoad(view, url) || overrideUrl(view, url);
            } catch (Exception e1) {
            }
            return false;
        }

        /**
         * Online, the spinner is posted after a one-second delay; offline, it is dismissed at
         * once. The close-on-back flag is reset before the subclass hook runs.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            isLoading = true;
            mCurrentUrl = url;
            if (NetworkUtils2.isNetworkAvailable()) {
                mLoadingHandler.sendEmptyMessageDelayed(SHOW_LOADING, 1000);
            } else {
                mLoadingHandler.sendEmptyMessage(DISMISS_LOADING);
            }

            super.onPageStarted(view, url, bitmap);
            setIsCloseHome(false);
            onWebPageStarted(view, url, bitmap);
        }

        /**
         * The error view is hidden only when a retry finished without a new error. Both error
         * flags are then reset and the spinner dismissed. Two scripts rewrite the closeHome
         * element's href to CLOSE_URL and pass its tag name to window.web.close. The page title
         * replaces the header unless the SHOW_TITLE_TYPE extra is true.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            isLoading = false;
            mCurrentUrl = url;
            if (mIsReLoading && isLoadError == false) mllLoadingError.setVisibility(View.GONE);
            mIsReLoading = false;
            isLoadError = false;
            mLoadingHandler.sendEmptyMessage(DISMISS_LOADING);
            onWebPageLoadFinish(view, url);
            mWebView.loadUrl(
                    "javascript:document.getElementById('closeHome').setAttribute(\"href\",\""
                            + CLOSE_URL
                            + "\");");
            mWebView.loadUrl(
                    "javascript:window.web.close(document.getElementById('closeHome').tagName);");

            if (!getIntent().getBooleanExtra(SHOW_TITLE_TYPE, false)) {
                updateNavTitle(view.getTitle());
            }
        }
    }

    /**
     * mCurrentUrl holds the URL of the last page that started or finished. isLoading is true
     * between start and finish. isLoadError is set by the error callbacks and cleared in
     * onPageFinished.
     */
    String mCurrentUrl;
    private boolean isLoading = false;
    boolean isLoadError = false;

    /**
     * Action and extra keys for the local broadcast that MyReceiver listens for; the action is
     * also the filter in registerReceiver.
     */
    private static final String LANROVAN_FINANCE_WEB_JS_ACTION = "lanrovan_finance_web_js_action";
    private static final String LANROVAN_FINANCE_WEB_JS_ACTION_TYPE =
            "lanrovan_finance_web_js_action_type";
    private static final String LANROVAN_FINANCE_WEB_JS_ACTION_VALUE =
            "lanrovan_finance_web_js_action_value";
    private static final String LANROVAN_FINANCE_WEB_JS_ACTION_TYPE_SET_CLOSE =
            "lanrovan_finance_web_js_action_set_close";

    protected MyReceiver myReceiver = new MyReceiver();

    public class MyReceiver extends BroadcastReceiver {

        protected MyReceiver() {
        }

        /**
         * Only the set-close type is acted on. Its boolean value defaults to false, so a broadcast
         * without the value clears the close-on-back flag.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra(LANROVAN_FINANCE_WEB_JS_ACTION_TYPE);
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (LANROVAN_FINANCE_WEB_JS_ACTION_TYPE_SET_CLOSE.equalsIgnoreCase(action)) {
                boolean values = intent.getBooleanExtra(LANROVAN_FINANCE_WEB_JS_ACTION_VALUE, false);
                setIsCloseHome(values);
            }
        }
    }

    /**
     * Hook for subclasses, called at the end of onPageStarted.
     */
    protected void onWebPageStarted(WebView view, String url, Bitmap bitmap) {
    }

    /**
     * Back is always consumed here and routed to onBackPressed; every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Fund buy and redeem results are reported first, with status "1" for RESULT_OK and "0"
     * otherwise. After that the result code decides the page callback for every request code,
     * including REQUEST_CODE_NULL.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_FUND_BUY) {
            String status = "0";
            if (resultCode == Activity.RESULT_OK) {
                status = "1";
            }
            FinanceSdk.getPositionHolder().onCodeMessage(5486, status);
            FinanceSdk.getPositionHolder()
                    .onMessageParams("btn_fund_buy_result", ParamEncoder.encodeParams(status));
        } else if (requestCode == RC_FUND_REDEEM) {
            String status = "0";
            if (resultCode == Activity.RESULT_OK) {
                status = "1";
            }
            FinanceSdk.getPositionHolder().onCodeMessage(5489, status);
            FinanceSdk.getPositionHolder()
                    .onMessageParams("btn_fund_reedem_result", ParamEncoder.encodeParams(status));
        }

        // A failed trade started before any page navigation, for example by the start URL itself,
        // closes this page. Any other failure sends the page status 0 and deletes the photo file
        // reserved for a camera or gallery pick.
        if (resultCode != Activity.RESULT_OK) {
            // 交易页面未成功返回且不是从网页内跳转时，直接关闭本页面
            if (!isFromWebActivity
                    && (requestCode == RC_FUND_BUY || requestCode == RC_FUND_REDEEM)) {
                finish();
            } else {
                if (!mIsFromShare) {
                    mWebView.loadUrl("javascript:wacClient_callback({status:0});");
                } else {
                    mIsFromShare = false;
                }

                if (requestCode == RC_IMAGE_CAMERA || requestCode == REQUEST_CODE_GALLERY) {
                    if (mFileName != null && mFileName.length() > 0) {
                        mFilePhoto = ParamEncoder.imageFile(mFileName);
                        if (mFilePhoto != null && mFilePhoto.exists()) mFilePhoto.delete();
                    }
                }
            }
        } else {
            // RESULT_OK sends the page status 1 unless a share result was already delivered, then
            // runs the follow-up for the request code.
            Cursor cursor = null;
            if (!mIsFromShare) {
                mWebView.loadUrl("javascript:wacClient_callback({status:1});");
            } else {
                mIsFromShare = false;
            }

            switch (requestCode) {
                // After phone binding or identity authentication, the saved redirect URL is
                // replayed so the fund action can continue.
                case RC_DO_BIND_PHONE:
                    overrideUrl(mWebView, mRedirectUrl);
                    break;
                case RC_PERSON_INFO_AUTH:
                    overrideUrl(mWebView, mRedirectUrl);
                    break;
                case RC_IMAGE_CAMERA:
                    startUploadPictureThread();
                    break;
                case REQUEST_CODE_GALLERY:
                    // The gallery Uri is copied into the reserved file first, and the upload
                    // starts only if that copy succeeds.
                    if (ParamEncoder.saveGalleryImage(this, data.getData(), mFileName)) {
                        startUploadPictureThread();
                    }
                    break;
                case RC_IMAGE_GALLERY:
                    // Copies the file at column 1 of the first row into the image directory as
                    // web.jpg and hands its Uri to mFileChooser. Query errors are swallowed and
                    // the cursor is always closed. Missing data or no chooser shows a failure
                    // message.
                    if (data != null && mFileChooser != null) {
                        try {
                            Uri uri = data.getData();
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                FileUtils.copyFile(
                                        cursor.getString(1), FileConfig.imageDir + "web.jpg");
                                mFileChooser.onReceiveValue(Uri.fromFile(new File(cursor.getString(1))));
                            }
                        } catch (Exception e) {

                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else {
                        FinanceSdk.getTradesHolder()
                                .showMessage(getResources().getString(R2.String.fin_sdk_getPhotoFailed));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reports a share result to the page right away and sets mIsFromShare, so the matching
     * onActivityResult skips its own callback.
     */
    public void resultFromShare(boolean success) {
        mIsFromShare = true;
        mWebView.loadUrl(
                "javascript:wacClient_callback({status:" + (success ? 1 : 0) + "});");
    }

    /**
     * The task captures the current mTakePicParameter, so a later takephoto URL does not change an
     * upload already running.
     */
    private void startUploadPictureThread() {
        mUploadPictureThread = new Thread(new UploadPictureTask(mTakePicParameter));
        mUploadPictureThread.start();
    }

    /**
     * Interrupts the thread only if it is still running; a finished or never-started upload is
     * left alone.
     */
    private void stopUploadPictureThread() {
        if (mUploadPictureThread != null && mUploadPictureThread.isAlive()) {
            mUploadPictureThread.interrupt();
        }
    }

    /**
     * Created once and reused, so repeated uploads show the same dialog instance.
     */
    private void showUpdatePictureDialog() {
        if (mCustomerProgressDialog == null) {
            mCustomerProgressDialog =
                    new LoadingDialog3(
                            this, getResources().getString(R2.String.fin_sdk_txtUploadPictureWait));
        }
        mCustomerProgressDialog.show();
    }

    private void dismissUpdatePictureDialog() {
        if (mCustomerProgressDialog != null) {
            mCustomerProgressDialog.dismiss();
        }
    }

    /**
     * Builds six request headers from account data; X-Resolution is always "4". The local map
     * shadows the field, and initWebView stores the returned map in it.
     */
    protected HashMap<String, String> createHeaders() {
        HashMap<String, String> mHeaders;
        mHeaders = new HashMap<String, String>();
        mHeaders.put("X-Appver", FinanceSdk.getAccountHolder().getAppVersion());
        mHeaders.put("X-Platform", FinanceSdk.getAccountHolder().getPlatform());
        mHeaders.put("X-Mc", FinanceSdk.getAccountHolder().getMc());
        mHeaders.put("X-Md", FinanceSdk.getAccountHolder().getMd());
        mHeaders.put("X-App", FinanceSdk.getAccountHolder().getApp());
        mHeaders.put("X-Resolution", HEADER_RESOLUTION);
        return mHeaders;
    }

    /**
     * Runs on a background thread and touches the UI only through mHandler messages, apart from
     * the page scripts in the upload callback.
     */
    class UploadPictureTask implements Runnable {
        private TakePicParameter2 takePicParameter;

        public UploadPictureTask(TakePicParameter2 takePicParameter) {
            this.takePicParameter = takePicParameter;
        }

        /**
         * Offline, only the no-network message is posted. Otherwise the image is decoded, saved
         * again under a limit of size times 1024 (the default size of 200 gives 204800), and
         * uploaded with the token. Success passes result.source and result.content to two page
         * functions. Exceptions and Errors, such as running out of memory while decoding, both
         * report an upload error.
         */
        @Override
        public void run() {
            if (!NetworkUtils2.isNetworkAvailable()) {
                mHandler.sendEmptyMessage(SHOW_NO_NETWORK);
            } else {
                try {
                    mHandler.sendEmptyMessage(SHOW_UPDATE_DIALOG);
                    mFilePhoto = ParamEncoder.imageFile(mFileName);
                    BitmapUtils.clearCache(mFilePhoto.getAbsolutePath());
                    BitmapUtils.saveBitmap(
                            ImageDecoder.getInstance().decodeFile(mFilePhoto.getAbsolutePath(), true),
                            mFilePhoto.getAbsolutePath(),
                            takePicParameter.getSize() * 1024);
                    CacheRegistry.getCommonApi()
                            .uploadImage(
                                    takePicParameter.getUploadUrl(),
                                    takePicParameter.getToken(),
                                    new File(mFilePhoto.getAbsolutePath()),
                                    new StringResultCallback(takePicParameter.getToken()) {
                                        @Override
                                        public void onComplete(
                                                boolean canceled,
                                                boolean success,
                                                StringResult result,
                                                String errorMessage) {
                                            mHandler.sendEmptyMessage(DISMISS_UPDATE_DIALOG);
                                            if (success) {
                                                mWebView.loadUrl(
                                                        "javascript:refreshImage(\"" + result.source + "\");");
                                                mWebView.loadUrl(
                                                        "javascript:bbsrefreshImage(\"" + result.content + "\");");
                                                mHandler.sendEmptyMessage(SHOW_UPDATE_SUCCESS);
                                            } else {
                                                mHandler.sendEmptyMessage(SHOW_UPDATE_ERROR);
                                            }
                                        }
                                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(DISMISS_UPDATE_DIALOG);
                    mHandler.sendEmptyMessage(SHOW_UPDATE_ERROR);
                } catch (java.lang.Error e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(DISMISS_UPDATE_DIALOG);
                    mHandler.sendEmptyMessage(SHOW_UPDATE_ERROR);
                }
            }
        }
    }

    /**
     * Stops the upload and closes the dialog before unregistering the receiver, so no handler
     * message or broadcast should reach a torn-down activity.
     */
    @Override
    protected void onDestroy() {
        stopUploadPictureThread();
        dismissUpdatePictureDialog();
        unregisterReceiver();
        super.onDestroy();
    }

    private void unregisterReceiver() {
        LocalBroadcastManager localBroadcasts = LocalBroadcastManager.getInstance(this);
        localBroadcasts.unregisterReceiver(getBroadcastReceiver());
    }

    /**
     * Let subclasses supply their own WebView and loading view, for example after the lightweight
     * onCreate that builds no views.
     */
    protected void setWebView(WebView webView) {
        mWebView = webView;
    }

    protected void setProgressBar(LinearLayout progress) {
        mllLoading = progress;
    }

    protected void hideTitle() {
        findViewById(R2.Id.title).setVisibility(View.GONE);
    }

    /**
     * Returns the navTitle split on " - ". A missing navTitle makes split throw, which is caught,
     * so the result is then null.
     */
    public static String[] parseUrlTitle(String url) {
        String[] parts = null;
        try {
            Uri uri = Uri.parse(url);
            parts = uri.getQueryParameter("navTitle").split(" - ");
        } catch (Exception e) {
        }
        return parts;
    }

    /**
     * Runs only when checkFundTrade allows trading. It reads the fund fields from the query,
     * reports the click with the login status and code, and opens the trading screen as type 1. A
     * missing buyaction becomes "P", and numeric fields that are missing or not numbers become 0.
     */
    private void doActionFundBuy(String url) {
        if (checkFundTrade(url) == false) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            String name = uri.getQueryParameter("name");
            String code = uri.getQueryParameter("code");
            String level = uri.getQueryParameter("leve");
            String type = uri.getQueryParameter("type");
            String purchaseTimes = uri.getQueryParameter("purc");
            String chas = uri.getQueryParameter("chas");
            String trade = uri.getQueryParameter("tpcn");
            String buyaction = uri.getQueryParameter("buyaction");

            String status = "0";
            if (FinanceSdk.getAccountHolder().isLoggedIn()) {
                status = "1";
            }
            FinanceSdk.getPositionHolder().onCodeMessage(5485, status + ";" + code);
            FinanceSdk.getPositionHolder().onMessageParams("btn_fund_buy", ParamEncoder.encodeParams(status, code));

            FundData fundData = new FundData();
            fundData.setName(name);
            fundData.setCode(code);
            if (StringValidator.isNotEmpty(buyaction)) {
                fundData.setBuyAction(buyaction);
            } else {
                fundData.setBuyAction("P");
            }
            try {
                fundData.setChas(chas);
                fundData.setTpcn(trade);
                fundData.setType(toInt(type));
                fundData.setLevel(toInt(level));
                fundData.setPurchaseTimes(toInt(purchaseTimes));
            } catch (Exception e2) {
                LogUtils.errorWithThrowable("WebBaseActivity", "function:doActionFundBuy", e2);
            }

            Intent intent = DeviceInfo2.createIntentFor(this, FundTradingActivity.class);
            intent.putExtra("extra_fund", fundData);
            intent.putExtra("type", 1);
            startActivityForResult(intent, RC_FUND_BUY);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("WebBaseActivity", "function:doActionFundBuy", e);
        }
    }

    /**
     * An empty or non-numeric string gives 0; for example, "12a" logs the parse error and returns
     * 0.
     */
    private int toInt(String s) {
        int i = 0;
        try {
            if (!TextUtils.isEmpty(s)) {
                i = Integer.valueOf(s);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("WebBaseActivity", "toInt:", e);
        }
        return i;
    }

    /**
     * 检查是否可以交易基金
     */
    private boolean checkFundTrade(String url) {
        // Not logged in starts login and returns false. A logged-in user may trade if any of the
        // three stored markers is set. Otherwise the asynchronous authentication check starts, and
        // the action is replayed later through mRedirectUrl.
        if (checkUserLoginStatus(url) == false) {
            return false;
        }

        UserProfilePreferences userProfilePreferences = getProfileUser();

        if (FinanceSdk.isDebugMode()) {
            LogUtils.debug("WebBaseActivity",
                    "USER_PERSON_TMEP_AUTH:"
                            + userProfilePreferences.getBoolean(
                            "user_person_temp_auth", false));
            LogUtils.debug("WebBaseActivity",
                    "USER_PERSON_CHECK_IS_BIND:"
                            + userProfilePreferences.getBoolean(
                            "user_person_check_is_bind", false));
            LogUtils.debug("WebBaseActivity",
                    "USER_SELTADEX_TOKEN:"
                            + !TextUtils.isEmpty(userProfilePreferences.getString("user_seltadex_token", null)));
        }

        // 检查是否能直接交易
        if (userProfilePreferences.getBoolean("user_person_temp_auth", false)
                || userProfilePreferences.getBoolean("user_person_check_is_bind", false)
                || StringValidator.isNotEmpty(
                userProfilePreferences.getString("user_seltadex_token", null))) {
            return true;
        }

        checkPersonAuth(url);
        return false;
    }

    /**
     * synchronized keeps the read-or-create of the weak cache atomic, so one call never sees a
     * half-replaced reference.
     */
    private synchronized UserProfilePreferences getProfileUser() {
        UserProfilePreferences userProfilePreferences = null;
        if (mProfileUserWR != null) {
            userProfilePreferences = mProfileUserWR.get();
        }
        if (userProfilePreferences == null) {
            userProfilePreferences = new UserProfilePreferences(FinanceSdk.getAppContext());
            mProfileUserWR = new WeakReference<UserProfilePreferences>(userProfilePreferences);
        }
        return userProfilePreferences;
    }

    /**
     * 检查用户是否已经登录
     */
    private boolean checkUserLoginStatus(String url) {
        // When not logged in, login is started with the same URL, so the fund action is replayed
        // once login succeeds.
        if (FinanceSdk.getAccountHolder().isLoggedIn()) {
            return true;
        }
        // 未登录则跳转登录
        login(url, false);

        return false;
    }

    protected void checkPersonAuth(final String url) {
        // Finishing activities and failures are ignored. On success the URL is saved: an unbound
        // user goes to the authentication screen, whose OK result replays it, and a bound user has
        // it replayed at once through overrideUrl. An error without success shows its message when
        // one is present.
        FinanceSdk.registerHandlers(new SyncStep.Callback2() {
            @Override
            public void onComplete(boolean isFailure, boolean isSuccess, String errorMessage) {
                if (isFinishing() || isFailure) {
                    return;
                }

                if (isSuccess) {
                    UserProfilePreferences userProfilePreferences = getProfileUser();

                    mRedirectUrl = url;
                    if (userProfilePreferences.getBoolean("user_person_check_is_bind",
                            false) == false) {
                        // 如果未认证，则弹出认证页面
                        Intent intent = DeviceInfo2.createIntentFor(WebBaseActivity.this, PersonInfoAuthActivity.class);
                        startActivityForResult(intent, RC_PERSON_INFO_AUTH);
                    } else {
                        overrideUrl(mWebView, mRedirectUrl);
                    }
                } else {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        FinanceSdk.getTradesHolder().showMessage(errorMessage);
                    }
                }
            }
        });
    }

    /**
     * 基金赎回
     */
    private void doActionFundRedeem(String url) {
        // Builds the redemption data from the query and opens the trading screen as type 2. A
        // missing or bad usableRemainShare or mode is logged, and that field is left unset; mode
        // counts as enabled only when greater than 0.
        if (checkFundTrade(url) == false) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            String name = uri.getQueryParameter("name");
            String code = uri.getQueryParameter("code");
            String usableRemainShare = uri.getQueryParameter("usableRemainShare");
            String bankAccount = uri.getQueryParameter("bankAccount");
            String bankName = uri.getQueryParameter("bankName");
            String mode = uri.getQueryParameter("mode");
            String accountId = uri.getQueryParameter("acco");
            String tradeAccount = uri.getQueryParameter("tradeAccount");

            FinanceSdk.getPositionHolder().onCodeMessage(5488, bankName);
            FinanceSdk.getPositionHolder()
                    .onMessageParams("btn_fund_reedem", ParamEncoder.encodeParams(bankName));

            FundTradeData fundData = new FundTradeData();
            fundData.setName(name);
            fundData.setCode(code);

            fundData.setBankAccount(bankAccount);
            fundData.setBankName(bankName);
            fundData.setTradeAccount(tradeAccount);
            try {
                fundData.setUsableRemainShare(Float.valueOf(usableRemainShare));
            } catch (Exception e) {
                LogUtils.errorWithThrowable("WebBaseActivity", "function:doActionFundRedeem", e);
            }
            try {
                fundData.setModeEnabled(Integer.valueOf(mode).intValue() > 0);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("WebBaseActivity", "function:doActionFundRedeem", e);
            }

            Intent intent = DeviceInfo2.createIntentFor(this, FundTradingActivity.class);
            intent.putExtra("extra_fund", fundData);
            intent.putExtra("type", 2);
            startActivityForResult(intent, RC_FUND_REDEEM);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("WebBaseActivity", "function:doActionFundRedeem", e);
        }
    }

    /**
     * Returns false to turn off the base class's default title, since this layout manages its own
     * title views.
     */
    @Override
    protected boolean needDefaultTitle() {
        return false;
    }

    /**
     * Options parsed from a takephoto URL. A missing or non-numeric size, mode or tipSeconds keeps
     * its default of 200, 2 or 8, because Integer.parseInt throws on null. For example,
     * ?mode=3&size=100 asks the user, sets size 100 and keeps 8 seconds of tips.
     */
    class TakePicParameter2 {
        private String token;
        private int size = 200;
        private int mode = 2;
        private String tips;
        private String uploadUrl;
        private int tipSeconds = 8;

        public TakePicParameter2(Uri uri) {
            token = uri.getQueryParameter("token");
            try {
                size = Integer.parseInt(uri.getQueryParameter("size"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mode = Integer.parseInt(uri.getQueryParameter("mode"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tipSeconds = Integer.parseInt(uri.getQueryParameter("tipSeconds"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tips = uri.getQueryParameter("tips");
            uploadUrl = uri.getQueryParameter("uploadUrl");
        }

        public String getToken() {
            return token;
        }

        public int getSize() {
            return size;
        }

        public int getMode() {
            return mode;
        }

        public String getTips() {
            return tips;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public int getTipSeconds() {
            return tipSeconds;
        }
    }

}
