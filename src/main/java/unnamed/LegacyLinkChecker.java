package unnamed;

import android.content.Context;

@Deprecated
public class LegacyLinkChecker {

    /**
     * @param ctx  context object to perform a operation
     * @param url  url of link
     * @param data the data object which might be needed.
     * @return -1 doesn't exist or error occur, 1 the link resolves to a {@link NoneResult}, otherwise 0
     */
    public static int getLinkStatus(Context ctx, String url, Object data) {
        Outcome outcome = LinkRouter.route(ctx, url, data);
        // An action link, or a provider returning null, gives ok with a null value, which maps to
        // 0.
        return !outcome.ok ? -1 : (outcome.value instanceof NoneResult) ? 1 : 0;
    }
}
