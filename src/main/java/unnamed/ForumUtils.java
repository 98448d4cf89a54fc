/*
 * Static environment checks: a comparison of the platform code, whether the configured base URL's
 * host is the test host, and a null-safe, case-insensitive match of a URI's host against three
 * fixed forum hosts.
 */
package unnamed;

import android.net.Uri;

import java.net.URI;

/**
 * Forum utils
 */
public final class ForumUtils {

    public static boolean isSpecialBuild() {
        int version = ModuleManager.getInstance().getPlatform();
        return version == 71;
    }

    public static boolean isTestServer() {
        // The base URL must be absolute; without a host, getHost returns null and the comparison
        // throws.
        return URI.create(ChannelInitializer.getBaseUrl()).getHost().equalsIgnoreCase("bbs.cloud.example");
    }

    public static boolean isForumUri(Uri uri) {
        return uri != null && ("bbs.cloud.example".equalsIgnoreCase(uri.getHost())
                || "bbs.forum.example".equalsIgnoreCase(uri.getHost())
                || "bbs.internal.example".equalsIgnoreCase(uri.getHost()));
    }

}
