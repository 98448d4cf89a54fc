package unnamed;

import com.jalvotra.kuaidai.vo.dbean.DaoSession;

/**
 * Database service definition
 *
 * 数据库服务定义
 */
public interface DatabaseService {


    /**
     * Shared DaoSession
     * @return DaoSession instance
     */
    DaoSession getSession();

    /**
     * Registered listeners receive the replacement session after each reset.
     */
    void addListener(SessionListener listener);

    /**
     * Reset database
     *
     * 重置数据库
     */
    void reset();

    /**
     * null is ignored.
     */
    void removeListener(SessionListener listener);

    /**
     * Drop all tables
     */
    void dropTables();

}
