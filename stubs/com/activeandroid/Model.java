// Stand-in for the ActiveAndroid ORM (com.activeandroid): a row of the table of its class. The
// fields marked @Column are the columns, beside the key column "Id"; save() writes them with
// values bound as parameters.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    private Long id;

    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                put(values, columnName(field), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = tableName(getClass());
        if (id == null) {
            id = db.insertOrThrow(table, null, values);
        } else {
            db.update(table, values, "Id = ?", new String[] {String.valueOf(id)});
        }
        return id;
    }

    /** The table name: the class's @Table name, else its simple name. */
    public static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    /** Reads the row under the cursor into a new instance of type. */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            // Each call builds a new instance in this stub, whereas ActiveAndroid returns the
            // entity it already caches for that Id.
            T model = type.getDeclaredConstructor().newInstance();
            ((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(columnName(field));
                if (index >= 0 && !cursor.isNull(index)) {
                    field.set(model, read(cursor, index, field.getType()));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String createTableSql(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            sql.append(", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
        }
        return sql.append(')').toString();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String columnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        return type == byte[].class ? "BLOB" : "INTEGER";
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            // Any other type is stored as its toString text in this stub, whereas ActiveAndroid
            // stores enums by name, Model references by their Id, and Date and other types through
            // its serializers.
            values.put(column, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == byte[].class) return cursor.getBlob(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getLong(index) != 0;
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return cursor.getLong(index);
    }
}
