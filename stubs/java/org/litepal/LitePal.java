/* Stand-in for LitePal 2.x (no registry serves it): models are kept in Android's SQLite, one
   table per model class named after it, one column per field of a simple type (found by
   reflection), and "id" as the row key. Values are always bound as parameters. */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sTables = new HashSet<>();
    /** LitePalSupport's row id: 0 until the model is saved or found. */
    private static final Field BASE_ID;

    static {
        try {
            BASE_ID = LitePalSupport.class.getDeclaredField("baseObjId");
            BASE_ID.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Must be called once, from the Application, before any other call. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            // This stub fixes the database name and version and does nothing in onUpgrade, unlike
            // LitePal, which takes them from litepal.xml and upgrades the tables when the version
            // rises; a field added to a model later never becomes a column of a table that already
            // exists.
            sHelper = new SQLiteOpenHelper(sContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are created on first use of each model class.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        try (Cursor c = table(modelClass).rawQuery("SELECT * FROM \"" + modelClass.getSimpleName() + "\" ORDER BY id", null)) {
            while (c.moveToNext()) {
                Constructor<T> ctor = modelClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                T model = ctor.newInstance();
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(model, read(c, i, f.getType()));
                    }
                }
                setId(model, id);
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + modelClass.getName(), e);
        }
        return list;
    }

    public static int delete(Class<?> modelClass, long id) {
        try (SQLiteStatement st = table(modelClass).compileStatement(
                "DELETE FROM \"" + modelClass.getSimpleName() + "\" WHERE id = ?")) {
            st.bindLong(1, id);
            return st.executeUpdateDelete();
        }
    }

    /**
     * Inserts the model, or updates its row when it was saved or found before; true when a row
     * was written. Internal: called by LitePalSupport.
     */
    public static boolean save(LitePalSupport model) {
        Class<?> type = model.getClass();
        List<Field> fields = columns(type);
        long rowId = (Long) get(BASE_ID, model);
        List<String> cols = new ArrayList<>();
        for (Field f : fields) {
            cols.add("\"" + f.getName() + "\"" + (rowId > 0 ? "=?" : ""));
        }
        String sql = rowId > 0
                ? "UPDATE \"" + type.getSimpleName() + "\" SET " + TextUtils.join(",", cols) + " WHERE id = ?"
                : "INSERT INTO \"" + type.getSimpleName() + "\" (" + TextUtils.join(",", cols) + ") VALUES ("
                        + TextUtils.join(",", Collections.nCopies(cols.size(), "?")) + ")";
        try (SQLiteStatement st = table(type).compileStatement(sql)) {
            for (int i = 0; i < fields.size(); i++) {
                DatabaseUtils.bindObjectToProgram(st, i + 1, get(fields.get(i), model));
            }
            if (rowId > 0) {
                st.bindLong(fields.size() + 1, rowId);
                return st.executeUpdateDelete() > 0;
            }
            long id = st.executeInsert();
            if (id > 0) {
                setId(model, id);
            }
            return id > 0;
        }
    }

    /** The database with the model's table created if missing. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        synchronized (sTables) {
            if (sTables.add(modelClass)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                        .append(modelClass.getSimpleName()).append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field f : columns(modelClass)) {
                    Class<?> t = f.getType();
                    String kind = t == String.class ? "TEXT"
                            : t == float.class || t == double.class || t == Float.class || t == Double.class ? "REAL" : "INTEGER";
                    sql.append(", \"").append(f.getName()).append("\" ").append(kind);
                }
                db.execSQL(sql.append(')').toString());
            }
        }
        return db;
    }

    /** Fields stored as columns: non-static, non-transient, of a simple type, except "id". */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.getName().equalsIgnoreCase("id") || !simple(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * Only String, int, long, float, double and boolean, boxed or not, are stored here; real
     * LitePal also maps types such as short, char, byte and Date, and associated models, which
     * this stub leaves out of the table.
     */
    private static boolean simple(Class<?> t) {
        return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == float.class || t == Float.class || t == double.class || t == Double.class
                || t == boolean.class || t == Boolean.class;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        return c.getInt(i) != 0;
    }

    private static Object get(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records the row id on the model: in LitePalSupport, and in its own "id" field if it has one. */
    private static void setId(Object model, long id) {
        try {
            if (model instanceof LitePalSupport) {
                BASE_ID.set(model, id);
            }
            for (Class<?> c = model.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        if (f.getType() == int.class || f.getType() == Integer.class) {
                            f.set(model, (int) id);
                        } else if (f.getType() == long.class || f.getType() == Long.class) {
                            f.set(model, id);
                        }
                        return;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
