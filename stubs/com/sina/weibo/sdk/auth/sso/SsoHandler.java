// Stand-in for the Sina microblog SDK (com.sina.weibo.sdk), which no registry reached here
// serves. It plays the microblog app on this device, with no network: authorize asks it to sign
// the user in; it grants the sign-in (the same uid for an app key each time, new tokens) and its
// answer comes back on the main thread as an activity result through authorizeCallBack, which
// hands it to the WeiboAuthListener. A request without an app key is refused. The microblog's
// server (the stand-in server's PlatformArea) asks uidOf for the user of a token it is sent.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SsoHandler {
    private static final int REQUEST_CODE = 32973;
    /** How long a sign-in lasts, in seconds: 30 days. */
    private static final long LIFETIME_S = 30L * 24 * 3600;
    private static final Map<String, String> uids = new HashMap<>();
    /** Each access token granted, with its user's uid. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private final String appKey;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, WeiboAuth auth) {
        this.appKey = auth.getAppKey();
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        final Intent answer = new Intent();
        if (appKey == null || appKey.isEmpty()) {
            answer.putExtra("error", "no app key");
        } else {
            String token = token();
            tokens.put(token, uidFor(appKey));
            answer.putExtra("uid", uidFor(appKey)).putExtra("access_token", token)
                    .putExtra("refresh_token", token()).putExtra("expires_in", String.valueOf(LIFETIME_S));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                authorizeCallBack(REQUEST_CODE, Activity.RESULT_OK, answer);
            }
        });
    }

    /** Takes the microblog app's answer; other activity results are not its own. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        WeiboAuthListener l = listener;
        if (requestCode != REQUEST_CODE || l == null) {
            return;
        }
        listener = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            l.onCancel();
        } else if (data.hasExtra("error")) {
            l.onWeiboException(new WeiboException(data.getStringExtra("error")));
        } else {
            l.onComplete(data.getExtras());
        }
    }

    /** For the microblog's server: the uid of the user a granted access token is for, or null. */
    public static String uidOf(String accessToken) {
        return accessToken == null ? null : tokens.get(accessToken);
    }

    private static synchronized String uidFor(String appKey) {
        String uid = uids.get(appKey);
        if (uid == null) {
            uid = String.valueOf(1000000000L + new Random().nextInt(Integer.MAX_VALUE));
            uids.put(appKey, uid);
        }
        return uid;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
