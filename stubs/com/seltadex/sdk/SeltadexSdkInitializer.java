// Stand-in for the fund-trading partner SDK's start-up (com.seltadex.sdk), whose own code can't be
// had: it hands the app's context to the SDK's environment, which finds the SDK's server from it.
package com.seltadex.sdk;

import android.content.Context;

import com.seltadex.sdk.env.SeltadexSdkEnv;

public final class SeltadexSdkInitializer {

    private SeltadexSdkInitializer() {
    }

    public static void init(Context context) {
        SeltadexSdkEnv.init(context);
    }

    /**
     * The stand-in behaves the same in both modes.
     */
    public static void enableDebugMode(boolean debug) {
    }
}
