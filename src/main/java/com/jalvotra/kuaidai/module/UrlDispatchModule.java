/*
 * Lets JavaScript hand a URL to UrlRouter2 under the module name "UrlDispatch". Without a current
 * activity, the URL is dropped and no error is raised.
 */
package com.jalvotra.kuaidai.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import unnamed.UrlRouter2;

/**
 * 处理url转发跳转
 */
public class UrlDispatchModule extends ReactContextBaseJavaModule {
    public UrlDispatchModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UrlDispatch";
    }

    /**
     * The method returns void, so the JavaScript caller gets no sign of whether the URL was
     * handled.
     */
    @ReactMethod
    public void dispatch(String url) {
        if (getCurrentActivity() != null) {
            UrlRouter2.getInstance().handleUrl(getCurrentActivity(), url);
        }
    }
}
