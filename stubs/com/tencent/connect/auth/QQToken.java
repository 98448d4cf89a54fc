// Stand-in for the QQ SDK (com.tencent.connect): the QQ session of one app id on this device.
package com.tencent.connect.auth;

import java.util.UUID;

public class QQToken {
    /** How long a sign-in lasts: 90 days. */
    private static final long LIFETIME_MS = 90L * 24 * 3600 * 1000;

    private String openId;
    private String accessToken;
    private long expiresAt;

    public synchronized String getOpenId() {
        return openId;
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    /** When the session ends, in milliseconds since 1970. */
    public synchronized long getExpiresAt() {
        return expiresAt;
    }

    public synchronized boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    /** The QQ app signs its user in: the same open id for this app each time, a new token. */
    public synchronized void signIn() {
        if (openId == null) {
            openId = hex();
        }
        accessToken = hex();
        expiresAt = System.currentTimeMillis() + LIFETIME_MS;
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
