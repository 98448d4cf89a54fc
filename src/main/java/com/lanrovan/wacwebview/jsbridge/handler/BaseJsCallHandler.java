package com.lanrovan.wacwebview.jsbridge.handler;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.JsBridge;

/**
 * What a page shown in a WebFragment may call: the public methods of a subclass that take
 * (JSONObject params, JsBridge.Callback). The page calls prompt() with JSON {method, params}; what
 * a method hands its callback is the prompt's answer.
 */
public class BaseJsCallHandler {

    public BaseJsCallHandler(WebView webView) {
    }

    /**
     * True when the prompt's message named one of the handler's methods, which has then run.
     */
    public boolean call(String message, final JsPromptResult result) {
        try {
            JSONObject call = new JSONObject(message);
            Method method = getClass().getMethod(call.getString("method"), JSONObject.class, JsBridge.Callback.class);
            method.setAccessible(true);
            JSONObject params = call.optJSONObject("params");
            method.invoke(this, params == null ? new JSONObject() : params, new JsBridge.Callback() {
                @Override
                public void onResult(String answer) {
                    result.confirm(answer);
                }
            });
            return true;
        } catch (InvocationTargetException | IllegalArgumentException e) {
            result.cancel();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
