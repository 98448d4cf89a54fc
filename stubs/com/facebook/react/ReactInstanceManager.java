// Stand-in for React Native (com.facebook.react): the served 0.20.1 lacks the calls the code makes
// and its JavaScript engine cannot load here. No JavaScript runs: the app's React instance. Its context is made when a root view
// starts it, with the native modules of the packages given to the builder; it follows the host
// activity's lifecycle. There is no JavaScript to take a back press, so the host's default back
// handling runs (posted, as the answer from JavaScript would be), and there is no developer menu.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext reactContext;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler backHandler;

    private ReactInstanceManager(Builder builder) {
        application = builder.application;
        packages = builder.packages;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Application application;
        private final List<ReactPackage> packages = new ArrayList<>();

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            packages.add(reactPackage);
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager(this);
        }
    }

    synchronized void start() {
        if (reactContext != null) {
            return;
        }
        reactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                reactContext.addNativeModule(module);
            }
        }
        if (currentActivity != null) {
            reactContext.onHostResume(currentActivity);
        }
    }

    public synchronized ReactContext getCurrentReactContext() {
        return reactContext;
    }

    public synchronized void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        currentActivity = activity;
        backHandler = handler;
        if (reactContext != null) {
            reactContext.onHostResume(activity);
        }
    }

    /** Nothing runs in the background to pause. */
    public void onHostPause() {
    }

    public synchronized void onHostDestroy() {
        currentActivity = null;
        backHandler = null;
        if (reactContext != null) {
            reactContext.onHostDestroy();
        }
    }

    public synchronized void onBackPressed() {
        final DefaultHardwareBackBtnHandler handler = backHandler;
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.invokeDefaultOnBackPressed();
                }
            });
        }
    }

    /** The developer menu needs developer support, which this instance has not. */
    public void showDevOptionsDialog() {
    }
}
