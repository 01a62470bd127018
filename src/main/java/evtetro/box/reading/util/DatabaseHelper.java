/*
 * Gives read access to a SQLite database shipped as the asset maome.db. openDatabase copies the
 * asset into the app's databases folder the first time and then opens the copy. Each static reader
 * opens its own connection through it, runs one query against xsmodel or sanwenmodel, maps the
 * rows, and closes the cursor and database before returning.
 */
package evtetro.box.reading.util;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import evtetro.box.reading.App;
import evtetro.box.reading.model.DataModel;

public class DatabaseHelper {
    @SuppressLint("SdCardPath")
    public SQLiteDatabase openDatabase() {
        // The context's databases folder, where LitePal opens maome.db; needs App.getInstance set.
        String DB_NAME = "maome.db";
        String DB_PATH = App.getInstance().getDatabasePath(DB_NAME).getParent();

        File file = new File(DB_PATH + "/" + DB_NAME);
        // Once the copy exists it is opened as is, so the asset is copied only by the first call
        // that finds no file.
        if (file.exists()) {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            return db;
        }
        File path = new File(DB_PATH);
        // Creates the databases folder if it is absent. mkdir makes only the last directory, and
        // its result is ignored.
        path.mkdir();
        try {
            InputStream is = App.getInstance().getAssets().open(DB_NAME);
            FileOutputStream os = new FileOutputStream(file);
            // Copies in 1 KB chunks. read returns -1 at end of stream, which ends the loop.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening the asset or writing the file yields null.
            return null;
        }

        // The file now exists, so this second call takes the open branch above and does not
        // recurse again.
        return openDatabase();

    }

    /**
     * Each reader opens its own database and closes it. An empty table gives an empty list.
     */
    public static List<DataModel> getNovels() {
        DatabaseHelper helper = new DatabaseHelper();
        SQLiteDatabase db = helper.openDatabase();
        Cursor cursor = db.rawQuery("select * from xsmodel", null);
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // 遍历Cursor对象，取出数据
                DataModel model = new DataModel();
                // Columns name, image, content, type and story map to title, img, content,
                // movieType and des.
                model.title = cursor.getString(cursor.getColumnIndex("name"));
                model.img = cursor.getString(cursor.getColumnIndex("image"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.movieType = cursor.getString(cursor.getColumnIndex("type"));
                model.des = cursor.getString(cursor.getColumnIndex("story"));
                list.add(model);
            } while (cursor.moveToNext());
        }
        // Cursor and connection are both closed before returning, so the list is fully built and
        // no connection stays open.
        cursor.close();
        db.close();
        return list;
    }

    public static List<String> getStories() {
        DatabaseHelper helper = new DatabaseHelper();
        SQLiteDatabase db = helper.openDatabase();
        // Grouping by name returns one story per distinct name, taken from one row of that group.
        Cursor cursor = db.rawQuery("select story from xsmodel group by name", null);
        List<String> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // 遍历Cursor对象，取出数据
                list.add(cursor.getString(cursor.getColumnIndex("story")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    public static List<String> getNames() {
        DatabaseHelper helper = new DatabaseHelper();
        SQLiteDatabase db = helper.openDatabase();
        // Each distinct name appears once.
        Cursor cursor = db.rawQuery("select name from xsmodel group by name", null);
        List<String> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // 遍历Cursor对象，取出数据
                list.add(cursor.getString(cursor.getColumnIndex("name")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }


    public static List<String> getTypes() {
        DatabaseHelper helper = new DatabaseHelper();
        SQLiteDatabase db = helper.openDatabase();
        // One type per distinct name, so the same type can appear several times in the list.
        Cursor cursor = db.rawQuery("select type from xsmodel group by name", null);
        List<String> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // 遍历Cursor对象，取出数据
                list.add(cursor.getString(cursor.getColumnIndex("type")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    public static List<DataModel> getEssays() {
        DatabaseHelper helper = new DatabaseHelper();
        SQLiteDatabase db = helper.openDatabase();
        // Returns the newest 200 essays by descending id. miaoshu becomes des, and movieType stays
        // unset.
        Cursor cursor = db.rawQuery("select * from sanwenmodel order by id desc limit 200", null);
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // 遍历Cursor对象，取出数据
                DataModel model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.img = cursor.getString(cursor.getColumnIndex("image"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.des = cursor.getString(cursor.getColumnIndex("miaoshu"));
                list.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

}
