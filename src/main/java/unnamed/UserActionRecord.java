package unnamed;

/**
 * One row of TBL_USER_ACTION_LOG. The field parameter maps to column info.
 */
public class UserActionRecord {

    public int key;
    public String parameter;
    public long time;
    public long uid;
    public long id;

    @Override
    public String toString() {
        return "DBUserAction{" +
                "key='" + key + '\'' +
                ", parameter='" + parameter + '\'' +
                ", time=" + time +
                ", uid='" + uid + '\'' +
                '}';
    }

    /**
     * IF NOT EXISTS makes a repeat run harmless. key and time are NOT NULL; info and uid may be
     * null. _id is read back as id.
     */
    public static String createTableSql() {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS TBL_USER_ACTION_LOG")
                .append(" ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ,")
                .append("'key' INTEGER NOT NULL ,")
                .append("'info' TEXT,")
                .append("'time' INTEGER NOT NULL ,")
                .append("'uid' INTEGER")
                .append(");");
        return builder.toString();
    }

    public String getTableName() {
        return "TBL_USER_ACTION_LOG";
    }
}
