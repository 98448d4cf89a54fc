// Stand-in for the ActiveAndroid ORM (com.activeandroid): starts an update of the rows of a model.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Update {
    private final Class<? extends Model> type;

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    public Set set(String assignments) {
        return new Set(Model.tableName(type), assignments);
    }
}
