package unnamed;

import de.greenrobot.event.EventBus;

/**
 * The application as the screens reach it: its event buses, stores, services, toasts and the
 * "gesture lock pending" flag (isDebugMode / setDebugMode).
 */
public interface ContextHolder {

    boolean isDebugMode();

    void setDebugMode(boolean lockPending);

    DatabaseService getStorage();

    ApiService getDataManager();

    CallbackHelper getNetworkManager();

    RemoteClient2 getStatistics();

    EventBus getEventBus();

    EventBus getSecondaryEventBus();

    Preferences getPrefs();

    void showToast(int res);

    void showToast(String msg);

    void showToast(String txt, int time);

    CacheManager getCacheManager();
}
