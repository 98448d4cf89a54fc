package unnamed;

import android.content.Context;

/**
 * The app as the host of its helpers: its context and its settings store.
 */
public class AppHost {

    public Context getContext() {
        return AppFacade.getAppContext();
    }

    public AppPreferences getPreferences() {
        return AppFacade.getPreferences();
    }
}
