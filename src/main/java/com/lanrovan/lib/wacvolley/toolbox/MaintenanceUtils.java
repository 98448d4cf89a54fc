package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * A server under maintenance answers 503 with an X-Maintenance header, and its body is the notice
 * to show (the RPC client reads the same status and header).
 */
public class MaintenanceUtils {

    private MaintenanceUtils() {
    }

    public static boolean isMaintenance(ServerError error) {
        return error.networkResponse != null && error.networkResponse.statusCode == 503
                && error.networkResponse.headers != null
                && error.networkResponse.headers.containsKey("X-Maintenance");
    }

    public static String getMaintenanceContent(ServerError error) {
        try {
            return new String(error.networkResponse.data,
                    HttpHeaderParser.parseCharset(error.networkResponse.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new String(error.networkResponse.data);
        }
    }
}
