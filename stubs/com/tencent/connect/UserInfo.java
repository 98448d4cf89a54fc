// Stand-in for the QQ SDK (com.tencent.connect): the QQ profile of the signed-in user, read from
// the session on this device (no network). Its nickname is made from the user's open id.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid()) {
            Tencent.answer(listener, null, new UiError(-1, "not signed in to QQ", null));
            return;
        }
        try {
            Tencent.answer(listener, Tencent.ok().put("nickname", "QQ" + token.getOpenId().substring(0, 6)), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
