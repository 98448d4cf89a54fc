// Stand-in for the ActiveAndroid ORM (com.activeandroid): the table and WHERE clause of a select
// or delete, run on the database that ActiveAndroid opened.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause) {
        where = clause;
        return this;
    }

    /** The matching rows; a delete removes them and gives an empty list. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        return (List<T>) query(null);
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = (List<T>) query("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<? extends Model> query(String limit) {
        List<Model> rows = new ArrayList<>();
        String table = Model.tableName(type);
        if (delete) {
            ActiveAndroid.getDatabase().delete(table, where, null);
            return rows;
        }
        try (Cursor cursor = ActiveAndroid.getDatabase().query(table, null, where, null, null, null, null, limit)) {
            while (cursor.moveToNext()) {
                rows.add(Model.load(type, cursor));
            }
        }
        return rows;
    }
}
