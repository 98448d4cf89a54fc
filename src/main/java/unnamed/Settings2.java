package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The forum's settings as the app's screens read them: those of ChannelInitializer.
 */
public class Settings2 {

    public static String getBaseUrl() {
        return ChannelInitializer.getBaseUrl();
    }

    /**
     * The forum's screen for a link to it.
     */
    public static Intent openUrlIntent(Context context, String url) {
        return ChannelInitializer.openUrlIntent(context, url);
    }

    public static boolean isLoggedIn() {
        return ChannelInitializer.isLoggedIn();
    }
}
