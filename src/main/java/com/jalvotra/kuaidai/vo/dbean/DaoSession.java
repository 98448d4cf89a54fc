package com.jalvotra.kuaidai.vo.dbean;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity for one database, in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBeanPhotoInfoDaoConfig;

    private final DBeanPhotoInfoDao dBeanPhotoInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        dBeanPhotoInfoDaoConfig = daoConfigMap.get(DBeanPhotoInfoDao.class).clone();
        dBeanPhotoInfoDaoConfig.initIdentityScope(type);

        dBeanPhotoInfoDao = new DBeanPhotoInfoDao(dBeanPhotoInfoDaoConfig, this);

        registerDao(DBeanPhotoInfo.class, dBeanPhotoInfoDao);
    }

    /**
     * Empties the identity scope. A session opened with IdentityScopeType.None has none to empty.
     */
    public void clear() {
        if (dBeanPhotoInfoDaoConfig.getIdentityScope() != null) {
            dBeanPhotoInfoDaoConfig.getIdentityScope().clear();
        }
    }

    public DBeanPhotoInfoDao getDBeanPhotoInfoDao() {
        return dBeanPhotoInfoDao;
    }
}
