// Stand-in for the QQ SDK (com.tencent.connect): the session of an app id, one per app id and
// shared by every instance made for it.
package com.tencent.connect.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QQAuth {
    private static final Map<String, QQToken> tokens = new HashMap<>();
    private final QQToken token;

    private QQAuth(QQToken token) {
        this.token = token;
    }

    public static synchronized QQAuth createInstance(String appId, Context context) {
        QQToken token = tokens.get(appId);
        if (token == null) {
            token = new QQToken();
            tokens.put(appId, token);
        }
        return new QQAuth(token);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }
}
