package unnamed;

/**
 * The forum's settings: its server address, as ChannelInitializer keeps it.
 */
public class Settings2 {

    public static String getBaseUrl() {
        return ChannelInitializer.getBaseUrl();
    }
}
