/*
 * A process-wide singleton that holds the Application, user info and error handler passed to init.
 * It loads modules from provider classes by reflection. init must come before loadModules, because
 * each module receives these values when it loads. It also caches app facts read through
 * AppInfoUtils. The platform, version name and market code are cached only once a usable value is
 * read. Their failures go to the error handler, if one is set, and a fallback value is returned.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;

public class ModuleManager {
    private static final ModuleManager instance = new ModuleManager();
    /**
     * A static set of every module that loaded. Duplicates are judged by the modules' own equals
     * and hashCode.
     */
    private static final HashSet<ModuleInitializer> modules = new HashSet<ModuleInitializer>();
    private int platform;
    private String versionName;
    private String marketCode;
    private String deviceId;

    private Application app;
    private AppUserInfo userInfo;
    private ErrorHandler errorHandler;
    private final PushModule pushModule = new PushModule();

    private ModuleManager() {
    }

    /**
     * @return ModuleManager
     */
    public static ModuleManager getInstance() {
        return instance;
    }

    /**
     * init the module manager
     *
     * @param app          the Application instance
     * @param userInfo     the user info
     * @param errorHandler the error handler implementation
     */
    public void init(Application app, AppUserInfo userInfo, ErrorHandler errorHandler) {
        this.app = app;
        this.userInfo = userInfo;
        this.errorHandler = errorHandler;
    }

    private void loadModule(Class<? extends ModuleProvider> providerClass) {
        if (providerClass != null) {
            try {
                // newInstance needs a public no-arg constructor. Any Throwable, including one
                // thrown by a module's init, is printed and the provider is skipped, so the other
                // providers still load.
                ModuleInitializer module = providerClass.newInstance().createModule();
                if (module != null) {
                    module.init(app, userInfo, errorHandler);
                    module.init(app);
                    // A module joins the set only after both of its init calls return normally.
                    modules.add(module);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * 动态装载模块
     *
     * @param providers 需要装载的ModuleProvider集合
     */
    public void loadModules(List<Class<? extends ModuleProvider>> providers) {
        if (providers != null) {
            for (Class<? extends ModuleProvider> provider : providers) {
                loadModule(provider);
            }
        }
    }

    public Context getContext() {
        return app;
    }

    public AppUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The app's account as the modules see it: the user info the app gave.
     */
    public AppUserInfo getAccountModule() {
        return getUserInfo();
    }

    public PushModule getPushModule() {
        return pushModule;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public int getPlatform() {
        // Only a positive value is cached, so a result of 0 is read again on every call. On an
        // exception, the current value (0) is returned.
        if (platform > 0) {
            return platform;
        } else {
            try {
                platform = AppInfoUtils.getPlatform(app);
                return platform;
            } catch (Throwable e) {
                if (errorHandler != null) {
                    errorHandler.onException(e);
                }
                return platform;
            }
        }
    }

    public String getVersionName() {
        // A null or empty value is read again on each call. That includes the "" that AppInfoUtils
        // returns when app is null.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        } else {
            try {
                versionName = AppInfoUtils.getVersionName(app);
                return versionName;
            } catch (Throwable e) {
                if (errorHandler != null) {
                    errorHandler.onException(e);
                }
                // This fallback is returned but not stored, so the next call tries again.
                return "unknow";
            }
        }
    }

    public String getMarketCode() {
        if (!TextUtils.isEmpty(marketCode)) {
            return marketCode;
        } else {
            try {
                marketCode = AppInfoUtils.getMarketCode(app);
                return marketCode;
            } catch (Throwable e) {
                if (errorHandler != null) {
                    errorHandler.onException(e);
                }
                // As with the version name, "unknow" is not cached, and an empty market code is
                // read again.
                return "unknow";
            }
        }
    }

    public String getDeviceId() {
        // Once resolved, the id is kept for the life of this singleton, on top of the copy that
        // AppInfoUtils stores in shared preferences.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            // Not wrapped in try. Exceptions from getDeviceId, including one for a null app,
            // reach the caller.
            deviceId = AppInfoUtils.getDeviceId(app);
            return deviceId;
        }
    }
}
