/*
 * The Application subclass that wires the app together in onCreate and then serves as
 * ContextHolder and PatchConfig for the rest of the run. onCreate sets things up in this order:
 * context holder, module manager with the userInfo and errorHandler fields, login callback, crash
 * reporting, analytics, image loader, finance SDK, data services, link schemes, then hot patches.
 * The getters hand out the services onCreate built, so they give null if read before it.
 * markInitialized triggers the first patch fetch.
 */
package com.jalvotra.kuaidai.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jalvotra.daidai.R;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;

import org.acra.ACRA;
import org.acra.config.ConfigurationBuilder;

import unnamed.ApiService;
import unnamed.AppContextHolder;
import unnamed.AppFacade;
import unnamed.AppLoginCallback;
import unnamed.AppUserInfo;
import unnamed.BaaModule;
import unnamed.BridgeHelper;
import unnamed.CacheManager;
import unnamed.CallbackHelper;
import unnamed.ContextHolder;
import unnamed.DatabaseManager;
import unnamed.DatabaseService;
import unnamed.ErrorHandler;
import unnamed.FinanceSdkHost;
import unnamed.ImageOptions;
import unnamed.IntentResult;
import unnamed.LinkResult;
import unnamed.LinkRouter;
import unnamed.LoginRegisterManager;
import unnamed.MessageDatabase;
import unnamed.ModuleManager;
import unnamed.ModuleProvider;
import unnamed.NoneResult;
import unnamed.PatchConfig;
import unnamed.PatchManager;
import unnamed.PointSdk;
import unnamed.Preferences;
import unnamed.Provider;
import unnamed.RemoteClient2;
import unnamed.ServiceWindowBridge;
import unnamed.SiteSettings;
import unnamed.UserSessionManager;
import unnamed.WebLinkProvider;

/**
 * The application: starts the app's modules, analytics, image loader, databases and hot patches,
 * and holds the services every screen reaches through ContextHolder.
 */
public class JalvotraApplication extends Application implements ContextHolder, PatchConfig {

