package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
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
     * The client's platform and version, as the request headers carry them.
     */
    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("platform", FinanceSdk.getAccountHolder().getPlatform());
        params.put("appVersion", FinanceSdk.getAccountHolder().getAppVersion());
        return params;
    }
}
