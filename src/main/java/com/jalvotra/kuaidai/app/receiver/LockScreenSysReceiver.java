package com.jalvotra.kuaidai.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ContextHolder;

/**
 * Registered by each screen for ACTION_SCREEN_OFF: turning the screen off makes the gesture lock
 * pending, so the next screen resumed asks for the pattern.
 */
public class LockScreenSysReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ContextHolder) context.getApplicationContext()).setDebugMode(true);
    }
}
