/*
 * Stores saved plots, each a picture path, name, area, length and date text, in a table named
 * rwhistory inside plot.db, and maps its rows to PlotListBean objects. The shared instance from
 * getInstance needs open before use; without it queryAll returns null, insertPlot 0 and deleteById
 * -1. Rows are added with insertPlot, listed in table order with queryAll, and removed by the id
 * that queryAll exposes.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.bean.PlotListBean;

import java.util.ArrayList;
import java.util.List;

public class PlotHistoryDb {
    private SQLiteDatabase database;
    private static PlotHistoryDb instance;

    public static PlotHistoryDb getInstance() {
        if (instance == null) {
            instance = new PlotHistoryDb();
        }
        return instance;
    }

    /**
     * Creates the table only when it is missing, so reopening keeps saved plots; area and length
     * default to 0.
     */
    public void open(Context context) {
        String databaeFilePath = context.getFilesDir().getPath() + "/plot.db";
        database = SQLiteDatabase.openOrCreateDatabase(databaeFilePath, null);
        String sql = "create table if not exists rwhistory(id integer primary key autoincrement,"
                + "picPath text(50),"
                + "name text(50)," + "area float default(0),"
                + "length float default(0)," + "date text(50))";
        database.execSQL(sql);
    }

    /**
     * Returns an empty list when the table has no rows and null only when open has not run, so
     * callers must tell the two apart. Each row is also logged at error level as it is read.
     */
    public List<PlotListBean> queryAll() {
        if (database != null) {
            Cursor cursor = database.query("rwhistory", null, null, null, null, null, null);
            List<PlotListBean> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String picPath = cursor.getString(cursor.getColumnIndex("picPath"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                float area = cursor.getFloat(cursor.getColumnIndex("area"));
                float length = cursor.getFloat(cursor.getColumnIndex("length"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                Log.e("--Main--", "selectis=========" + id + "==" + picPath +
                        "==" + name + "==" + area + "==" + length + "==" + date);
                list.add(new PlotListBean(id, picPath, name, area, length, date));
            }
            if (cursor != null) {
                cursor.close();
            }
            return list;
        }
        return null;
    }

    public int deleteById(int id) {
        if (database != null) {
            // Returns the number of rows removed, which is 0 for an unknown id.
            return database.delete("rwhistory", "id = ?", new String[]{id + ""});
        }
        return -1;
    }

    public long insertPlot(String picPath, String name, float area, float length, String date) {
        if (database != null) {
            ContentValues values = new ContentValues();
            values.put("picPath", picPath);
            values.put("name", name);
            values.put("area", area);
            values.put("length", length);
            values.put("date", date);
            // Returns the new row id, or -1 if the insert fails.
            return database.insert("rwhistory", null, values);
        }
        return 0;
    }
}
