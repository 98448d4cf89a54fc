package unnamed;

import android.content.Context;

import de.greenrobot.event.EventBus;

/**
 * What the gesture-password dialogs need from the screen that shows them: its context, the
 * app's stores and toasts.
 */
public interface PasswordHost {

    Context getActivityContext();

    boolean isDebugMode();

    DatabaseService getStorage();

    ApiService getDataManager();

    CallbackHelper getNetworkManager();

    RemoteClient2 getStatistics();

    EventBus getEventBus();

    EventBus getSecondaryEventBus();

    Preferences getPrefs();

    // The dialogs' other names for the store and the toast.
    default Preferences getPreferences() {
        return getPrefs();
    }

    void showToast(int res);

    default void showToastRes(int res) {
        showToast(res);
    }

    void showToast(String msg);

    void showToast(String txt, int time);

    CacheManager getCacheManager();
}
