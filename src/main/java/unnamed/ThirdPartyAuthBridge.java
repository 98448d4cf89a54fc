/*
 * Contract for a third-party login bridge: setup, login for a platform, authorization, opening a
 * page by URL, and release.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * @Description: 第三方授权桥
 */
public interface ThirdPartyAuthBridge {
    void init(Context ctx);
    void login(Context ctx, String platform, LoginListener listener);
    void authorize(Context ctx, LoginListener listener);
    void openPage(Activity activity, String url);
    void release(Context ctx);
}
