package unnamed;

import android.content.Context;

/**
 * The app's services under the short name some screens call: each hands on to AppFacade's.
 */
public class App {

    public static Context getContext() {
        return AppFacade.getAppContext();
    }

    public static String getChannel() {
        return AppFacade.getChannelName();
    }

    public static RemoteClient2 getRemoteClient() {
        return AppFacade.getRemoteClient();
    }
}
