/*
 * Hosts a web page in a WebView and connects it to native features; subclasses only say which
 * address to open first. The page client handles navigation. The bridge or the lanrovan scheme can
 * take a URL (camera, gallery, share, close). Any other URL is loaded by hand with the image
 * loader's headers after cookies are synced. Native results such as login, a contact pick or a
 * photo come back through onActivityResult and reach the page as injected javascript. Title-bar
 * buttons and the back key act on the ActionBarConfig that the bridge fills, and its buttons are
 * reset each time a page starts. A pair of delayed runnables on one Handler controls the loading
 * dialog.
 */
package com.jalvotra.kuaidai.app.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.vo.ActionData;
import com.jalvotra.kuaidai.vo.TakePicParameter;
import com.soltabex.share.ShareController;
import com.soltabex.share.ShareData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.ActionBarConfig;
import unnamed.AppFacade;
import unnamed.StatsReporter;
import unnamed.ConfirmDialog;
import unnamed.ContactInfo;
import unnamed.ContactsExporter;
import unnamed.ContactsReader2;
import unnamed.CookieHelper;
import unnamed.DayPickerDialog;
import unnamed.DensityUtil;
import unnamed.DeviceInfo2;
import unnamed.ExifReader;
import unnamed.FileSizeUtil;
import unnamed.FileUtil2;
import unnamed.LoadingDialog4;
import unnamed.LogUtil;
import unnamed.LoginFinishCallback;
import unnamed.LoginNavigator;
import unnamed.MultimediaRepository;
import unnamed.NetworkUtils;
import unnamed.PhotoUploader;
import unnamed.ShareHelper;
import unnamed.StreamUtils;
import unnamed.StringValidator;
import unnamed.TaskTracker;
import unnamed.UrlRouter;
import unnamed.ViewUtils;
import unnamed.WebViewController;
import unnamed.WebViewListener;

/**
 * Subclasses provide getStartUrl and can override onPageStarting and onPageLoaded, which the page
 * client calls on every page start and finish.
 */
public abstract class BaseWebActivity extends BaseActivity implements View.OnClickListener, WebViewListener {
	private LoadingDialog4 progressDialog;
	protected WebView webView;
	/**
	 * Set by onReceivedError and cleared by reload; onPageFinished hides the error layout only
	 * while this is false, so a failed load keeps the error view after it finishes.
	 */
	private boolean loadFailed = false;

	/**
	 * Set at every page start and by loadStartUrl; reload loads this address again.
	 */
	private String currentUrl = null;
	private View errorLayout;
	private Button reloadButton;
	/**
	 * Both delays are in milliseconds: the dialog appears only if the page is still loading 1000
	 * ms after it starts, and the hide task runs at 20000 ms.
	 */
	private final int showProgressDelay = 1000;
	private final int progressTimeout = 20000;
	private Handler handler = new Handler();
	protected WebViewController jsBridge;
	/**
	 * Captured once from jsBridge.getBridge() in initViews; the title-bar buttons and back key
	 * read this field, while getActionBarState asks the bridge again on each call.
	 */
	private ActionBarConfig actionBarState = null;
	private String initialUrl = null;
	/**
	 * Maps a page URL to the title the WebView reported; titles are stored only while the bridge
	 * has no title bar data.
	 */
	private Map<String, String> pageTitles = new HashMap<String, String>();
	/**
	 * Guards onFinished so a second contact picker is not started while one is open; cleared when
	 * request 1001 returns, whether cancelled or OK.
	 */
	private boolean contactPickerOpened = false;
	/**
	 * One instance of each is kept so handler.removeCallbacks can cancel exactly the runnables
	 * posted earlier.
	 */
	private HideProgressTask hideProgressTask = new HideProgressTask();
	private ShowProgressTask showProgressTask = new ShowProgressTask();
	/**
	 * Parsed from the last takephoto URL; uploadCapturedPhoto reads its size and passes it to the
	 * uploader, so it must be set before request 1010 or 1011 returns.
	 */
	private TakePicParameter takePicParameter;

