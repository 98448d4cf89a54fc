// Stand-in for the Tencent microblog SDK (com.tencent.t), which no registry reached here serves.
// No network: a post is checked as the microblog checks it (a signed-in session, some text, a
// picture that decodes) and the answer reaches the IUiListener on the main thread.
package com.tencent.t;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class Weibo {
    private final QQToken token;

    public Weibo(Context context, QQToken token) {
        this.token = token;
    }

    public void sendText(String content, IUiListener listener) {
        sendPicText(content, null, listener);
    }

    public void sendPicText(String content, String picturePath, IUiListener listener) {
        UiError error = null;
        if (!token.isSessionValid()) {
            error = new UiError(-1, "not signed in", null);
        } else if (content == null || content.isEmpty()) {
            error = new UiError(-6, "empty post", null);
        } else if (picturePath != null && BitmapFactory.decodeFile(picturePath) == null) {
            error = new UiError(-6, "unreadable picture " + picturePath, null);
        }
        Tencent.answer(listener, error == null ? Tencent.ok() : null, error);
    }
}
