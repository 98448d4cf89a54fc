// Stand-in for the chat app's SDK (com.tencent.mm.sdk), which no registry reached here serves:
// a request sent to the chat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** False where the chat app would refuse the request as given. */
    public abstract boolean checkArgs();
}
