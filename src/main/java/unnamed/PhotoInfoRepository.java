/*
 * Reads and writes photo records through greenDAO, as one shared instance created when the class
 * loads. It takes its DaoSession from the app's database service and registers itself as a
 * SessionListener, so after the service resets the database every later query uses the new
 * session. Lookups filter by type, aid, thumbnail flag, path or token. Updates find a record by
 * path, change it and write it back whole with insertOrReplace.
 */
package unnamed;

import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfoDao;
import com.jalvotra.kuaidai.vo.dbean.DaoSession;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/**
 *
 * 照片持久化处理类
 *
 */
public class PhotoInfoRepository implements SessionListener{

    /**
     * Built eagerly at class load, so the database service must already be available the first
     * time the class is used.
     */
    private static PhotoInfoRepository instance = new PhotoInfoRepository();

    private PhotoInfoRepository(){
        // Field initializers run before this body, so databaseService is already set here; the
        // direct onSessionChanged call stores the current session right away.
        databaseService.addListener(this);
        session = databaseService.getSession();
        onSessionChanged(session);
    }

    int count = 0;

    private DatabaseService databaseService = AppFacade.getDatabaseService();

    private DaoSession session;


    public static synchronized PhotoInfoRepository getInstance(){
        if(instance == null){
            instance = new PhotoInfoRepository();
        }
        return instance;
    }

    /**
     * insertOrReplace writes by primary key, so saving an info whose key already exists overwrites
     * that row; a null info is ignored.
     */
    public void saveInfo(DBeanPhotoInfo info){
        if(info != null){
            getPhotoInfoDao().insertOrReplace(info);
        }
    }

    public DBeanPhotoInfoDao getPhotoInfoDao(){
        return session.getDBeanPhotoInfoDao();
    }

    public List<DBeanPhotoInfo> queryPhotos(String type,String aid,boolean isThumbnail){

        return queryPhotosSorted(type,aid,isThumbnail,false);
    }

    /**
     * All three conditions must match; the last flag orders by id instead of position, ascending
     * either way.
     */
    public List<DBeanPhotoInfo> queryPhotosSorted(String type,String aid,boolean isThumbnail,boolean id){

        QueryBuilder<DBeanPhotoInfo> queryBuilder = getPhotoInfoDao().queryBuilder();

        queryBuilder.where(DBeanPhotoInfoDao.Properties.Type.eq(type), DBeanPhotoInfoDao.Properties.IsThumbnail.eq(isThumbnail),
                DBeanPhotoInfoDao.Properties.Aid.eq(aid));

        if(!id)
            queryBuilder.orderAsc(DBeanPhotoInfoDao.Properties.Position);
        else
            queryBuilder.orderAsc(DBeanPhotoInfoDao.Properties.Id);

        Query<DBeanPhotoInfo> query = queryBuilder.build();

        return query.list();
    }

    public DBeanPhotoInfo findByPath(String path){

        // unique() returns null when nothing matches and throws greenDAO's DaoException if several
        // rows share the path.
        WhereCondition condition = new WhereCondition.StringCondition("path = ?", path);

        return getPhotoInfoDao().queryBuilder().where(condition).unique();
    }

    public List<DBeanPhotoInfo> findByToken(String token){

        return getPhotoInfoDao().queryBuilder().where(DBeanPhotoInfoDao.Properties.Token.eq(token)).list();

    }

    public List<DBeanPhotoInfo> queryByTypeAndAid(String type,String aid){
        QueryBuilder<DBeanPhotoInfo> queryBuilder = getPhotoInfoDao().queryBuilder();
        queryBuilder.where(DBeanPhotoInfoDao.Properties.Type.eq(type),DBeanPhotoInfoDao.Properties.Aid.eq(aid));
        return queryBuilder.build().list();
    }

    public void deleteByPath(String path){
        // Empty paths are skipped; the delete runs in SQL only and leaves any already loaded
        // entities in memory.
        if(!StringValidator.isEmpty(path))
            getPhotoInfoDao().queryBuilder().where(DBeanPhotoInfoDao.Properties.Path.eq(path)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteByTypeAndAid(String type,String aid){

        getPhotoInfoDao().queryBuilder().where(DBeanPhotoInfoDao.Properties.Type.eq(type),DBeanPhotoInfoDao.Properties.Aid.eq(aid)).
                buildDelete().executeDeleteWithoutDetachingEntities();

    }

    public void updateStatus(String path,int status){

        // Passes a null token, so updating the status also clears any stored token.
        updateStatusAndToken(path,null,status);
    }

    public void updateStatusAndToken(String path,String token,int status){
        if(StringValidator.isEmpty(path)){
            return;
        }
        DBeanPhotoInfo info = findByPath(path);
        if(info != null){
            info.setStatus(status);
            info.setToken(token);
            // Writes the whole record back, so every field of the found row is kept except those
            // changed above.
            getPhotoInfoDao().insertOrReplace(info);
        }

    }

    public void updatePosition(String path,int position){
        if(StringValidator.isEmpty(path)){
            return;
        }
        DBeanPhotoInfo pInfo = findByPath(path);

        if(pInfo != null){
            pInfo.setPosition(position);
            getPhotoInfoDao().insertOrReplace(pInfo);
        }
    }

    @Override
    public void onSessionChanged(DaoSession daoSession) {
        // Called on each reset of the database service; the new session replaces the old one for
        // all later DAO calls.
        session = ListUtils.checkNotNull(daoSession);
    }
}
