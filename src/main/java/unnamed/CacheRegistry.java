/*
 * Hands out shared API client instances, created lazily under the class lock so that concurrent
 * callers get the same object. The card and account clients are held strongly once made. The
 * common HTTP requester is held through a weak reference and rebuilt after it is collected.
 * clearAll cancels that requester's requests and wipes the stored user profile preferences.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public class CacheRegistry {
    private static String cardHost = "http://card.finance-sdk.example";
    private static String commonHost = "http://common.finance-sdk.example";

    private static AppServices cardCache;
    private static WeakReference<HttpRequester> commonCache;
    private static AccountApi networkCache;

    public static synchronized AppServices getCardApi() {
        if (cardCache == null) {
            cardCache = new AppServices();
        }
        return cardCache;
    }

    public static synchronized HttpRequester getCommonApi() {
        // The weak reference may have been cleared by garbage collection or by clearAll, and
        // either way a new DefaultHttpRequester is made and cached.
        HttpRequester value = commonCache != null ? commonCache.get() : null;
        if (value == null) {
            value = new DefaultHttpRequester();
            commonCache = new WeakReference<HttpRequester>(value);
        }
        return value;
    }

    public static synchronized AccountApi getNetworkApi() {
        if (networkCache == null) {
            networkCache = new AccountApiClient();
        }
        return networkCache;
    }

    public static synchronized void clearAll(Context context) {
        final HttpRequester value = commonCache != null ? commonCache.get() : null;
        if (value != null) {
            // Pending requests are cancelled before the reference is cleared, because afterwards
            // the instance can no longer be reached through this class.
            value.cancelRequests();
        }
        if (commonCache != null) {
            commonCache.clear();
        }

        // A null context skips the preference wipe but still cancels and drops the requester.
        if (context != null) {
            UserProfilePreferences preferences = new UserProfilePreferences(context);
            preferences.edit().clear().apply();
        }
    }
}
