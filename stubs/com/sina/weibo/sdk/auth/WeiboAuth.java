// Stand-in for the Sina microblog SDK (com.sina.weibo.sdk): the app a sign-in is asked for. The
// stand-in microblog app grants every scope, so it keeps only the app key.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
    private final String appKey;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
