/*
 * Maps DBeanPhotoInfo to one SQLite table. bindValues writes an entity into a statement, and
 * readEntity builds one back from a cursor. The column order is shared by the Properties ordinals,
 * the CREATE TABLE text, the bind indices and the cursor offsets. Inserting with a null id lets
 * SQLite assign the key, which updateKeyAfterInsert copies back into the entity.
 */
package com.jalvotra.kuaidai.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBEAN_PHOTO_INFO", in the form greenDAO's generator gives.
 */
public class DBeanPhotoInfoDao extends AbstractDao<DBeanPhotoInfo, Long> {

    public static final String TABLENAME = "DBEAN_PHOTO_INFO";

    /**
     * Properties of entity DBeanPhotoInfo, read by greenDAO's DaoConfig through reflection.
     */
    public static class Properties {
        /**
         * Each ordinal is also the cursor offset used in readEntity, and one less than the bind
         * index in bindValues; keep all three in step when adding a column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Aid = new Property(4, String.class, "aid", false, "AID");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Position = new Property(7, int.class, "position", false, "POSITION");
        public final static Property IsThumbnail = new Property(8, boolean.class, "isThumbnail", false, "IS_THUMBNAIL");
    }

    public DBeanPhotoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left as it is, so a changed column list only
        // takes effect after dropTable.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBEAN_PHOTO_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PATH\" TEXT," +
                "\"NAME\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"AID\" TEXT," +
                "\"TOKEN\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"POSITION\" INTEGER NOT NULL ," +
                "\"IS_THUMBNAIL\" INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBEAN_PHOTO_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBeanPhotoInfo entity) {
        // Clearing first means a null string that is skipped below stays NULL, rather than keeping
        // a value bound earlier.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so on insert SQLite assigns the INTEGER PRIMARY KEY
            // itself.
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getPath());
        bindString(stmt, 3, entity.getName());
        bindString(stmt, 4, entity.getType());
        bindString(stmt, 5, entity.getAid());
        bindString(stmt, 6, entity.getToken());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getPosition());
        // The boolean is stored as 1 or 0, because the column is a NOT NULL integer.
        stmt.bindLong(9, entity.getIsThumbnail() ? 1L : 0L);
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null id instead of 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected DBeanPhotoInfo readEntity(Cursor cursor, int offset) {
        DBeanPhotoInfo entity = new DBeanPhotoInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DBeanPhotoInfo entity, int offset) {
        entity.setId(readKey(cursor, offset));
        // Each text column is checked for NULL first, so a missing value reads back as null rather
        // than an empty string.
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setPosition(cursor.getInt(offset + 7));
        // Any nonzero stored value reads back as true.
        entity.setIsThumbnail(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(DBeanPhotoInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(DBeanPhotoInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets update() be used on this entity.
        return true;
    }
}
