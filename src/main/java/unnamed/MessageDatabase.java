/*
 * Sets up the ActiveAndroid database "message.db", which maps the DaoMessage and DaoProfile
 * models, and then registers the default statistics events and starts the message center, in that
 * order.
 */
package unnamed;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.model.DaoProfile;

/**
 * 消息数据库工具类
 */
public class MessageDatabase {

    public static Context getAppContext() {
        return ModuleManager.getInstance().getContext();
    }

    /**
     * 初始化消息数据库
     */
    public static void initDatabase() {
        // ActiveAndroid must be initialized before any query on these models runs, such as the
        // Delete and Update calls in MessageManager, so this comes first.
        ActiveAndroid.initialize(buildConfiguration(getAppContext()));
        StatsReporter.registerDefaultEvents();
        MessageCenter.init();
    }

    private static Configuration buildConfiguration(Context context) {
        // Only the two model classes added here are mapped into this database, and the schema
        // version is fixed at 1.
        Configuration configuration = new Configuration.Builder(context).setDatabaseName("message.db")
                .setDatabaseVersion(1).addModelClass(DaoMessage.class).addModelClass(DaoProfile.class).create();
        return configuration;
    }
}
