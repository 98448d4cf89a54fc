/*
 * Static entry point of the module: holds the callback proxy, the service base URL and a single
 * reusable toast, and resolves strings through the module context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanrovan.android.loginregistersdk.ILoginRegisterCallback;

public final class LoginRegisterManager {

    /**
     * One fixed proxy, so getCallback never returns null, even before setCallback.
     */
    private static final CallbackProxy callbackProxy = new CallbackProxy();
    private static String baseUrl = "https://user.example";
    private static Toast toast;

    public static void setCallback(ILoginRegisterCallback callback) {
        callbackProxy.setCallback(callback);
    }

    public static ILoginRegisterCallback getCallback() {
        return callbackProxy;
    }

    public static Context getContext() {
        return ModuleManager.getInstance().getContext();
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        // Null or empty URLs are ignored, keeping the previous base.
        if (!TextUtils.isEmpty(url)) {
            baseUrl = url;
        }
    }

    public static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Cancelling the previous toast keeps only the newest message on screen; null or empty
            // messages show nothing.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showToastById(int resId) {
        showToast(getContext().getString(resId));
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

}
