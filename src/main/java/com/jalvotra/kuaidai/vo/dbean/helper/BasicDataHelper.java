/*
 * Runs a list of SQL statements against a newly created or reset database: init executes each
 * statement from getSqlExcs in order, then clears the list.
 */
package com.jalvotra.kuaidai.vo.dbean.helper;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

class BasicDataHelper {

    public static void init(SQLiteDatabase db) {
        List<String> sqlList = getSqlExcs();
        for (String sql : sqlList) {
            db.execSQL(sql);
        }
        sqlList.clear();
    }

    private static List<String> getSqlExcs() {
        List<String> rs = new ArrayList<>();
        return rs;
    }
}
