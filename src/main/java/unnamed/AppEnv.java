package unnamed;

import android.app.Application;
import android.content.Context;

import com.loopj.android.http.PersistentCookieStore;

/**
 * The running app as the helpers see it (its context, host, cookies, cipher IV and build kind), from
 * AppFacade.
 */
public class AppEnv {

    private static final AppHost appHost = new AppHost();

    public static AppHost getAppHost() {
        return appHost;
    }

    public static Context getContext() {
        return AppFacade.getAppContext();
    }

    public static Application getApplication() {
        return (Application) getContext();
    }

    public static void showToast(int res) {
        AppFacade.showToast(res);
    }

    public static PersistentCookieStore getCookieStore() {
        return AppFacade.getCookieStore();
    }

    public static String getCipherIv() {
        return AppFacade.getCipherIv();
    }

    /**
     * Whether the app is a debug build (its manifest's debuggable flag).
     */
    public static boolean isDebug() {
        return AppFacade.isDebug();
    }
}
