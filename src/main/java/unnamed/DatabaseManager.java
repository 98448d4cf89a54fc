/*
 * Opens the app's greenDAO database and hands out one DaoSession, which reset replaces with a
 * fresh one and announces to each registered SessionListener. The constructor builds the helper
 * for the file kuaidai.so under the app's databases folder and opens it writable at once, so
 * constructing this object does disk work.
 */
package unnamed;

import android.content.Context;

import com.jalvotra.kuaidai.vo.dbean.DaoMaster;
import com.jalvotra.kuaidai.vo.dbean.DaoSession;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Application database manager
 *
 * 数据库管理服务
 */
public class DatabaseManager implements DatabaseService {

    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private DaoMaster.DatabaseHelper dbHelper;

    private final List<SessionListener> listeners = new ArrayList<>();

    public DatabaseManager(Context context) {
        dbHelper = new DaoMaster.DatabaseHelper(context, "kuaidai.so", context.getApplicationInfo().dataDir + "/databases", null);
        daoMaster = new DaoMaster(dbHelper.getWritableDatabase());
        // IdentityScopeType.None turns off greenDAO's identity cache, so each load returns new
        // entity objects.
        daoSession = daoMaster.newSession(IdentityScopeType.None);
    }

    @Override
    public DaoSession getSession() {
        return daoSession;
    }

    @Override
    public void reset() {
        daoSession.clear();
        dbHelper.reset();
        daoMaster = new DaoMaster(dbHelper.getWritableDatabase());
        daoSession = daoMaster.newSession(IdentityScopeType.None);
        // Listeners are called only after the new session is built, so they never receive the old
        // one.
        for (SessionListener listener : listeners) {
            listener.onSessionChanged(daoSession);
        }
    }

    @Override
    public void dropTables() {
        // dropAllTables with true drops only tables that exist, so calling it twice does not fail.
        DaoMaster.dropAllTables(dbHelper.getReadableDatabase(), true);
    }

    @Override
    public void addListener(SessionListener listener) {
        // Null and an already registered listener are ignored, so each listener is called once per
        // reset.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(SessionListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

}
