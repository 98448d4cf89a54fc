package unnamed;

import android.content.Context;

@Deprecated
public class LegacyLinkLauncher {

    /**
     * @param ctx  context object to perform a operation
     * @param url  url of link
     * @param data the data object which might be needed.
     * @return -1 doesn't exist or error occur, 0 Exist, 1 requested operation executed successfully;
     */
    public static int launch(Context ctx, String url, Object data) {
        // Only an IntentResult starts an activity and gives 1. Other ok results give 0, and
        // failures give -1.
        Outcome outcome = LinkRouter.route(ctx, url, data);
        int res = 0;
        if (!outcome.ok) {
            res = -1;
        } else {
            if (outcome.value instanceof IntentResult) {
                IntentResult intentResult = (IntentResult) outcome.value;
                ctx.startActivity(intentResult.intent);
                res = 1;
            }
        }
        return res;
    }
}
