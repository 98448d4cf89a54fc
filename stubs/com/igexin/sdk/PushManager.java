// Stand-in for the push SDK (com.igexin.sdk), which no registry reached here serves. No network:
// initialize gives this install a client id, kept in the app's preferences, which getClientid
// reads back, and hands it to the app's push receiver. deliver plays the push service: it hands a
// payload sent to a client id to that install's receiver. The receiver is the one the manifest
// declares for the action "com.igexin.sdk.action." + the app's package; each broadcast carries
// PushConsts.CMD_ACTION with GET_CLIENTID ("clientid") or GET_MSG_DATA ("payload").
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PushManager {
    private static final PushManager instance = new PushManager();
    private static final Map<String, Context> installs = new ConcurrentHashMap<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public synchronized void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("clientid")) {
            prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        String clientId = getClientid(context);
        installs.put(clientId, context.getApplicationContext());
        context.sendBroadcast(intent(context, PushConsts.GET_CLIENTID).putExtra("clientid", clientId));
    }

    /** The client id given by initialize, or null before it ran. */
    public synchronized String getClientid(Context context) {
        return prefs(context).getString("clientid", null);
    }

    /**
     * The push service's side: hands the payload to the install with that client id. False when
     * no install started with it.
     */
    public static boolean deliver(String clientId, byte[] payload) {
        Context context = clientId == null ? null : installs.get(clientId);
        if (context == null) {
            return false;
        }
        context.sendBroadcast(intent(context, PushConsts.GET_MSG_DATA).putExtra("payload", payload));
        return true;
    }

    private static Intent intent(Context context, int action) {
        return new Intent("com.igexin.sdk.action." + context.getPackageName()).setPackage(context.getPackageName())
                .putExtra(PushConsts.CMD_ACTION, action);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
    }
}
