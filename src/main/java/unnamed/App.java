package unnamed;

import android.content.Context;

/**
 * The application's context, stores, sites, client and toasts under the short name some screens use;
 * each hands on to AppFacade.
 */
public class App {

    public static Context getContext() {
        return AppFacade.getAppContext();
    }

    public static String getChannel() {
        return AppFacade.getChannelName();
    }

    public static Preferences getSharedPrefs() {
        return AppFacade.getPreferences();
    }

    public static String getKdSite() {
        return AppFacade.getKdSite();
    }

    public static String getMicroSite() {
        return AppFacade.getMicroSite();
    }

    public static String getCreditSite() {
        return AppFacade.getCreditSite();
    }

    public static void showToast(String msg) {
        AppFacade.showToast(msg);
    }

    public static RemoteClient2 getRemoteClient() {
        return AppFacade.getRemoteClient();
    }

    /**
     * The login session.
     */
    public static CallbackHelper getSession() {
        return AppFacade.getSession();
    }

    /**
     * The app's user data; its session is the cached user.
     */
    public static CallbackHelper getDatabaseService() {
        return AppFacade.getUserManager();
    }
}
