package unnamed;

import de.greenrobot.event.EventBus;

/**
 * The application as the screens reach it: its event buses, stores, services, toasts and the
 * "gesture lock pending" flag (isDebugMode / setDebugMode).
 */
public interface ContextHolder {

    boolean isDebugMode();

    void setDebugMode(boolean lockPending);

    // The screens' other names for that flag.
    default void setTrackingEnabled(boolean lockPending) {
        setDebugMode(lockPending);
    }

    default void setEnabled(boolean lockPending) {
        setDebugMode(lockPending);
    }

    DatabaseService getStorage();

    ApiService getDataManager();

    CallbackHelper getNetworkManager();

    RemoteClient2 getStatistics();

    EventBus getEventBus();

    EventBus getSecondaryEventBus();

    Preferences getPrefs();

    void showToast(int res);

    default void showMessage(int res) {
        showToast(res);
    }

    void showToast(String msg);

    void showToast(String txt, int time);

    CacheManager getCacheManager();
}
