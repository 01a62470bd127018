/*
 * Stand-in for LitePal's LitePalSupport: the base of the app's models; save() inserts the model
 * (and sets its id field to the new row id) or, once it has an id, updates that row.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    public boolean save() {
        try {
            Field idField = null;
            for (Field f : LitePal.fields(getClass())) {
                if (f.getName().equals("id")) idField = f;
            }
            Object id = idField.get(this);
            ContentValues values = LitePal.values(this);
            if (id != null && ((Number) id).longValue() > 0) {
                return LitePal.update(getClass(), values, ((Number) id).longValue()) > 0;
            }
            long rowId = LitePal.db().insert(LitePal.table(getClass()), null, values);
            if (rowId == -1) return false;
            idField.set(this, rowId);
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
