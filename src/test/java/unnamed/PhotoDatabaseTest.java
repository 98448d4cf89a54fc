package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvotra.kuaidai.vo.PhotoState;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local photo database: the app's kuaidai.so keeps each validation's photos by slot. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDatabaseTest {

    private static DBeanPhotoInfo photo(String path, String aid, int position, boolean thumbnail) {
        return new DBeanPhotoInfo(null, path, new File(path).getName(), "1", aid, null, PhotoState.UNSTART, position, thumbnail);
    }

    @Test
    public void keepsPhotosBySlotUntilDeleted() {
        PhotoInfoRepository photos = PhotoInfoRepository.getInstance();
        assertTrue(new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "databases/kuaidai.so").isFile());
        photos.saveInfo(photo("/p/b.jpg", "71", 1, false));
        photos.saveInfo(photo("/p/a.jpg", "71", 0, false));
        photos.saveInfo(photo("/p/athumbnails.jpg", "71", 0, true));
        photos.saveInfo(photo("/p/c.jpg", "72", 0, false));

        List<DBeanPhotoInfo> rows = photos.queryPhotos("1", "71", false);
        assertEquals(2, rows.size());
        assertEquals("/p/a.jpg", rows.get(0).getPath());
        assertEquals("/p/b.jpg", rows.get(1).getPath());

        photos.updateStatusAndToken("/p/b.jpg", "t1", PhotoState.SUCCESSS);
        photos.updatePosition("/p/b.jpg", 2);
        DBeanPhotoInfo b = photos.findByToken("t1").get(0);
        assertEquals("/p/b.jpg", b.getPath());
        assertEquals(PhotoState.SUCCESSS, b.getStatus());
        assertEquals(2, b.getPosition());

        photos.deleteByPath("/p/a.jpg");
        assertNull(photos.findByPath("/p/a.jpg"));
        assertEquals(2, photos.queryByTypeAndAid("1", "71").size());
        photos.deleteByTypeAndAid("1", "71");
        assertTrue(photos.queryByTypeAndAid("1", "71").isEmpty());
        assertEquals(1, photos.queryByTypeAndAid("1", "72").size());
    }
}
