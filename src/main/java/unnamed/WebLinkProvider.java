package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Opens web links that go through LinkRouter (the message center's messages and banners) in the
 * app's web screen, as UrlRouter picks it.
 */
public class WebLinkProvider implements Provider {

    @Override
    public LinkResult create(Context context, String url, Object data) {
        UrlRouter router = new UrlRouter((Activity) context, url);
        return router.route() ? new IntentResult(router.getIntent()) : new NoneResult();
    }
}
