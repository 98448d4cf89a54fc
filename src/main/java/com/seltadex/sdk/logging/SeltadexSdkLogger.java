package com.seltadex.sdk.logging;

import android.util.Log;

/**
 * The SDK's log: messages go to the platform log at the priority given.
 */
public class SeltadexSdkLogger {
    private static final SeltadexSdkLogger instance = new SeltadexSdkLogger();

    public static SeltadexSdkLogger getInstance() {
        return instance;
    }

    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public void logThrowable(int priority, String tag, Throwable throwable) {
        Log.println(priority, tag, Log.getStackTraceString(throwable));
    }
}
