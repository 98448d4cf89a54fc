package unnamed;

import android.net.Uri;

/**
 * Recognises the app's own links.
 */
public class UriUtils {
    /**
     * The schemes the finance pages use for the app's own links: lanrovan://, and the close links
     * finapp://close and sdkapp://close.
     */
    private static final String[] APP_SCHEMES = {"lanrovan", "finapp", "sdkapp"};

    private UriUtils() {
    }

    public static boolean isAppUri(Uri uri) {
        for (String scheme : APP_SCHEMES) {
            if (scheme.equalsIgnoreCase(uri.getScheme())) {
                return true;
            }
        }
        return false;
    }
}
