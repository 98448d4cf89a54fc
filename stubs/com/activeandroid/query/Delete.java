// Stand-in for the ActiveAndroid ORM (com.activeandroid): starts a delete of the rows of a model.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
