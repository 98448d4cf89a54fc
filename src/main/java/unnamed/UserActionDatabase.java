/*
 * Owns the SQLite table of BI actions. BiEventTracker inserts rows, and UserActionUploader reads
 * every row and, after a successful upload, deletes rows up to the last id it sent. The methods
 * that touch the table are synchronized on the helper, so an insert, a query and a delete never
 * run at the same time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class UserActionDatabase extends SQLiteOpenHelper {

    public UserActionDatabase(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL(UserActionRecord.createTableSql());
        LogUtils.debug("PointSDK", UserActionRecord.createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change only logs the old version number and leaves the table as it is.
        LogUtils.debug("PointSDK", String.valueOf(oldVersion));
    }

    public synchronized void insert(UserActionRecord action) {
        ContentValues values = new ContentValues();
        // parameter is stored in the info column; _id is left to AUTOINCREMENT.
        values.put("key", action.key);
        values.put("info", action.parameter);
        values.put("time", action.time);
        values.put("uid", action.uid);
        getReadableDatabase().insert(action.getTableName(), null, values);
    }

    public synchronized List<UserActionRecord> queryAll() {
        // No ORDER BY is given; the uploader takes the id of the last row returned as the bound
        // for the later delete.
        String sql = "SELECT * FROM TBL_USER_ACTION_LOG";
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        List<UserActionRecord> result = new ArrayList<UserActionRecord>();
        // An empty table gives an empty list, never null. An exception in the middle of the loop
        // keeps the rows read so far, and the finally block always closes the cursor.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        UserActionRecord action = new UserActionRecord();

                        int key = cursor.getInt(cursor.getColumnIndex("key"));
                        String parameter = cursor.getString(cursor.getColumnIndex("info"));
                        long time = cursor.getLong(cursor.getColumnIndex("time"));
                        long uid = cursor.getLong(cursor.getColumnIndex("uid"));

                        action.key = key;
                        action.parameter = parameter;
                        action.time = time;
                        action.uid = uid;
                        action.id = cursor.getLong(cursor.getColumnIndex("_id"));

                        result.add(action);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return result;
    }


    public synchronized void deleteAll(long lastId) {
        // With lastId 57, rows 1 to 57 are deleted, and a row inserted as 58 during the upload
        // remains.
        String where = "_id <= ?";
        // Rows added after lastId stay for the next upload.
        getReadableDatabase().delete("TBL_USER_ACTION_LOG", where, new String[]{String.valueOf(lastId)});
    }
}