	private String photoFileName;
	/**
	 * Target file for the camera output or for the copied gallery image, named by timestamp in
	 * startCameraCapture or startGalleryPick.
	 */
	private File photoFile;

	public abstract String getStartUrl();

	/**
	 * Order matters: the views, bridge and settings must exist before loadStartUrl calls
	 * webView.loadUrl.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kuaidai_main);
		initComponents();
		loadStartUrl();
	}

	public void initComponents() {
		initActionBar();
		initViews();
		initWebSettings();
	}

	/**
	 * The bridge is created before the chrome client is set, because onReceivedTitle calls
	 * getActionBarState, which returns null without jsBridge.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void initViews() {

		errorLayout = findViewById(R.id.kuaidai_error_network_layout);

		reloadButton = (Button) errorLayout.findViewById(R.id.base_web_error_net_reload_btn);

		webView = (WebView) this.findViewById(R.id.kuaidai_webview);
		jsBridge = new WebViewController(getContext(), this);
		actionBarState = jsBridge.getBridge();
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView webView, String title) {
				super.onReceivedTitle(webView, title);
				if(getActionBarState().getTitleBarData() == null) {
					pageTitles.put(webView.getUrl(), title);					
				}
			}

		});

		reloadButton.setOnClickListener(this);
	}

	protected void initActionBar() {
		getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
		getTitleBar().setTitleWithColor("", R.color.globalTxtBlack);
		getTitleBar().setBarBackground(R.color.transparent);
		getTitleBar().setBackgroundResource(R.color.transparent);
		getTitleBar().setTextColor(R.drawable.action_bar_txt_white_indicator);
	}

	/**
	 * Must run after initViews because it reads webView; PageWebViewClient is installed last,
	 * after the user agent and all settings are in place.
	 */
	protected void initWebSettings() {
		// 设置webView一些属性
		WebSettings settings = webView.getSettings();
		/**
		 * 允许使用navigator.geolication
		 */
		settings.setGeolocationEnabled(true);

		settings.setJavaScriptEnabled(true);

		/**
		 * 显示缩放控件
		 * 
		 */
		settings.setBuiltInZoomControls(true);

		settings.setBlockNetworkImage(false);

		/**
		 * 支持用户缩放
		 */
		settings.setSupportZoom(true);

		/**
		 * 默认不保存密码
		 */
		settings.setSavePassword(false);

		/**
		 * 适应浏览器宽度
		 */
		settings.setUseWideViewPort(true);

		/**
		 * 定义网页渲染顺序
		 */
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		/**
		 * 允许JS自动打开窗口
		 */
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		/**
		 * 开启缓存
		 */
		settings.setAppCacheEnabled(true);

		/**
		 * Initialize DOM Storage
		 */
		settings.setDomStorageEnabled(true);

		/**
		 * Initialize Database
		 */
		settings.setDatabaseEnabled(true);

		settings.setAllowFileAccess(true);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// Appends the app tags to the default agent instead of replacing it, giving for example
		// "<default> lanrovan/<version> platform/600 net/wifi mc/<channel>".
		String useragentString = settings.getUserAgentString() + buildUserAgent();

		settings.setUserAgentString(useragentString);
		settings.setTextSize(WebSettings.TextSize.NORMAL);

		// setDisplayZoomControls and removeJavascriptInterface only exist from API 11, so the zoom
		// buttons are hidden and the three named interfaces removed only on those versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setDisplayZoomControls(false);
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}

