package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal, which no registry here serves: each model class is a SQLite table of its
 * simple name, with an id column and a column for each public field (TEXT for String, else INTEGER).
 */
public class LitePal {
    static SQLiteDatabase database;
    private static final Set<Class<?>> created = new HashSet<>();

    public static void initialize(Context context) {
        if (database != null) {
            database.close();
            created.clear();
        }
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /**
     * conditions[0] is the where clause, the rest its ? arguments; none selects all rows.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return database.update(table(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Creates the table of modelClass if missing (once per database) and returns its name.
     */
    public static String table(Class<?> modelClass) {
        // Tables are created the first time a class is used. LitePal instead builds the tables for
        // the classes listed in its litepal.xml.
        if (!created.add(modelClass)) {
            return modelClass.getSimpleName();
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        database.execSQL(sql.append(')').toString());
        return modelClass.getSimpleName();
    }

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        // Only public fields become columns. LitePal also maps private fields.
        for (Field field : modelClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                columns.add(field);
            }
        }
        return columns;
    }
}
