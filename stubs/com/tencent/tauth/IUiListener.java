// Stand-in for the QQ SDK (com.tencent.tauth), which no registry reached here serves: receives
// the QQ app's answer.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
