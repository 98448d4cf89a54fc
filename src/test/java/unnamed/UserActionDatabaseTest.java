package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event log keeps each event until it is uploaded, then is cleared. */
@RunWith(RobolectricTestRunner.class)
public class UserActionDatabaseTest {

    private static UserActionRecord record(int key, String info, long time, long uid) {
        UserActionRecord r = new UserActionRecord();
        r.key = key;
        r.parameter = info;
        r.time = time;
        r.uid = uid;
        return r;
    }

    @Test
    public void keepsEventsInOrderThenClears() {
        UserActionDatabase db = new UserActionDatabase(RuntimeEnvironment.getApplication(), "lib.point", 1);
        db.insert2(record(6004, "a=1", 1000L, 7L));
        db.insert2(record(6293, null, 2000L, 7L));

        List<UserActionRecord> rows = db.queryAll();
        assertEquals(2, rows.size());
        assertEquals(6004, rows.get(0).key);
        assertEquals("a=1", rows.get(0).parameter);
        assertEquals(1000L, rows.get(0).time);
        assertEquals(7L, rows.get(0).uid);
        assertEquals(6293, rows.get(1).key);

        db.deleteAll();
        assertTrue(db.queryAll().isEmpty());
    }
}
