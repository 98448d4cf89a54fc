/*
 * Gives JavaScript app and device details under the module name "Config". getConstants hands over
 * the version name, device id, channel name, "600" and a site URL as fixed constants. getAppInfo
 * returns the device id, channel name, version name and "600" through a callback. getUserInfo
 * passes the token and refresh token when the session reports a login, and otherwise sends the
 * login prompt text through the error callback.
 */
package com.jalvotra.kuaidai.module;

import com.jalvotra.daidai.R;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import unnamed.AppFacade;
import unnamed.DeviceInfo2;
import unnamed.UserSessionManager;

public class ConfigModule extends ReactContextBaseJavaModule {
    /**
     * Keys of the map from getConstants; JavaScript sees them as the constant names.
     */
    private static final String KEY_APP_VERSION = "AppVersion";
    private static final String KEY_DEVICE_ID = "DeviceID";
    private static final String KEY_MARKET_CODE = "MarketCode";
    private static final String KEY_PLATFORM = "Platform";
    private static final String KEY_KD_SITE = "KdSite";

    public ConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Config";
    }

    @ReactMethod
    public void getAppInfo(Callback cb, Callback err_cb) {
        // JavaScript receives the arguments in this order, so any change must be matched on the
        // calling side.
        cb.invoke(AppFacade.getDeviceId(), AppFacade.getChannelName(), DeviceInfo2.getVersionName(), "600");
    }

    @ReactMethod
    public void getUserInfo(Callback cb, Callback err_cb) {
        if (AppFacade.getSession().getManager().isLoggedIn()) {
            cb.invoke(UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getRefreshToken());
        } else {
            // The message is read through the application context, so no activity is needed.
            err_cb.invoke(getReactApplicationContext().getString(R.string.toast_tologin_tip));
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // React Native reads these constants when it sets up the module, so JavaScript does not
        // see later changes to these values.
        constants.put(KEY_APP_VERSION, DeviceInfo2.getVersionName());
        constants.put(KEY_DEVICE_ID, AppFacade.getDeviceId());
        constants.put(KEY_MARKET_CODE, AppFacade.getChannelName());
        constants.put(KEY_PLATFORM, "600");
        constants.put(KEY_KD_SITE, "https://site.example");
        return constants;
    }
}
