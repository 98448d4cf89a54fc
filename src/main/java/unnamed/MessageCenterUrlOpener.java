package unnamed;

import android.app.Activity;
import android.net.Uri;

public class MessageCenterUrlOpener {
    /**
     * Returns true only when the launcher reports 1. An empty url returns false without launching
     * anything.
     */
    public static boolean openUrl(Activity activity, String url) {
        if (StringValidator.isEmpty(url)) {
            return false;
        }

        // 消息中心的链接未带 lanrovanClientNav 参数时补上 lanrovanClientNav=0，已带该参数的链接不修改
        try {
            Uri uri = Uri.parse(url);
            // The host test is a plain substring match on the whole url.
            if (url.contains("msgcenter.example") || url.contains("msgcenter-cloud.example")) {
                // 消息中心接口增加 lanrovanClientNav 参数
                if (uri.getQueryParameter("lanrovanClientNav") == null) {
                    // The parameter is added to the query part, ahead of any fragment. For example
                    // "a?x=1" becomes "a?x=1&lanrovanClientNav=0".
                    url = uri.buildUpon().appendQueryParameter("lanrovanClientNav", "0").build().toString();
                }
            }
        } catch (Exception e) {
            // If parsing fails, the url is still launched unchanged.
            e.printStackTrace();
        }

        int result = LegacyLinkLauncher.launch(activity, url, null);
        if (1 == result) {
            return true;
        } else {
            return false;
        }
    }
}