		// setAcceptThirdPartyCookies exists only from API 21; older versions keep their default
		// cookie policy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		PageWebViewClient mPageWebViewClient = new PageWebViewClient();
		webView.setWebViewClient(mPageWebViewClient);

	}

	/**
	 * Any network type other than TYPE_WIFI is reported as "3g".
	 */
	private String buildUserAgent() {
		StringBuilder builder = new StringBuilder();
		int net = NetworkUtils.getNetworkType(getContext());
		builder.append(" lanrovan/");
		builder.append(DeviceInfo2.getVersionName());
		builder.append(" platform/");
		builder.append("600");
		builder.append(" net/");
		if (net == ConnectivityManager.TYPE_WIFI) {
			builder.append("wifi");
		} else {
			builder.append("3g");
		}
		builder.append(" mc/");
		builder.append(AppFacade.getMarketChannel());
		return builder.toString();

	}

	/**
	 * Does nothing for a null phone. showDialog only chooses the prompt text (call_service or
	 * call); the ACTION_CALL intent starts only after the user confirms.
	 */
	@Override
	public void onLoaded(final String phone, boolean showDialog) {

		if (phone != null) {
			final ConfirmDialog dlg = new ConfirmDialog.Builder(getContext()).build();
			if (showDialog) {
				dlg.setContentText(getString(R.string.call_service) + phone);
			} else {
				dlg.setContentText(getString(R.string.call) + phone);
			}
			dlg.setListener(new ConfirmDialog.ButtonListener() {
				
				@Override
				public void onConfirm() {
					Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
							+ phone));
					startActivity(phoneIntent);
				}
				
				@Override
				public void onCancel() {
				}
			});
			dlg.show();;
		}

	}

	/**
	 * 与后台同步cookie，并通过webview加载结果部分页面
	 * 
	 * @param methodScript
	 */
	private void loadJavaScript(String methodScript) {
		// Skipped when the WebView is gone; cookies are synced into the WebView before the script
		// URL is loaded with the image loader's headers.
		if (this.webView != null) {
			CookieHelper.syncCookiesToWebView(this);
			this.webView.loadUrl(methodScript, getImageLoader().getHeaders());
		}
	}

	@Override
	public void onEvent(String action, boolean result, String data) {
		// Only data is escaped with encodeForJs, and action goes between single quotes as given,
		// so callers pass fixed names. Example: onEvent("login", true, null) runs
		// window.onActionFinish('login',true,'<encoded null>'), and try/catch keeps a page without
		// that function from throwing.
		loadJavaScript("javascript:try{window.onActionFinish('" + action + "'," + Boolean.toString(result) + ","
				+ "'" + StringValidator.encodeForJs(data) + "');}catch(e){}");
	}

	/**
	 * Clears loadFailed so that onPageFinished can hide the error layout after a successful retry;
	 * the retry targets currentUrl, the last page that started.
	 */
	public void reload() {
		if (this.webView != null) {
			this.loadFailed = false;
			CookieHelper.syncCookiesToWebView(getContext());
			this.webView.loadUrl(this.currentUrl, getImageLoader().getHeaders());
		}
	}

	@Override
	public boolean onMenuItemClick(int id) {
		// Returns true for the back and jump buttons; the close button finishes the activity but
		// still returns false.
		boolean hasProcessed = false;
		//FIXME 此处竟然有魔法数字

		if (id == R.id.backMenu) {
			// Reports a stats event chosen by the title bar text, then runs the left button's
			// action, the same sequence as onBackPressed.
			if (actionBarState.getTitleBarData() != null) {
				if (getString(R.string.actionbar_help).equals(actionBarState.getTitleBarData().content)) {
					new StatsReporter().reportEvent(6031);
				} else if (getString(R.string.actionbar_case_detail).equals(
						actionBarState.getTitleBarData().content)) {
					new StatsReporter().reportEvent(6299);
				} else if (getString(R.string.actionbar_case_suc).equals(
						actionBarState.getTitleBarData().content)) {
					new StatsReporter().reportEvent(6298);
				}
			}
			dispatchAction(actionBarState.getLeftButtonData());
			hasProcessed = true;
		} else if (id == R.id.jumpMenu) {
			dispatchActionWithStats(actionBarState.getRightButtonData());
			hasProcessed = true;
		} else if (id ==  R.id.closeMenu) {
			finish();
		}

		return hasProcessed;
	}

	/**
	 * 加载HTML页面
	 */
	protected void dispatchAction(ActionData action) {
		// A null action, for example when no left button data was set, finishes the activity.
		if (null == action) {
			this.finish();
			return;
		}

		switch (action.action) {
		case "load":
			String url = action.href;
			LogUtil.error("TAG", "URL :" + this.webView.getUrl());
			// The string "null" and the empty string count as no href, so the WebView goes back or
			// the activity finishes.
			if (url == null || url.equals("null") || url.equals("")) {
				goBackOrFinish();
			} else {
				CookieHelper.syncCookiesToWebView(getContext());
				// Close URLs recognised by UrlRouter finish the activity instead of being loaded.
				if (UrlRouter.isLanrovanCloseUrl(url)) {
					finish();
				} else {
					webView.loadUrl(url, getImageLoader().getHeaders());
				}
			}
			break;
		case "dial":
			if (action.href != null) {
				onLoaded(action.href, true);
			}
			break;
		// Any other action name, including "set" from onReceivedError, goes back in history or
		// finishes.
		default:
			goBackOrFinish();
			break;
		}
	}

	/**
	 * 退出此Activity
	 */
	private void goBackOrFinish() {

		// Cookies are synced before going back so the previous page is shown with the current
		// cookie state.
		CookieHelper.syncCookiesToWebView(getContext());
		if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			this.finish();
		}

	}

	/**
	 * Handles the right title-bar button; a null action does nothing here, whereas dispatchAction
	 * finishes.
	 */
	private void dispatchActionWithStats(ActionData action) {
		if (null != action) {
			String url = null;
			switch (action.action) {
			case "load":
				url = action.href;
				if(getString(R.string.actionbar_loan_detail).equals(action.content) ) {
					new StatsReporter().reportEvent(6056);
				}
				// A real href loads. A null href goes back when history allows. The string "null",
				// or null with no history, opens settings and finishes this screen. An empty
				// string is not caught here and is passed to loadUrl.
				if (url != null && !url.equals("null")) {
					webView.loadUrl(url, getImageLoader().getHeaders());
				} else if (url == null && webView.canGoBack()) {
					webView.goBack();
				} else {
					openSettings();
				}
				break;
			case "dial":
				if (action.href != null) {
					new StatsReporter().reportEvent(6030);
					onLoaded(action.href, true);
				}
				break;
			// Reports a stats event only when the title bar text matches case detail, then opens
			// the share dialog with the action's share data.
			case "share":
				if (actionBarState.getTitleBarData() != null && getString(R.string.actionbar_case_detail).equals(
						actionBarState.getTitleBarData().content)) {
					new StatsReporter().reportEvent(6297);
				}
				ShareController.openShareDialog(this, action.shareData,
						ShareHelper.getWeiboDataByType(action.shareData),
						new ShareHelper.WebShareCallback(this));
				break;
			case "service":
				startActivity(new Intent(this, ServiceActivity.class));
				break;
			default:
				break;
			}
		}
	}

	private void clearActionBarState() {
		actionBarState.resetButtons();
	}

	private boolean shouldInterceptUrl(WebView view, String url) {
		if (jsBridge.shouldOverrideUrl(view, url)) return true;

		Uri uri = Uri.parse(url);
		if (!"lanrovan".equals(uri.getScheme())) return false;

		String host = uri.getHost();
		if ("takephoto".equals(host)) {
			handleTakePhotoRequest(uri);
		} else if ("close".equals(host)) {
			finish();
		} else if ("share".equals(host)) {
			ShareData shareData = ShareHelper.buildShareDataFromUri(this, uri);
			ShareController.openShareDialog(this, shareData,
					ShareHelper.getWeiboDataByType(shareData),
					new ShareHelper.WebShareCallback(this));
		}

		return true;
	}

	/**
	 * Starts SettingActivity with a slide transition and finishes this activity.
	 */
	public void openSettings() {
		new StatsReporter().reportEvent(6036);
		Intent settingIntent = DeviceInfo2.createIntentFor(getContext(), SettingActivity.class);
		getContext().startActivity(settingIntent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Hides the dialog first so it does not stay over the next page or a finishing activity.
		hideProgress();
		if (actionBarState.getTitleBarData() != null) {
			if (getString(R.string.actionbar_help).equals(actionBarState.getTitleBarData().content)) {
				new StatsReporter().reportEvent(6031);
			} else if (getString(R.string.actionbar_case_detail).equals(
					actionBarState.getTitleBarData().content)) {
				new StatsReporter().reportEvent(6299);
			} else if (getString(R.string.actionbar_case_suc).equals(
					actionBarState.getTitleBarData().content)) {
				new StatsReporter().reportEvent(6298);
			}
		}
		// super.onBackPressed is never called; the left button action decides whether to go back,
		// load, or finish, and a null action finishes.
		dispatchAction(actionBarState.getLeftButtonData());
	}

	protected void setNavigationVisible(boolean visible) {
		getTitleBar().setBarVisible(visible);
	}

	protected void setMenuVisible(boolean visible) {
		getTitleBar().setLeftItemVisible(visible);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.base_web_error_net_reload_btn) {
			reload();
		}
	}

	/**
	 * Posted with showProgressDelay in onPageStarted and removed in onPageFinished, so pages that
	 * finish within that delay never show the dialog.
	 */
	class ShowProgressTask implements Runnable {

		private ShowProgressTask() {
		}

		@Override
		public void run() {
			showProgress();
		}
	}

	class HideProgressTask implements Runnable {

		private HideProgressTask() {
		}

		@Override
		public void run() {
			// Timeout path: after progressTimeout the dialog is hidden only if the page still
			// reports progress below 100.
			if (webView != null && webView.getProgress() < 100) {
				hideProgress();
			}
		}
	}

	/**
	 * WebViewClient是辅助WebView处理各种通知、请求事件的辅助类
	 */
	public class PageWebViewClient extends WebViewClient {

		/**
		 * Always returns true so the WebView never navigates on its own; a URL that is not
		 * intercepted is loaded again by hand so the image loader's headers are attached.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 屏蔽特定URL
			if (!shouldInterceptUrl(view, url)) {
				view.loadUrl(url, getImageLoader().getHeaders());
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			LogUtil.error("KuaiUrl:", url);
			// The new page starts with empty buttons and a hidden bar and menu.
			clearActionBarState();
			setMenuVisible(false);
			setNavigationVisible(false);
			// Progress timers are armed only when isAttached() returns false.
			if (!isAttached()) {
				handler.postDelayed(showProgressTask, showProgressDelay);
				handler.postDelayed(hideProgressTask, progressTimeout);
				try {
					Thread.sleep(150L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// currentUrl is updated before the subclass hook, so onPageStarting and a later reload
			// both see the new address.
			currentUrl = url;
			onPageStarting(view, currentUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LogUtil.error("PageFinish kuaiUrl:", url);
			// Removes both pending runnables so a late show task cannot reopen the dialog after
			// the page is done.
			hideProgress();
			handler.removeCallbacks(showProgressTask);
			handler.removeCallbacks(hideProgressTask);
			if((errorLayout != null) && (errorLayout.getVisibility() == View.VISIBLE)  && (!loadFailed)) {
				ViewUtils.setGone(errorLayout);
				loadFailed = false;
			}
			// Cookies from the finished page are saved before the subclass hook runs.
			CookieHelper.saveCookiesFromWebView();
			onPageLoaded(view, url);
		}

		// 网络错误
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Shows the error layout and sets the left button action to "set"; dispatchAction
			// treats that as an unknown action, so back then goes back in history or finishes.
			super.onReceivedError(view, errorCode, description, failingUrl);
			ViewUtils.setVisible(errorLayout);
			actionBarState.setLeftButtonAction("set");
			loadFailed = true;
			setTitle(getString(R.string.error_web_load));
		}

	}

	/**
	 * Empty hook called at the end of onPageFinished.
	 */
	public void onPageLoaded(WebView view, String currentUrl) {

	}

	/**
	 * Empty hook called at the end of onPageStarted, after currentUrl is set.
	 */
	public void onPageStarting(WebView view, String currentUrl) {

	}

	/**
	 * 显示进度条
	 */
	public void showProgress() {
		// Creates the dialog once and reuses it; while the activity is finishing it drops the
		// reference instead of showing. Exceptions are printed and swallowed.
		try {
			if (isFinishing()) {
				progressDialog = null;
			} else {
				if (progressDialog == null) {
					progressDialog = new LoadingDialog4(getContext());
					progressDialog.setMessage(getString(R.string.dig_main_content));
					progressDialog.setSpinning(true);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setProgressDrawable(getResources().getDrawable(
							R.drawable.progress_colorful_anim));
				}
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏进度条
	 */
	public void hideProgress() {
		// When finishing, the reference is also cleared after dismissing; otherwise the same
		// dialog is kept for the next showProgress.
		try {
			if (isFinishing()) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				progressDialog = null;
			} else {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调用网页的wacClient_callback方法
	 */
	private void notifyClientCallback() {
		// Wrapped in try/catch so a page without wacClient_callback does not raise an error.
		loadJavaScript("javascript:try{window.wacClient_callback();}catch(e){}");
	}

	/**
	 * Codes 1001 (contact picker), 1002 (login from onClosed), 1010 (camera) and 1011 (gallery)
	 * are started in this class; the others are started elsewhere. Result codes other than
	 * CANCELED and OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 1000:
				jsBridge.onDestroy();
				break;
			case 1002:
				CookieHelper.syncCookiesToWebView(this);
				onEvent("login", false, null);
				break;
			case 1003:
				CookieHelper.syncCookiesToWebView(this);
				onEvent("taobaoLogon", false, null);
				break;
			case 1001:
				contactPickerOpened = false;
				onEvent("getSelectedContacts", false, new JSONArray().toString());
				break;
			case 1007:
				onEvent("take-photos", true, null);
				break;
			case 1008:
			case 1012:
				notifyClientCallback();
				break;
			}
		} else if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1000:
				if (jsBridge != null) {
					jsBridge.onDestroy();
				}
				break;
			case 1002:
				CookieHelper.syncCookiesToWebView(this);
				onEvent("login", true, null);
				break;
			case 1004:
				CookieHelper.syncCookiesToWebView(this);
				onEvent("login", true, null);
				break;
			case 1001:
				contactPickerOpened = false;
				handleContactPick(data);
				break;
			case 1007:
				onEvent("take-photos", true, null);
				break;
			case 1010:
				uploadCapturedPhoto();
				break;
			case 1011:
				try {
					// Copies the picked gallery image into photoFile so it can use the same upload
					// path as the camera; on IOException the upload is skipped.
					StreamUtils.copyStream(getContentResolver().openInputStream(data.getData()), new FileOutputStream(photoFile));
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
				uploadCapturedPhoto();
				break;
			case 1008:
			case 1012:
				notifyClientCallback();
				break;
			case 1003:
				// Task and user ids are read before stopTracking, then passed to the bridge with
				// the ekNbkEntryId extra when the result carries data.
				String taskId = TaskTracker.getInstance().getTaskId();
				String username = TaskTracker.getInstance().getUserId();
				TaskTracker.getInstance().stopTracking();
				if (data != null) {
					String result = data.getStringExtra("ekNbkEntryId");
					if (jsBridge != null) {
						jsBridge.evaluateScript(username, result, taskId);
					}
				}

				break;
			}

		}
	}

	/**
	 * EXIF info is read before shrinkAndSave rewrites the image at the same path. The limit is
	 * getSize() * 1024, so a size of 200 gives 204800.
	 */
	private void uploadCapturedPhoto() {
		if (photoFile != null) {
			PhotoUploader uploader = new PhotoUploader(photoFile);
			uploader.setPicInfo(ExifReader.readPicInfo(photoFile.getAbsolutePath()));
			FileSizeUtil.shrinkAndSave(MultimediaRepository.getInstance().getBitmap(photoFile.getAbsolutePath(), true),
					photoFile.getAbsolutePath(), takePicParameter.getSize() * 1024);
			uploader.setListener(new PhotoUploader.PhotoUploadListener() {

				@Override
				public void onUploadSuccess(String filePath, String url) {
					// On success the page's refreshImage is called with the uploaded URL in double
					// quotes; failures leave the page unchanged.
					webView.loadUrl("javascript:refreshImage(\"" + url + "\");");
				}

				@Override
				public void onUploadFailure(String filePath, String errorMessage) {
				}

				@Override
				public void onPhotoTaken(String filePath) {
				}
			});
			uploader.upload(takePicParameter);

		}

	}

	/**
	 * Several numbers: the user picks one in a dialog and the event is sent from its callback. No
	 * numbers: the page gets false and an empty JSON array. One number: it is sent directly. Any
	 * throwable is printed and no event is sent.
	 */
	private void handleContactPick(Intent data) {
		try {
			final ContactInfo contactInfo = ContactsReader2.readContact(this, data.getData());

			final String[] phones = new String[contactInfo.getPhoneList().size()];
			List<ContactInfo.PhoneData> phoneDatas = contactInfo.getPhoneList();
			for (int i = 0; i < phoneDatas.size(); i++) {
				phones[i] = phoneDatas.get(i).data;
			}

			if (phones.length > 1) {
				DayPickerDialog dayPickerDialog = new DayPickerDialog(getContext(),
						new DayPickerDialog.OnItemSelectListener() {
							@Override
							public void onItemSelected(int currentItem) {
								// If building the JSON fails, the event is still sent as true,
								// with null data.
								String data = null;
								try {
									data = ContactsExporter.buildContactJson(contactInfo,
											phones[currentItem]);
								} catch (IOException e) {
									e.printStackTrace();
								}
								onEvent("getSelectedContacts", true, data);
							}
						}, phones);
				dayPickerDialog.setTitle(getString(R.string.choose_phone_num));
				dayPickerDialog.show();
			} else if (phones.length == 0) {
				onEvent("getSelectedContacts", false, new JSONArray().toString());
			} else {
				String contactJson = ContactsExporter.buildContactJson(contactInfo, phones[0]);
				onEvent("getSelectedContacts", true, contactJson);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the system contact picker with request 1001 unless one is already open.
	 */
	@Override
	public void onFinished() {
		if (!contactPickerOpened) {
			Intent contactPickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(contactPickIntent, 1001);
			contactPickerOpened = true;
		}

	}

	/**
	 * 以当前时间为文件名
	 */
	public static String createTimestampFileName() {
		Date date = new Date(System.currentTimeMillis());
		return new SimpleDateFormat("yyyyMMddHHmmss").format(date) + ".jpg";
	}

	private void handleTakePhotoRequest(Uri uri) {
		// Mode 1 opens the gallery and modes 2 and 3 both open the camera; any other mode only
		// stores the parameter.
		takePicParameter = new TakePicParameter(uri);
		// gallery
		if (takePicParameter.getMode() == 1) {
			startGalleryPick();

		} else if (takePicParameter.getMode() == 2) {
			startCameraCapture();
		} else if (takePicParameter.getMode() == 3) {
			startCameraCapture();
		}
	}

	private void startCameraCapture() {
		photoFileName = createTimestampFileName();
		photoFile = FileUtil2.getPhotoFile(photoFileName);
		startCamera(this, photoFile);
	}

	/**
	 * Does nothing when the file is null or external storage is not mounted; a failure to start
	 * the camera is ignored, so no 1010 result arrives.
	 */
	public static void startCamera(Activity activity, File mImageFile) {
		if (mImageFile != null) {
			if (FileUtil2.isExternalStorageMounted()) {
				try {
					Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImageFile));
					activity.startActivityForResult(takePictureIntent, 1010);
				} catch (Exception ignored) {
				}
			}
		}
	}

	private void startGalleryPick() {
		photoFileName = createTimestampFileName();
		photoFile = FileUtil2.getPhotoFile(photoFileName);
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 1011);
		} catch (Exception ignored) {
		}
		// Shows the tips from the takephoto URL in the title with their seconds value, after the
		// picker has been launched.
		setTitle(takePicParameter.getTips(), takePicParameter.getTipSeconds());
	}

	/**
	 * Removes both runnables before the WebView is destroyed so neither touches it afterwards; the
	 * WebView is detached from its parent, then destroyed.
	 */
	@Override
	protected void onDestroy() {
		if(null != jsBridge) {
			jsBridge.onPause();
		}
		progressDialog = null;
		handler.removeCallbacks(showProgressTask);
		handler.removeCallbacks(hideProgressTask);
		if (webView != null) {
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();

		}
		super.onDestroy();
	}

	/**
	 * An empty start URL leaves the WebView blank; otherwise currentUrl is set so reload has a
	 * target before the first page start.
	 */
	public void loadStartUrl() {
		String url = getStartUrl();
		if (!StringValidator.isEmpty(url)) {

			CookieHelper.syncCookiesToWebView(getContext());
			currentUrl = getStartUrl();
			webView.loadUrl(getStartUrl(), getImageLoader().getHeaders());
		}
	}

	/**
	 * Returns null when no bridge exists.
	 */
	public ActionBarConfig getActionBarState() {
		return jsBridge != null ? jsBridge.getBridge() : null;
	}
	/**
	 * Reads a title cached by onReceivedTitle; a key never recorded gives a null title.
	 */
	protected void setTitleByKey(String key) {
		getTitleBar().setTitleWithColor(pageTitles.get(key), R.color.globalTxtBlack);
	}
	protected void setTitleByKeyWithColor(String key, int color) {
		getTitleBar().setTitleWithColor(pageTitles.get(key), color);
	}

	/**
	 * On confirm the app logs out and opens login with request 1002, whose result reaches the page
	 * as a "login" event through onActivityResult.
	 */
	@Override
	public void onClosed() {
		final ConfirmDialog logoutDialog = new ConfirmDialog.Builder(this)
		.setContent(getString(R.string.relogin))
		.setTitle(getString(R.string.login_prompt))
		.setHappyStyle(true)
		.build();
		logoutDialog.setTitleTextColor(DeviceInfo2.getColorById(R.color.text_black));
		logoutDialog.setContentTextColor(DeviceInfo2.getColorById(R.color.text_black));
		logoutDialog.setContentAlignment(android.view.Gravity.CENTER_HORIZONTAL);
		logoutDialog.setLonelyTextColor(DeviceInfo2.getColorById(R.color.text_black));
		logoutDialog.setLonelyBackground(R.drawable.btn_radius_button_white_bg);
		logoutDialog.setTitleTextSize(18);
		logoutDialog.setContentPadding(-1, -1, -1, DensityUtil.dpToPx(20.0F));
		logoutDialog.setContentTextSize(14);
		logoutDialog.setLonelyText(getString(R.string.confirm));
		logoutDialog.setDividerVisible(false);
		logoutDialog. setListener(new ConfirmDialog.ButtonListener() {
			
			@Override
			public void onConfirm() {
				AppFacade.getInstance().logout();
				LoginNavigator.startLoginForResult(BaseWebActivity.this,
						1002, new LoginFinishCallback(getContext()), "", true, true, true);
			}
			
			@Override
			public void onCancel() {
			}
		});
		logoutDialog.show();
	
	}

}
