/*
 * Stand-in for LitePal (org.litepal.LitePal): a small ORM on Android's SQLite for the calls the app
 * makes. Database name, version and model classes come from assets/litepal.xml; the database is
 * context.getDatabasePath(dbname + ".db"), opened on first use. Each model has a table named after
 * its class (simple name lower-cased) with a column per field, created when missing.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    /**
     * Only keeps the context (dropping a database opened for an earlier one): the database opens on
     * first use, so a bundled copy of it can be put in place before that.
     */
    public static void initialize(Context c) {
        context = c.getApplicationContext();
        database = null;
    }

    public static <T> List<T> findAll(Class<T> cls) {
        return query(cls, null, null, null);
    }

    /** The row with this id, or null when there is none. */
    public static <T> T find(Class<T> cls, long id) {
        List<T> list = query(cls, "id = ?", new String[]{String.valueOf(id)}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /** conditions[0] is the where clause, the rest are its ? arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length), null);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(null, null, column);
    }

    public static int delete(Class<?> cls, long id) {
        return db().delete(table(cls), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int update(Class<?> cls, ContentValues values, long id) {
        return db().update(table(cls), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Opens the database on first use and creates the mapped models' missing tables. */
    public static synchronized SQLiteDatabase db() {
        if (database != null) return database;
        String name = "litepal";
        int version = 1;
        List<String> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                if (p.getName().equals("dbname")) name = p.getAttributeValue(null, "value");
                else if (p.getName().equals("version")) version = Integer.parseInt(p.getAttributeValue(null, "value"));
                else if (p.getName().equals("mapping")) classes.add(p.getAttributeValue(null, "class"));
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot read assets/litepal.xml", e);
        }
        File file = context.getDatabasePath(name + ".db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String c : classes) {
            try {
                Class<?> cls = Class.forName(c);
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        .append(table(cls)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field f : fields(cls)) {
                    if (!f.getName().equals("id")) sql.append(", ").append(column(f)).append(' ').append(sqlType(f.getType()));
                }
                db.execSQL(sql.append(')').toString());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("litepal.xml maps a missing class " + c, e);
            }
        }
        // Only the stored number changes here: unlike LitePal, a raised version adds or drops no
        // columns, and CREATE TABLE IF NOT EXISTS leaves existing tables as they are.
        if (db.getVersion() != version) db.setVersion(version);
        return database = db;
    }

    static <T> List<T> query(Class<T> cls, String selection, String[] args, String orderBy) {
        List<T> list = new ArrayList<>();
        try (Cursor c = db().query(table(cls), null, selection, args, null, null, orderBy)) {
            List<Field> fields = fields(cls);
            while (c.moveToNext()) {
                T model = newInstance(cls);
                for (Field f : fields) {
                    int i = c.getColumnIndex(column(f));
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    Object v;
                    if (t == String.class) v = c.getString(i);
                    else if (t == long.class || t == Long.class) v = c.getLong(i);
                    else if (t == int.class || t == Integer.class) v = c.getInt(i);
                    else if (t == boolean.class || t == Boolean.class) v = c.getInt(i) != 0;
                    else if (t == double.class || t == Double.class) v = c.getDouble(i);
                    else if (t == float.class || t == Float.class) v = c.getFloat(i);
                    else v = new Date(c.getLong(i));
                    f.set(model, v);
                }
                list.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /** Uses the constructor with the fewest parameters, giving each its default (null, 0, false). */
    private static <T> T newInstance(Class<T> cls) {
        Constructor<?>[] all = cls.getDeclaredConstructors();
        Arrays.sort(all, Comparator.comparingInt(Constructor::getParameterCount));
        Class<?>[] types = all[0].getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = Array.get(Array.newInstance(types[i], 1), 0);
        }
        try {
            all[0].setAccessible(true);
            return cls.cast(all[0].newInstance(args));
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + cls.getName(), e);
        }
    }

    /** The model's values without the id, for insert and update. */
    public static ContentValues values(Object model) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                String k = column(f);
                Object v = f.get(model);
                if (k.equals("id")) continue;
                if (v == null) cv.putNull(k);
                else if (v instanceof String) cv.put(k, (String) v);
                else if (v instanceof Long) cv.put(k, (Long) v);
                else if (v instanceof Integer) cv.put(k, (Integer) v);
                else if (v instanceof Boolean) cv.put(k, (Boolean) v ? 1 : 0);
                else if (v instanceof Double) cv.put(k, (Double) v);
                else if (v instanceof Float) cv.put(k, (Float) v);
                else cv.put(k, ((Date) v).getTime());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }

    public static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase();
    }

    private static String column(Field f) {
        return f.getName().toLowerCase();
    }

    /** Instance fields of a supported type, from the model class up to LitePalSupport. */
    public static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t == long.class || t == Long.class || t == int.class || t == Integer.class
                || t == boolean.class || t == Boolean.class || t == Date.class) return "INTEGER";
        return null;
    }
}
