package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * Builds a request or page address from a base address.
 */
public class UrlBuilder {

    private UrlBuilder() {
    }

    /**
     * The same as appendParams, with the query third.
     */
    public static String build(String url, List<String> dropKeys, String query, String path, String fragment) {
        return appendParams(url, dropKeys, path, fragment, query);
    }

    /**
     * The url without the query parameters dropKeys names, with path appended to its path, its
     * fragment replaced by fragment, and query ("a=1&b=2") added to its query. Null parts are left
     * as they are.
     */
    public static String appendParams(String url, List<String> dropKeys, String path, String fragment, String query) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (dropKeys == null || !dropKeys.contains(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        if (path != null) {
            builder.appendEncodedPath(path);
        }
        if (fragment != null) {
            builder.fragment(fragment);
        }
        String built = builder.build().toString();
        if (TextUtils.isEmpty(query)) {
            return built;
        }
        int hash = built.indexOf('#');
        String head = hash < 0 ? built : built.substring(0, hash);
        String tail = hash < 0 ? "" : built.substring(hash);
        return head + (head.contains("?") ? "&" : "?") + query + tail;
    }
}
