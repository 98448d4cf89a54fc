package unnamed;

/**
 * The forum's server: its base address, set from the BBSSite setting.
 */
public class ChannelInitializer {

    private static String baseUrl;

    private ChannelInitializer() {
    }

    public static void init(String baseUrl) {
        ChannelInitializer.baseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
