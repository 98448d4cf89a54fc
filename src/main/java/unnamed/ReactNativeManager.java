/*
 * Keeps one ReactInstanceManager in a process-wide singleton and builds it lazily. initReact
 * builds it at most once, and the lifecycle calls pass through to it only after that. All methods
 * lock the singleton, so a build racing a resume or pause from another thread can't interleave
 * with it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.jalvotra.kuaidai.module.ConfigModule;
import com.jalvotra.kuaidai.module.UrlDispatchModule;

import java.util.Arrays;
import java.util.List;

/**
 * The app's one React instance, shared by the React screens: made at the home screen's start with
 * the app's native modules (Config, UrlDispatch), and told which screen is in front.
 */
public class ReactNativeManager {

    private static final ReactNativeManager instance = new ReactNativeManager();

    private ReactInstanceManager reactInstanceManager;

    public static ReactNativeManager getInstance() {
        return instance;
    }

    public synchronized void initReact() {
        // A second call keeps the first instance, so modules are never registered twice.
        if (reactInstanceManager != null) {
            return;
        }
        // AppFacade.getAppContext() must really be an Application, or this cast throws
        // ClassCastException.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication((Application) AppFacade.getAppContext())
                .addPackage(new ReactPackage() {
                    @Override
                    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                        // Each call makes new ConfigModule and UrlDispatchModule objects bound to
                        // the context the instance passes in.
                        return Arrays.<NativeModule>asList(new ConfigModule(reactContext), new UrlDispatchModule(reactContext));
                    }
                })
                .build();
    }

    /**
     * Null until initReact.
     */
    public synchronized ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public synchronized void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        // A resume before initReact is dropped, not replayed later.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(activity, handler);
        }
    }

    public synchronized void onHostPause() {
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause();
        }
    }
}
