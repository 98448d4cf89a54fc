package unnamed;

import android.app.Activity;

/**
 * Opens the screen a link names (UrlRouter) from the activity; a link that names none opens
 * nothing.
 */
public class UrlRouter2 {

    private static final UrlRouter2 instance = new UrlRouter2();

    public static UrlRouter2 getInstance() {
        return instance;
    }

    public void handleUrl(Activity activity, String url) {
        UrlRouter router = new UrlRouter(activity, url);
        if (router.route()) {
            activity.startActivity(router.getIntent());
        }
    }
}
