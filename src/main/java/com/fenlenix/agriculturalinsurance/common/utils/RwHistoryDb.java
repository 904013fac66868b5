/*
 * Records durations in the rwhistory table of rwhistory.db, one row per columnName, detailID and
 * accountId, each with a date string and a type. Callers get the shared instance and call open
 * once. They then use existsToday to decide whether to call insertRecord for today, updateDuration
 * to store the time spent, and sumDuration, countRecords, hasDurationAbove or getDuration to read
 * it back. Until open runs, every method returns 0, -1 or false. GiftHistoryDb opens the same file
 * with its own table.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class RwHistoryDb {
    /**
     * Type codes written to the type column by insertRecord and matched by sumDuration and
     * countRecords.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    private SQLiteDatabase database;
    private static RwHistoryDb instance;

    public static RwHistoryDb getInstance() {
        if (instance == null) {
            instance = new RwHistoryDb();
        }
        return instance;
    }

    /**
     * Creates the table only if it is missing; rows inserted without a duration start at 0.
     */
    public void open(Context context) {
        String databaeFilePath = context.getFilesDir().getPath() + "/rwhistory.db";
        database = SQLiteDatabase.openOrCreateDatabase(databaeFilePath, null);
        String sql = "create table if not exists rwhistory(id integer primary key autoincrement,"
                + "columnName text(50),"
                + "detailID integer," + "accountId integer,"
                + "date text(50)," + "duration integer default(0),"
                + "type text(50))";
        database.execSQL(sql);
    }

    /**
     * Matches only rows whose date equals the current time passed through DateUtils.formatDate
     * with the yyyy-MM-dd pattern, so insertRecord must be given dates in that same form for this
     * check to find them.
     */
    public boolean existsToday(String columnName, int detailID, int accountId) {
        if (database != null) {
            Cursor cursor = database.query("rwhistory", null,
                    "columnName = ? and detailID = ? and accountId = ? and date = ?",
                    new String[]{columnName, detailID + "", accountId + "",
                            DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")}, null, null, null);
            boolean exists = cursor.moveToNext();
            cursor.close();
            return exists;
        }
        return false;
    }

    public long insertRecord(String columnName, int detailID, int accountId, String date, int type) {
        if (database != null) {
            ContentValues values = new ContentValues();
            values.put("columnName", columnName);
            values.put("detailID", detailID);
            values.put("accountId", accountId);
            values.put("date", date);
            // The int type goes into a text column, so SQLite stores it as text such as "1", which
            // the string-bound type + "" in the queries matches.
            values.put("type", type);
            return database.insert("rwhistory", null, values);
        }
        return 0;
    }

    /**
     * Adds up duration over all rows with that date and type; rows holding 30 and 45 give 75, and
     * no rows give 0.
     */
    public int sumDuration(String date, int type) {
        int sum = 0;
        if (database != null) {
            Cursor cursor = database.query("rwhistory", null,
                    "date = ? and type = ? ", new String[]{date, type + ""},
                    null, null, null);
            while (cursor.moveToNext()) {
                int duration = cursor.getInt(cursor.getColumnIndex("duration"));
                sum += duration;
            }
            cursor.close();
            return sum;
        }
        return sum;
    }

    public int countRecords(String date, int type, int duration) {
        int records = 0;
        if (database != null){
            // The duration column has integer affinity, so the text-bound threshold is still
            // compared as a number. The test is strict, so a row equal to the threshold is not
            // counted.
            Cursor cursor = database.query("rwhistory",null,
                    "date = ? and type = ? and duration > ?", new String[]{date, type + "",duration+""},
                    null, null, null);
            while (cursor.moveToNext()) {
                records += 1;
            }
            cursor.close();
            return records;
        }
        return records;
    }

    /**
     * True when any row for the key has a duration strictly above the threshold, whatever its
     * date.
     */
    public boolean hasDurationAbove(String columnName, int id, int accountID, int duration) {
        if (database != null){
            Cursor cursor = database.query("rwhistory",null,
                    "columnName = ? and detailID = ? and accountId = ? and duration > ?",
                    new String[]{columnName, id + "", accountID + "",duration+""},
                    null, null, null);
           boolean found = cursor.moveToNext();
           cursor.close();
           return found;
        }
        return false;
    }

    /**
     * Sets duration on every row with this key, across all dates, and returns how many rows
     * changed, or -1 before open.
     */
    public int updateDuration(String columnName, int detailID, int accountId, long duration) {
        if (database != null) {
            ContentValues values = new ContentValues();
            values.put("duration", duration);
            return database.update(("rwhistory"), values,
                    "columnName = ? and detailID = ? and accountId = ?",
                    new String[]{columnName, detailID + "", accountId + ""});
        }
        return -1;
    }

    public int deleteById(int id) {
        if (database != null) {
            return database.delete("rwhistory", "id = ?", new String[]{id + ""});
        }
        return -1;
    }

    public int getDuration(String columnName, int detailID, int accountId) {
        if (database != null) {
            Cursor cursor = database.query("rwhistory", null,
                    "columnName = ? and detailID = ? and accountId = ? ",
                    new String[]{columnName, detailID + "", accountId + ""}, null, null, null);
            // Returns the first matching row's duration, closing the cursor before returning; 0
            // when no row matches.
            while (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("duration"));
                cursor.close();
                return id;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public void logAll() {
        if (database != null) {
            Cursor cursor = database.query("rwhistory", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String columnName = cursor.getString(cursor.getColumnIndex("columnName"));
                int springID = cursor.getInt(cursor.getColumnIndex("detailID"));
                int accountId = cursor.getInt(cursor.getColumnIndex("accountId"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                int duration = cursor.getInt(cursor.getColumnIndex("duration"));
                String type = cursor.getString(cursor.getColumnIndex("type"));

                // Logs every row at error level, with its fields joined by ==.
                Log.e("--Main--", "selectis=========" + id + "==" + date +
                        "==" + duration + "==" + type + "==" + columnName + "==" + springID + "==" + accountId);
            }
            if (cursor != null) {
                cursor.close();
            }

        }
    }


}
