// Stand-in for the Sina microblog SDK (com.sina.weibo.sdk): the token of a sign-in, read from the
// answer's values (expires_in in seconds).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String token;
    private String refreshToken;
    private String uid;
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        t.token = values.getString("access_token");
        t.refreshToken = values.getString("refresh_token");
        t.uid = values.getString("uid");
        String expiresIn = values.getString("expires_in");
        t.expiresTime = expiresIn == null ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        return t;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /** When the token ends, in milliseconds since 1970; 0 if the answer gave no lifetime. */
    public long getExpiresTime() {
        return expiresTime;
    }

    public String getUid() {
        return uid;
    }
}
