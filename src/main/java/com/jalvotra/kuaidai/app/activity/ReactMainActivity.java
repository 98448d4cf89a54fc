/*
 * Hosts the React Native app "kuaidai_react" in a ReactRootView backed by ReactNativeManager's
 * shared instance manager. Resume, pause and destroy are forwarded to that manager, back presses
 * go to the React side first, and the menu key opens the React dev options. When the JavaScript
 * side leaves a back press unhandled, it calls invokeDefaultOnBackPressed. Any RESULT_OK returned
 * to this activity is sent to JavaScript as a LOGIN_STATUS event.
 */
package com.jalvotra.kuaidai.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import unnamed.ReactNativeManager;

public class ReactMainActivity extends Activity implements DefaultHardwareBackBtnHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactRootView mReactRootView = new ReactRootView(this);
        mReactRootView.startReactApplication(ReactNativeManager.getInstance().getReactInstanceManager(), "kuaidai_react", null);
        setContentView(mReactRootView);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key, so the base handler never sees it while a manager
        // exists.
        if (keyCode == KeyEvent.KEYCODE_MENU && ReactNativeManager.getInstance().getReactInstanceManager() != null) {
            ReactNativeManager.getInstance().getReactInstanceManager().showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (ReactNativeManager.getInstance().getReactInstanceManager() != null) {
            ReactNativeManager.getInstance().getReactInstanceManager().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // After the normal back handling, this activity is registered again as the React host
        // through onHostResume.
        super.onBackPressed();
        ReactNativeManager.getInstance().onHostResume(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReactNativeManager.getInstance().onHostPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReactNativeManager.getInstance().onHostResume(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any requestCode counts. The event is dropped when no manager or no current React context
        // exists, and its payload is always {status: true}.
        if (resultCode == RESULT_OK && ReactNativeManager.getInstance().getReactInstanceManager() != null
                && ReactNativeManager.getInstance().getReactInstanceManager().getCurrentReactContext() != null) {
            WritableMap params = Arguments.createMap();
            params.putBoolean("status", true);
            sendEvent(ReactNativeManager.getInstance().getReactInstanceManager().getCurrentReactContext(), "LOGIN_STATUS", params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ReactNativeManager.getInstance().getReactInstanceManager() != null) {
            ReactNativeManager.getInstance().getReactInstanceManager().onHostDestroy();
        }
    }

    private void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        // Emits through RCTDeviceEventEmitter, so JavaScript DeviceEventEmitter listeners for
        // eventName receive params.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
