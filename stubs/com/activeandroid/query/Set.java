// Stand-in for the ActiveAndroid ORM (com.activeandroid): the SET and WHERE clauses of an update,
// run on the database that ActiveAndroid opened.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;

public final class Set {
    private final String table;
    private final String assignments;
    private String where;

    Set(String table, String assignments) {
        this.table = table;
        this.assignments = assignments;
    }

    public Set where(String clause) {
        where = clause;
        return this;
    }

    public void execute() {
        ActiveAndroid.getDatabase().execSQL("UPDATE " + table + " SET " + assignments
                + (where == null ? "" : " WHERE " + where));
    }
}
