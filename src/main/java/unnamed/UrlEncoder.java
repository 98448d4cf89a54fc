package unnamed;

import android.net.Uri;

/**
 * Makes an address safe to load: characters a URL can't hold (spaces, non-ASCII text) are
 * percent-encoded, its delimiters and existing escapes are kept.
 */
public class UrlEncoder {

    public String encode(String url) {
        return url == null ? null : Uri.encode(url, ":/?#[]@!$&'()*+,;=%");
    }
}
