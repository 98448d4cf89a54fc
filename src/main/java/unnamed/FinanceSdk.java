/*
 * Holds the SDK's process-wide settings and entry points. These include flags for logging, debug,
 * staging and strict modes, the base URL that web pages are built from, and four listener holders
 * that host apps register into. init stores the application context and sets the initialized flag,
 * and every register method and holder getter passes that flag to a state check first, so init
 * must run before them. Other methods create the SDK's fragments, run a chain of account and token
 * sync steps, reset cached data, and open the password or balance web page in WebBaseActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jalvotra.financessdk.app.activity.WebBaseActivity;

public class FinanceSdk {

	private static boolean logEnabled = false;

	private static Context appContext;
	private static boolean debugMode = false;
	private static boolean stagingMode = false;
	private static boolean strictMode = false;

	/**
	 * 日志是否打印
	 */
	public static boolean isLogEnabled() {
		return logEnabled;
	}

	/**
	 * 启用日志打印
	 */
	public static void setLogEnabled(boolean logEnabled) {
		FinanceSdk.logEnabled = logEnabled;
	}

	/**
	 * 获取应用上下文
	 */
	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * 设置调试模式
	 */
	public static void setDebugMode(boolean debugMode) {
		FinanceSdk.debugMode = debugMode;
	}

	/**
	 * 是否是调试模式
	 */
	public static boolean isDebugMode() {
		return debugMode;
	}

	/**
	 * 设置暂存模式
	 */
	public static void setStagingMode(boolean stagingMode) {
		FinanceSdk.stagingMode = stagingMode;
	}

	/**
	 * 是否是暂存模式
	 */
	public static boolean isStagingMode() {
		return stagingMode;
	}

	/**
	 * 设置严格模式
	 */
	public static void setStrictMode(boolean strictMode) {
		FinanceSdk.strictMode = strictMode;
	}

	/**
	 * 是否是严格模式
	 */
	public static boolean isStrictMode() {
		return strictMode;
	}

	/**
	 * Read at the moment a page is opened, so a change affects only pages opened afterwards.
	 */
	private static String baseUrl = "https://www.finance-sdk.example";

	public static void setBaseUrl(String baseUrl) {
		FinanceSdk.baseUrl = baseUrl;
	}

	public static String getBaseUrl() {
		return baseUrl;
	}
	/**
	 * The holders are built once at class load and never replaced, so each register call adds to
	 * the same holder that the matching getter returns.
	 */
	private final static TrackListenerHolder positionHolder = new TrackListenerHolder();
	private final static EventLoggerHolder tradesHolder = new EventLoggerHolder();
	private final static AccountListenerHolder accountHolder = new AccountListenerHolder();
	private final static ThirdPartyAuthBridgeHolder reportHolder = new ThirdPartyAuthBridgeHolder();
	/**
	 * Set by init and never cleared, not even by reset.
	 */
	private static boolean initialized = false;

	/**
	 * 初始化Sdk
	 */
	public static synchronized void init(Context context) {
		// The application context of the one passed in is stored. Calling init again replaces it.
		appContext = context.getApplicationContext();
		initialized = true;
	}

	/**
	 * 清除缓存数据
	 */
	public static synchronized void reset(Context context) {
		// Clears the shared requester, the stored profile preferences and the two cached trade
		// lists. Registered listeners and the initialized flag are kept.
		CacheRegistry.clearAll(context);
		clearTradeLists();
	}

	private static void clearTradeLists() {
		PackCache.remove("positionList");
		PackCache.remove("tradesListInfo");
	}

	/**
	 * 注册定存监听<P>注意: 必须在{@link #init(Context)}之后调用
	 */
	public static synchronized void registerPositionListener(TrackListener listener) {
		checkInitialized();
		positionHolder.add(listener);
	}

	/**
	 * 注册交易监听<P>注意: 必须在{@link #init(Context)}之后调用
	 */
	public static synchronized void registerTradesListener(EventLogger listener) {
		checkInitialized();
		tradesHolder.add(listener);
	}

	/**
	 * 注册理财账户监听<P>注意: 必须在{@link #init(Context)}之后调用
	 */
	public static synchronized void registerAccountListener(AccountListener listener) {
		checkInitialized();
		accountHolder.add(listener);
	}

	/**
	 * 注册分享监听<P>注意: 必须在{@link #init(Context)}之后调用
	 */
	public static synchronized void registerReportListener(ThirdPartyAuthBridge listener) {
		checkInitialized();
		reportHolder.add(listener);
	}

	/**
	 * 获取定存监听
	 */
	public static synchronized TrackListener getPositionHolder() {
		checkInitialized();
		return positionHolder;
	}

	/**
	 * 获取交易监听
	 */
	public static synchronized EventLogger getTradesHolder() {
		checkInitialized();
		return tradesHolder;
	}

	/**
	 * The same listeners, as the toaster that shows the SDK's messages.
	 */
	public static synchronized EventLoggerHolder getToaster() {
		checkInitialized();
		return tradesHolder;
	}

	/**
	 * 获取分享监听
	 */
	public static synchronized ThirdPartyAuthBridgeHolder getReportHolder() {
		checkInitialized();
		return reportHolder;
	}

	/**
	 * 获取理财账户监听
	 */
	public static synchronized AccountListenerHolder getAccountHolder() {
		checkInitialized();
		return accountHolder;
	}

	private static void checkInitialized() {
		// Gates every register method and holder getter on init having been called.
		IoUtils.checkState(initialized, "Finance SDK must Initializer");
	}

	/**
	 * 创建首页视图.
	 */
	public static Fragment createHomeFragment() {
		return new MyAssetsFragment();
	}

	/**
	 * 创建详情视图.
	 */
	public static Fragment createDetailFragment() {
		return new OtherFinanceFragment();
	}

	/**
	 * 创建列表视图.
	 */
	public static Fragment createListFragment() {
		return new MainTabFragment();
	}

	/**
	 * 注册相关处理器.
	 */
	public static void registerHandlers(final SyncStep.Callback2 callback) {
		// The user account step is added before the token step, and the chain is started with the
		// caller's callback.
		SyncStepChain chain = new SyncStepChain();
		chain.addStep(new UserAccountSyncStep());
		chain.addStep(new SeltadexTokenSyncStep());
		chain.start(callback);
	}

	public static void openPasswordPage(Activity activity) {
		// The URL is baseUrl + "/m/sdkpay/pwd/index.htm?" + the encoded back_url +
		// "&app&lanrovanClientNav=0&" + common params. The balance page below omits "&app".
		final String url = getBaseUrl() + "/m/sdkpay/pwd/index.htm?"
							+ ParamEncoder.encode("back_url", (Object) "sdkapp://close") + "&app&lanrovanClientNav=0&" + ParamEncoder.commonParams();

		Intent intent = DeviceInfo2.createIntentFor(activity, WebBaseActivity.class);
		intent.putExtra("form_url", url);

		activity.startActivity(intent);
	}

	public static void openBalancePage(Activity activity) {
		final Intent intent = DeviceInfo2.createIntentFor(activity, WebBaseActivity.class);
		intent.putExtra("title", activity.getString(R2.String.fin_sdk_balance));
		intent.putExtra("title_show_type", true);
		intent.putExtra("form_url", getBaseUrl() + "/m/sdkpay/balance/balance.htm?"
				+ ParamEncoder.encode("back_url", (Object) "sdkapp://close") + "&lanrovanClientNav=0&" + ParamEncoder.commonParams());
		activity.startActivity(intent);
	}
}
