/*
 * Static entry point of the SDK. init registers the lifecycle tracker and turns on BI, Flurry and
 * Lotuseed independently of one another, and logEvent fans each event out to all three trackers,
 * each of which ignores it while disabled. The context, user and device details come from
 * ModuleManager, which must be ready before init runs. The database exists only after BI is
 * initialized.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.flurry.android.FlurryAgent;

public final class PointSdk {

    public static Context getContext() {
        return ModuleManager.getInstance().getContext();
    }


    public static AppUserInfo getUser() {
        return ModuleManager.getInstance().getUserInfo();
    }


    private static UserActionDatabase database;

    /**
     * Get the SQLite database.
     */
    public static UserActionDatabase getDatabase() {
        return database;
    }


    public static UserActionApi getApi() {
        return UserActionApi.getInstance();
    }

    public static void init(boolean biEnabled, String flurryKey, String lotuseedKey) {
        // Init activity lifecycle tracker
        ((Application) getContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        if (biEnabled) {
            initBi();
        }

        // An empty or null key skips that backend, so it stays disabled.
        if (StringValidator.isNotEmpty(flurryKey)) {
            initFlurry(flurryKey);
        }

        if (StringValidator.isNotEmpty(lotuseedKey)) {
            initLotuseed(lotuseedKey);
        }
    }

    private static void initLotuseed(String appKey) {
        // init calls this only with a non-empty key, so from that path the check never throws.
        if (StringValidator.isEmpty(appKey)) {
            throw new NullPointerException("appKey not null!");
        }

        LotuseedEventTracker.getInstance().setConfig(new LotuseedConfig(appKey, true));

        Analytics.init(ModuleManager.getInstance().getContext());
        // Three Analytics init overloads run in sequence: with the context, with the context and
        // device id, and with the app key and market code; debug mode is turned off before the
        // last one.
        Analytics.init(ModuleManager.getInstance().getContext(), ModuleManager.getInstance().getDeviceId());
        Analytics.setDebug(false);
        Analytics.init(appKey, ModuleManager.getInstance().getMarketCode());

        LogUtils.debug("PointSDK", "Lotuseed initialize！！");
    }


    private static void initFlurry(String appKey) {
        if (StringValidator.isEmpty(appKey)) {
            throw new NullPointerException("appKey not null!");
        }

        FlurryAgent.init(ModuleManager.getInstance().getContext(), appKey);
        FlurryAgent.setReportLocation(false);
        // The config is set after FlurryAgent.init, so isEnabled becomes true only once the agent
        // has been initialized.
        FlurryEventTracker.getInstance().setConfig(new FlurryConfig(appKey, true));

        LogUtils.debug("PointSDK", "Flurry initialize！！");
    }

    private static void initBi() {

        // The database is created once and reused if init runs again. Version 1 is the value that
        // onUpgrade would compare against.
        if (database == null) {
            database = new UserActionDatabase(ModuleManager.getInstance().getContext(), "lib.point", 1);
        }

        // Enabling BI only after the database exists means BiEventTracker never inserts into a
        // null database.
        BiEventTracker.getInstance().setConfig(new BiConfig(true));

        LogUtils.debug("PointSDK", "BI initialize！！");
    }


    public static void logEvent(int key) {
        logEvent(key, null);
    }


    public static void logEvent(int key, String params) {
        BiEventTracker.getInstance().logEvent(key, params);
        // BI gets the integer key, while Flurry and Lotuseed get its registered name: key 1001
        // registered as "share" is stored as 1001 and sent as "share".
        FlurryEventTracker.getInstance().logEvent(EventKeyRegistry.getName(key), params);
        LotuseedEventTracker.getInstance().logEvent(EventKeyRegistry.getName(key), params);
    }
}
