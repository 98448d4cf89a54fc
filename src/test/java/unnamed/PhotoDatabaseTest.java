package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfoDao;
import com.jalvotra.kuaidai.vo.dbean.DaoSession;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local photo database: kuaidai.so keeps photo rows until it is reset. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDatabaseTest {

    private static DBeanPhotoInfo photo(String path, int position, boolean thumbnail) {
        return new DBeanPhotoInfo(null, path, new File(path).getName(), "1", "7", null, 4, position, thumbnail);
    }

    @Test
    public void keepsPhotosUntilReset() {
        DatabaseManager manager = new DatabaseManager(RuntimeEnvironment.getApplication());
        assertTrue(new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "databases/kuaidai.so").isFile());
        DBeanPhotoInfoDao dao = manager.getSession().getDBeanPhotoInfoDao();
        dao.insert(photo("/p/b.jpg", 1, false));
        dao.insert(photo("/p/a.jpg", 0, false));
        dao.insert(photo("/p/athumbnails.jpg", 0, true));

        List<DBeanPhotoInfo> rows = dao.queryBuilder()
                .where(DBeanPhotoInfoDao.Properties.IsThumbnail.eq(false), DBeanPhotoInfoDao.Properties.Aid.eq("7"))
                .orderAsc(DBeanPhotoInfoDao.Properties.Position).list();
        assertEquals(2, rows.size());
        assertEquals("/p/a.jpg", rows.get(0).getPath());
        assertEquals("/p/b.jpg", rows.get(1).getPath());

        final DaoSession[] told = new DaoSession[1];
        manager.addListener(new SessionListener() {
            @Override
            public void onSessionChanged(DaoSession daoSession) {
                told[0] = daoSession;
            }
        });
        DaoSession before = manager.getSession();
        manager.reset();
        assertNotSame(before, manager.getSession());
        assertSame(manager.getSession(), told[0]);
        assertEquals(0, manager.getSession().getDBeanPhotoInfoDao().count());
    }
}
