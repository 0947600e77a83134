package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base (see LitePal): save() inserts a new row or updates the row it
 * was read from.
 */
public class LitePalSupport {
    private long baseObjId;

    public void assignId(long id) {
        baseObjId = id;
    }

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                // Every value is stored as its text, which INTEGER columns convert back. LitePal
                // puts each value with its own type.
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (baseObjId > 0) {
            return LitePal.update(getClass(), values, baseObjId) == 1;
        }
        baseObjId = LitePal.getDatabase().insert(LitePal.table(getClass()), null, values);
        return baseObjId > 0;
    }
}
