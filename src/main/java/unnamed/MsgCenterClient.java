package unnamed;

/**
 * The message center's client: messages from the MsgCenterSite address, banners from the
 * BannerSite one, unless the SetIp screen set others.
 */
public class MsgCenterClient {

    private static String baseUrl;
    private static String basicUrl;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setBasicUrl(String url) {
        basicUrl = url;
    }
}