    /**
     * Its own EventBus instance, separate from the default one getEventBus returns.
     */
    private final EventBus secondaryEventBus = new EventBus();
    private DatabaseService storage;
    private ApiService dataManager;
    private CallbackHelper networkManager;
    private CacheManager cacheManager;
    /**
     * Stored by setDebugMode and read back by isDebugMode; nothing else here touches it.
     */
    private boolean lockPending;
    /**
     * False until markInitialized runs; it limits the patch fetch to one per run.
     */
    private boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the code started after it can reach the application context.
        AppContextHolder.setAppContext(this);
        // userInfo and errorHandler are field initializers, run when the object is built, so both
        // are set before onCreate passes them here.
        ModuleManager.getInstance().init(this, userInfo, errorHandler);
        // Exactly one module, BaaModule, is loaded.
        List<Class<? extends ModuleProvider>> modules = Collections.<Class<? extends ModuleProvider>>singletonList(BaaModule.class);
        ModuleManager.getInstance().loadModules(modules);
        LoginRegisterManager.setCallback(new AppLoginCallback());
        ACRA.init(this, new ConfigurationBuilder(this));
        // The analytics keys come from string resources.
        PointSdk.init(true, getString(R.string.flurry_key), getString(R.string.lotuseed_key));
        // Analytics events go to the same money site that getBaseUrl gives the hot patches.
        PointSdk.getApi().setBaseUrl(AppFacade.getMoneySite());
        BridgeHelper.setBridge(new ServiceWindowBridge());
        ImageLoader.getInstance().init(ImageOptions.getLoaderConfig(this));
        FinanceSdkHost.start(this);
        // Built over the site preferences; the same object also serves as getPrefs.
        dataManager = new ApiService(SiteSettings.getPreferences());
        storage = new DatabaseManager(this);
        networkManager = new CallbackHelper();
        cacheManager = new CacheManager();
        MessageDatabase.initDatabase();
        // Plain web links go to WebLinkProvider.
        LinkRouter.registerSchemes(new WebLinkProvider(), null, "http", "https");
        // The login module's links, which the forum and bind screens launch.
        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context context, String url, Object data) {
                return new IntentResult(new Intent(context, LrLoginActivity.class));
            }
        }, "login", "lanrovan");
        LinkRouter.registerSchemes(new Provider() {
            @Override
            public LinkResult create(Context context, String url, Object data) {
                // The logout link only ends the session and opens no screen.
                UserSessionManager.getInstance().logout();
                return new NoneResult();
            }
        }, "logout", "lanrovan");
        // Initialized before loadPatches, and both run last, after every service is in place.
        PatchManager.getInstance().initialize(this);
        PatchManager.getInstance().loadPatches();
    }

    /**
     * The user the modules see: the login session's.
     */
    private final AppUserInfo userInfo = new AppUserInfo() {
        @Override
        public long getUserId() {
            // Logged out, the user id is 0 and the account name is null.
            return isLoggedIn() ? UserSessionManager.getInstance().getUserInfo().getUid() : 0;
        }

        @Override
        public String getAccountName() {
            return isLoggedIn() ? UserSessionManager.getInstance().getUserInfo().getUserName() : null;
        }

        @Override
        public String getDeviceToken() {
            // The device token is the module manager's device id.
            return ModuleManager.getInstance().getDeviceId();
        }

        @Override
        public String getChannel() {
            return AppFacade.getChannelName();
        }

        @Override
        public String getAppKey() {
            // The app key and getToken both return the session token.
            return UserSessionManager.getInstance().getToken();
        }

        @Override
        public String getToken() {
            return UserSessionManager.getInstance().getToken();
        }

        @Override
        public String getLanguage() {
            // The default locale's language code, such as "en" or "zh".
            return Locale.getDefault().getLanguage();
        }

        @Override
        public boolean isDebugMode() {
            return AppFacade.isDebug();
        }

        @Override
        public boolean isLoggedIn() {
            return UserSessionManager.getInstance().isLoggedIn();
        }
    };

    private final ErrorHandler errorHandler = new ErrorHandler() {
        @Override
        public void onException(Throwable e) {
            Log.e("JalvotraApplication", "module error", e);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Module errors that carry a code reach the user as a short toast of their message;
            // exceptions only go to the log.
            showToast(errorMessage);
        }
    };

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The splash has ended: on the first time in this run, the next hot patches are fetched for
     * the channel and the logged-in user (a login fetches them for its user too).
     */
    public void markInitialized() {
        if (!initialized) {
            // Logged out, getUserId gives 0, so the first fetch goes out with user 0.
            PatchManager.getInstance().fetchPatch(userInfo.getUserId(), AppFacade.getChannelName());
        }
        // Set after the check, so later calls skip the fetch.
        initialized = true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The app's platform id, the manifest's PLATFORM.
     */
    @Override
    public int getAppId() {
        // Read from the module manager that received this application in onCreate.
        return ModuleManager.getInstance().getPlatform();
    }

    /**
     * Hot patches come from the money site, which takes the SDKs' event uploads too.
     */
    @Override
    public String getBaseUrl() {
        return AppFacade.getMoneySite();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("JalvotraApplication", "hot patch error", e);
    }

    @Override
    public boolean isDebugMode() {
        return lockPending;
    }

    @Override
    public void setDebugMode(boolean lockPending) {
        this.lockPending = lockPending;
    }

    @Override
    public DatabaseService getStorage() {
        return storage;
    }

    @Override
    public ApiService getDataManager() {
        return dataManager;
    }

    @Override
    public CallbackHelper getNetworkManager() {
        return networkManager;
    }

    @Override
    public RemoteClient2 getStatistics() {
        // Statistics go through the client of the same CallbackHelper that getNetworkManager
        // returns.
        return networkManager.getClient();
    }

    @Override
    public EventBus getEventBus() {
        // The process-wide default bus, shared with any code that calls EventBus.getDefault().
        return EventBus.getDefault();
    }

    @Override
    public EventBus getSecondaryEventBus() {
        return secondaryEventBus;
    }

    @Override
    public Preferences getPrefs() {
        // The same object that getDataManager returns.
        return dataManager;
    }

    @Override
    public void showToast(int res) {
        // The int overload resolves a string resource; every overload ends in showToast(String,
        // int).
        showToast(getString(res));
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String txt, int time) {
        // Made with the application as context, so any screen can show a toast through it.
        Toast.makeText(this, txt, time).show();
    }

    @Override
    public CacheManager getCacheManager() {
        return cacheManager;
    }
}
