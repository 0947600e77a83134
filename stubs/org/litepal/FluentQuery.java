package org.litepal;

import android.database.Cursor;
import android.database.DatabaseUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Stand-in for LitePal's query (see LitePal): a where clause with its arguments, run by find or count.
 */
public class FluentQuery {
    private final String selection;
    private final String[] arguments;

    FluentQuery(String[] conditions) {
        selection = conditions.length == 0 ? null : conditions[0];
        arguments = conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        List<Field> columns = LitePal.columns(modelClass);
        try (Cursor cursor = LitePal.database.query(LitePal.table(modelClass), null, selection, arguments, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                ((LitePalSupport) model).assignId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : columns) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    // Every field that is not a String is read with getInt. LitePal reads long,
                    // boolean, float and other field types as their own kind.
                    field.set(model, field.getType() == String.class ? cursor.getString(column) : (Object) cursor.getInt(column));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    public int count(Class<?> modelClass) {
        return (int) DatabaseUtils.queryNumEntries(LitePal.database, LitePal.table(modelClass), selection, arguments);
    }
}
