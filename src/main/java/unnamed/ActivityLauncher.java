package unnamed;

import android.app.Activity;

/**
 * Opens the screen a link names (through LinkRouter) for a result.
 */
public class ActivityLauncher {

    /**
     * Starts the activity the link's provider gives, with the data, under requestCode; a link
     * that gives no activity starts nothing.
     */
    public static void startForResult(Activity activity, String url, Object data, int requestCode) {
        Outcome outcome = LinkRouter.route(activity, url, data);
        if (outcome.ok && outcome.value instanceof IntentResult) {
            activity.startActivityForResult(((IntentResult) outcome.value).intent, requestCode);
        }
    }
}
