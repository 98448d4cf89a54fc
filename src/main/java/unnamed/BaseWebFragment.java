/*
 * Hosts a WebView under the action bar and manages its page loads. createContent finds the web
 * view, the error panel and the reload button. onViewReady then wires the click listener, a
 * PageClient and the web settings. loadUrl records the host of each non-javascript URL it loads as
 * homeHost, and later loads to that host over http or https carry the navigator's headers.
 * PageClient drives a delayed loading dialog through two Handler tasks, shows the error panel on
 * load errors and lets subclasses intercept URLs through handleUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.util.Map;

import com.jalvotra.daidai.R;

/**
 * 基类 web
 * 主要保证Native与WebView的通信，屏蔽webview的各个生命周期
 */
public abstract class BaseWebFragment extends ActionBarFragment implements View.OnClickListener {

	protected WebView webView;

	private View netErrorView = null;
	private View contentView = null;
	/**
	 * 重连接按钮
	 */
	private Button reloadButton = null;
	private boolean loadError = false;
	private Handler handler;
	/**
	 * Delay in milliseconds before the loading dialog appears, so a page that finishes within one
	 * second never shows it.
	 */
	private final int timeoutDelay = 1000;
	/**
	 * Twenty seconds after a page start the hide task runs; it dismisses the dialog only while the
	 * page is still below full progress.
	 */
	private final int timeoutMillis = 20000;
	/**
	 * Last URL reported by onPageStarted; reload replays it.
	 */
	private String currentUrl;
	/**
	 * Host of the last non-javascript URL passed to loadUrl. It stays null until then, so
	 * isHomeHost returns false and no headers are attached.
	 */
	private String homeHost;
	/**
	 * Set when a load error is reported and cleared by reload; onPageFinished hides the error
	 * panel only while it is false.
	 */
	private boolean errorReceived = false;
	private LoadingDialog4 loadingDialog;
	/**
	 * Single task instances are kept so that onPageFinished and onDestroy can remove the exact
	 * callbacks that were posted.
	 */
	private HideLoadingTask hideLoadingTask = new HideLoadingTask();
	private ShowLoadingTask showLoadingTask = new ShowLoadingTask();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate on the main thread, so posted tasks run on the UI thread; onDestroy
		// relies on it being non-null.
		handler = new Handler();
	}

	@Override
	protected View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base_web, container, false);
		netErrorView = view.findViewById(R.id.view_net_error);
		webView = (WebView) view.findViewById(R.id.base_web_webview);
		contentView = view.findViewById(R.id.layout_web_content);
		reloadButton = (Button) netErrorView.findViewById(R.id.base_web_error_net_reload_btn);
		return view;
	}

	@Override
	protected void onViewReady(View content, @Nullable Bundle savedInstanceState) {
		super.onViewReady(content, savedInstanceState);

		reloadButton.setOnClickListener(this);
		setupClient();
		setupWebSettings();
		checkPageLoad();
		updateActionBar();
	}

	/**
	 * 更新标题栏
	 */
	protected void updateActionBar() {
		if(loadError) {
			getActionBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_white);
			getActionBar().setDividerVisible(false);
		} else {
			getActionBar().setBarVisible(false);
		}
	}

	private void checkPageLoad() {
		if (needsReload()) {
		}
	}

	private void setupClient() {
		PageClient pageClient = new PageClient();
		webView.setWebViewClient(pageClient);
	}

	private void setupWebSettings() {
		WebSettings settings = webView.getSettings();
		settings.setGeolocationEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(false);

		settings.setBuiltInZoomControls(true);
		settings.setBlockNetworkImage(false);
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// Appends tokens to the default user agent instead of replacing it.
		settings.setUserAgentString(settings.getUserAgentString() + buildUserAgent());
		settings.setTextSize(WebSettings.TextSize.NORMAL);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Keeps pinch zoom from the built-in controls but hides the on-screen zoom buttons.
			settings.setDisplayZoomControls(false);
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// From Lollipop on, web views reject third-party cookies by default, so they are
			// enabled explicitly here.
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
	}

	/**
	 * Builds a suffix of the form " <scheme>/<versionName> platform/600 net/wifi mc/<channel>". An
	 * active network type of 1 is written as wifi and any other value as 3g.
	 */
	private String buildUserAgent() {
		return new StringBuilder(" lanrovan").append("/")
				.append(DeviceInfo2.getVersionName())
				.append(" platform").append("/")
				.append(600)
				.append(" net").append("/")
				.append(NetworkInfoUtil.getActiveNetworkType(getActivity()) == 1 ? "wifi" : "3g")
				.append(" mc").append("/")
				.append(App.getChannel()).toString();
	}


	/**
	 * 重新加载页面
	 */
	public void reload() {
		// Does nothing before createContent has found the web view.
		if (webView != null) {
			// Clearing the flag first lets onPageFinished hide the error panel if this retry
			// succeeds.
			errorReceived = false;

			loadWithHeaders(webView, currentUrl);
		}
	}

	private void loadWithHeaders(WebView view, String url) {
		// Headers go only to the home host, so they are not sent to other sites.
		if (isHomeHost(url)) {
			Map<String, String> headers = getNavigator().getHeaders();
			view.loadUrl(url, headers);
		} else {
			view.loadUrl(url);
		}
	}

	private boolean isHomeHost(String url) {
		if (url == null || homeHost == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& homeHost.equalsIgnoreCase(uri.getHost());
	}

	/**
	 * Routes every navigation through handleUrl and ties the loading dialog and the error panel to
	 * page events.
	 */
	class PageClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true means the web view never navigates on its own. Each link is either
			// consumed by handleUrl or loaded here, so that home-host links carry headers.
			if (!handleUrl(view, url)) {
				loadWithHeaders(view, url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Both tasks are posted on every page start and cancelled in onPageFinished, so the
			// dialog appears only for loads that take longer than one second.
			handler.postDelayed(showLoadingTask, timeoutDelay);
			handler.postDelayed(hideLoadingTask, timeoutMillis);
			currentUrl = url;
			onPageStarted2(url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Hides first and then cancels, so a show task that already ran is undone and one
			// still pending never fires.
			hideLoading();

			handler.removeCallbacks(showLoadingTask);
			handler.removeCallbacks(hideLoadingTask);

			// A finish that follows a reported error leaves the panel shown; only a finish with
			// errorReceived false hides it.
			if (netErrorView != null && netErrorView.getVisibility() == View.VISIBLE && !errorReceived) {
				ViewUtils.setGone(netErrorView);
				errorReceived = false;
			}

			onPageLoaded(url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			ViewUtils.setVisible(netErrorView);
			errorReceived = true;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler sslHandler, SslError error) {
			// Cancelling stops the load of any page with a certificate error instead of
			// proceeding.
			if (null != sslHandler) {
				sslHandler.cancel();
			}
		}
	}

	/**
	 * 实现跨web和native之间处理逻辑
	 */
	protected boolean handleUrl(WebView view, String url) {
		// Returns true when the URL is consumed: the close and share hosts of the custom scheme,
		// or a URL whose popup query parameter is 1, which goes to openPopup. Returning false lets
		// shouldOverrideUrlLoading load the URL itself.
		Uri uri = Uri.parse(url);
		if ("lanrovan".equals(uri.getScheme())) {
			String host = uri.getHost();
			switch (host) {
				case "close": {
					return true;
				}
				case "share": {
					return true;
				}
				default:
					break;
			}
		}
		// isHierarchical is checked first because getQueryParameter throws for opaque URIs such as
		// mailto: links.
		if (uri.isHierarchical() && "1".equalsIgnoreCase(uri.getQueryParameter("popup"))) {
			openPopup(url);
			return true;
		}
		return false;
	}

	private void openPopup(String url) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.base_web_error_net_reload_btn) {
			reload();
		}
	}

	private void showLoading() {
		// When the activity is finishing, the dialog reference is dropped and nothing is shown, so
		// no window is added to a closing activity.
		if (getActivity() != null && getActivity().isFinishing()) {
			loadingDialog = null;
			return;
		}

		// The dialog is built once and reused for later loads.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog4(getActivity());
			loadingDialog.setMessage(getString(R.string.dig_main_content));
			loadingDialog.setSpinning(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setProgressDrawable(getResources().getDrawable(R.drawable.progress_colorful_anim));
		}
		if ((loadingDialog != null) && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			// Drops the reference while the activity is finishing, so the next showLoading builds
			// a fresh dialog.
			if (getActivity() != null && getActivity().isFinishing()) {
				loadingDialog = null;
				return;
			}
			if ((loadingDialog == null) || (!loadingDialog.isShowing())) {
				return;
			}
			loadingDialog.dismiss();
		}
	}

	/**
	 * 页面加载完成触发回调
	 */
	public void onPageLoaded(String url) {
	}

	/**
	 * 页面开始加载时触发回调
	 */
	public void onPageStarted2(String url) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending tasks are removed so they cannot show or hide the dialog after the fragment is
		// destroyed.
		handler.removeCallbacks(showLoadingTask);
		handler.removeCallbacks(hideLoadingTask);
		if (webView != null) {
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
		}
	}

	public abstract boolean needsReload();

	protected void loadUrl(String url) {
		if (webView != null) {
			// Cookies are synced before each load so the request carries them.
			CookieHelper.syncCookiesToWebView(getActivity());
			Uri uri = Uri.parse(url);
			// javascript: URLs, such as the one built by notifyActionFinished, leave homeHost
			// unchanged.
			if (!"javascript".equalsIgnoreCase(uri.getScheme())) {
				homeHost = uri.getHost();
			}
			// Unlike loadWithHeaders, this path sends the navigator headers whatever the host.
			webView.loadUrl(url, getNavigator().getHeaders());
		}
	}

	protected void notifyActionFinished(String action, boolean success, String msg) {
		// msg is escaped before it goes inside single quotes, while action is inserted as given.
		// Example: action "pay", success true and msg "ok" give
		// javascript:try{window.onActionFinish('pay',true,'ok');}catch(e){}. The try/catch
		// swallows the error if the page defines no such function.
		msg = StringUtils.escape(msg);
		loadUrl("javascript:" + "try{window.onActionFinish('" + action + "'," + Boolean.toString(success) + ",'" + msg + "');}catch(e){}");
	}

	/**
	 * Runs twenty seconds after a page start if onPageFinished has not cancelled it, and hides the
	 * dialog only when progress is below 100.
	 */
	class HideLoadingTask implements Runnable {
		@Override
		public void run() {
			if (webView == null) {
				return;
			}
			if (webView.getProgress() < 100) {
				hideLoading();
			}
		}
	}

	/**
	 * Runs one second after a page start unless the page has finished by then.
	 */
	class ShowLoadingTask implements Runnable {
		@Override
		public void run() {
			showLoading();
		}
	}
}
