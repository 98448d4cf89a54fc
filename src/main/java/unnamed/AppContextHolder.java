/*
 * Keeps one process-wide Context in a static field; setAppContext must run before getAppContext,
 * which otherwise fails its state check.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {

    private static Context appContext;

    // 需在 getAppContext 之前调用
    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        CommonUtils.checkState(appContext != null, "com.lanrovan.lib.extension.app.AppContextStatic must be init!");
        return appContext;
    }
}
