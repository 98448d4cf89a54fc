package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request values of the finance SDK.
 */
public class ParamEncoder {

    private ParamEncoder() {
    }

    /**
     * The device's first IPv4 address outside loopback, or null when it has none.
     */
    public static String getRealIp() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The client's platform, access token and version, as HeaderRequestFilter sends them: each
     * only when it has a value.
     */
    public static Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<>();
        put(params, "platform", FinanceSdk.getAccountHolder().getPlatform());
        put(params, "accessToken", FinanceSdk.getAccountHolder().getAccessToken());
        put(params, "appVersion", FinanceSdk.getAccountHolder().getAppVersion());
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * getParams as a query string: "platform=600&appVersion=1.0".
     */
    public static String commonParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : getParams().entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(encode(param.getKey(), param.getValue()));
        }
        return sb.toString();
    }

    /**
     * "key=value" with the value URL-encoded; a null value gives "key=".
     */
    public static String encode(String key, Object value) {
        try {
            return key + "=" + (value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
