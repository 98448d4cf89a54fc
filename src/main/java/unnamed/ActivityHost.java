package unnamed;

import android.content.Context;

import de.greenrobot.event.EventBus;

/**
 * The services a screen of the app offers its subclasses, each taken from the screen's
 * SecureActivity delegate or the application.
 */
public interface ActivityHost {

    Preferences getNavigator();

    EventBus getEventBus();

    EventBus getStickyEventBus();

    DatabaseService getDatabaseService();

    ApiService getLogger();

    RemoteClient2 getImageLoader();

    Context getContext();

    CallbackHelper getHelper();

    void setStatusBarColor(int color);

    void setTitle(String text);

    void setTitle(String text, int time);

    RequestHelper getRequestHelper();
}
