/*
 * Classifies the active network as an int code. 0 means no network or not connected, 1 is Wi-Fi, 2
 * is GPRS, 3 is EDGE, 4 is any other mobile subtype, and 99 is any other connected type or a
 * connection in progress. isWifi does not take a context: it checks the context returned by
 * BridgeHelper.getContext.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络辅助类，可以判断当前网络状况
 */
public class NetworkUtils {
    /**
     * 获取系统的网络状态
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the connectivity service is unavailable or no network is active, and both
        // cases lead to code 0 or false.
        return connectivity != null ? connectivity.getActiveNetworkInfo() : null;
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType(Context context) {
        int result = 0;
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        if (activeNetworkInfo == null) {
            result = 0;
        } else {
            if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    //wifi
                    result = 1;
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // mobile
                    String name = activeNetworkInfo.getSubtypeName().toUpperCase();
                    // Matches substrings of the uppercased subtype name: "GPRS" gives 2, "EDGE"
                    // gives 3, and names such as "LTE" or "HSPA" give 4.
                    if (name.indexOf("GPRS") >= 0) {
                        //gprs
                        result = 2;
                    } else if (name.indexOf("EDGE") >= 0) {
                        //edge
                        result = 3;
                    } else {
                        //3g
                        result = 4;
                    }
                } else {
                    result = 99;
                }
            } else  {
                // A network that is still connecting gives 99, the same code as an unrecognised
                // connected type. Other states, such as DISCONNECTED, give 0.
                if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTING) {
                    result = 99;
                } else {
                    result = 0;
                }
            }
        }

        return result;
    }

    /**
     * 当前是否连着wifi
     */
    public static boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo(BridgeHelper.getContext());
        // True only for an active Wi-Fi network that reports itself connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
