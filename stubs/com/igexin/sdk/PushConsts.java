// Stand-in for the push SDK (com.igexin.sdk), which no registry reached here serves: the keys and
// kinds of the broadcasts PushManager hands the app's push receiver.
package com.igexin.sdk;

public final class PushConsts {
    public static final String CMD_ACTION = "action";
    public static final int GET_MSG_DATA = 10001;
    public static final int GET_CLIENTID = 10002;

    private PushConsts() {
    }
}
