package com.lanrovan.lib.wacvolley;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import unnamed.ModuleManager;

/**
 * The one request queue the app's clients share, made on first use from the module context.
 */
public class VolleyTools {

    private static RequestQueue defaultRequestQueue;

    private VolleyTools() {
    }

    public static synchronized RequestQueue getDefaultRequestQueue() {
        if (defaultRequestQueue == null) {
            defaultRequestQueue = Volley.newRequestQueue(ModuleManager.getInstance().getContext());
        }
        return defaultRequestQueue;
    }
}
