// Stand-in for the QQ SDK (com.tencent.tauth), which no registry reached here serves. It plays
// the QQ app on this device, with no network: a sign-in is granted (the session is kept per app
// id), a share is checked as the QQ app checks it, and the answer reaches the IUiListener on the
// main thread, as the QQ app's answer does.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final QQAuth auth;

    private Tencent(QQAuth auth) {
        this.auth = auth;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(QQAuth.createInstance(appId, context));
    }

    public boolean isSessionValid() {
        return auth.isSessionValid();
    }

    public QQToken getQQToken() {
        return auth.getQQToken();
    }

    public String getOpenId() {
        return auth.getQQToken().getOpenId();
    }

    public String getAccessToken() {
        return auth.getQQToken().getAccessToken();
    }

    /** When the session ends, in milliseconds since 1970. */
    public long getExpiresIn() {
        return auth.getQQToken().getExpiresAt();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        QQToken token = auth.getQQToken();
        token.signIn();
        JSONObject answer = ok();
        try {
            answer.put("openid", token.getOpenId()).put("access_token", token.getAccessToken())
                    .put("expires_in", (token.getExpiresAt() - System.currentTimeMillis()) / 1000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, answer, null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    /** An image-and-text share (req_type 1) needs a title (which may be empty) and a link. */
    private static void share(Bundle params, IUiListener listener) {
        if (params.getInt("req_type", 1) == 1
                && (params.getString("title") == null || isEmpty(params.getString("targetUrl")))) {
            answer(listener, null, new UiError(-6, "title and targetUrl are required", null));
        } else {
            answer(listener, ok(), null);
        }
    }

    /** Hands the QQ app's answer to the listener on the main thread. */
    public static void answer(final IUiListener listener, final Object response, final UiError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onComplete(response);
                }
            }
        });
    }

    /** A QQ answer with "ret" 0. */
    public static JSONObject ok() {
        try {
            return new JSONObject().put("ret", 0).put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
