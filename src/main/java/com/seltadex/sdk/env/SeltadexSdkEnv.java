package com.seltadex.sdk.env;

import android.content.Context;

/**
 * Where the fund-trading SDK's server is: the "SeltadexSite" address of the app's site settings
 * (the preferences file "site_config"), read on each use, or the SDK's own host when none is set.
 */
public class SeltadexSdkEnv {
    private static final String DEFAULT_SERVER = "https://sdk.seltadex.example";

    private static Context context;

    private SeltadexSdkEnv() {
    }

    public static void init(Context context) {
        SeltadexSdkEnv.context = context.getApplicationContext();
    }

    public static String getServerURL() {
        return context == null ? DEFAULT_SERVER
                : context.getSharedPreferences("site_config", Context.MODE_PRIVATE).getString("SeltadexSite", DEFAULT_SERVER);
    }

    public static String getUpdateURL() {
        return getServerURL() + "/update/manifest";
    }

    public static String getSeltadexLogServerURL() {
        return getServerURL() + "/log/report";
    }
}
