/*
 * Starts the push SDK's PushManager with the application context on API 8 and above. Any Throwable
 * from it is printed and does not propagate.
 */
package unnamed;

import android.os.Build;

import com.igexin.sdk.PushManager;

public class PushInitializer {

    public static void initPush() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            try {
                PushManager.getInstance().initialize(AppFacade.getAppContext());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
