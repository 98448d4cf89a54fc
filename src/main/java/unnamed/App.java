package unnamed;

import android.content.Context;

/**
 * The running application, as some of its screens reach it.
 */
public class App {

    public static Context getContext() {
        return AppFacade.getAppContext();
    }
}
