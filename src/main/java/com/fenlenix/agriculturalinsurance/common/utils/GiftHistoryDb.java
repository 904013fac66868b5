/*
 * Keeps counters in a local SQLite table named gift, one per key made of anchorId, imId and
 * accountId. The shared instance from getInstance must have open called with a Context before
 * anything else; until then every method skips the database and returns a fallback of 0, -1, false
 * or nothing. A caller checks exists, then either calls insertGift for a new key or updateCount
 * for a known one, and reads the value back with queryCount. RwHistoryDb opens the same
 * rwhistory.db file with its own table.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GiftHistoryDb {
    private SQLiteDatabase database;
    private static GiftHistoryDb instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares one database handle.
     */
    public static GiftHistoryDb getInstance() {
        if (instance == null) {
            instance = new GiftHistoryDb();
        }
        return instance;
    }

    /**
     * Opens or creates the file under the app's private files directory and creates the table only
     * when it is absent, so reopening keeps existing rows; each call replaces the held handle with
     * a new one.
     */
    public void open(Context context) {
        String databaeFilePath = context.getFilesDir().getPath() + "/rwhistory.db";
        database = SQLiteDatabase.openOrCreateDatabase(databaeFilePath, null);
        String sql = "create table if not exists gift(" + "id integer primary key autoincrement,"
                + "anchorId integer,"
                + "imId text(50)," + "accountId integer,"
                + "giftId integer," + "count integer)";
        database.execSQL(sql);
    }


    public long insertGift(int anchorId, String imId, int accountId, int count) {
        if (database != null) {
            ContentValues values = new ContentValues();
            values.put("anchorId", anchorId);
            values.put("imId", imId);
            values.put("accountId", accountId);
            values.put("count", count);
            // Returns the new row id, or -1 if SQLite rejects the insert; a result of 0 means open
            // has not run.
            return database.insert("gift", null, values);
        }
        return 0;
    }

    public boolean exists(int anchorId, String imId, int accountId) {
        if (database != null) {
            Cursor cursor = database.query("gift", null,
                    "anchorId = ? and imId = ? and accountId = ? ",
                    new String[]{anchorId + "", imId, accountId + ""}, null, null, null);
            // One matching row is enough for true; ints are bound as strings, so anchorId 7 is
            // matched as "7".
            if (cursor.moveToNext()) {
                cursor.close();
                return true;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public int updateCount(int anchorId, String imId, int accountId, int count) {
        if (database != null) {
            ContentValues values = new ContentValues();
            values.put("count", count);
            // Writes count to every row matching the key and returns how many rows changed, so 0
            // means the key has no row yet.
            return database.update(("gift"),values,
                    "anchorId = ? and imId = ? and accountId = ?",
                    new String[]{anchorId + "", imId, accountId + ""});
        }
        return -1;
    }

    public int queryCount(int anchorId, String imId, int accountId) {
        int count = 0;
        if (database != null) {
            Cursor cursor = database.query("gift", null,
                    "anchorId = ? and imId = ? and accountId = ?",
                    new String[]{anchorId + "", imId, accountId + ""}, null, null, null);
            // If several rows share the key, the loop ends holding the last row's count; with no
            // match the result stays 0.
            while (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    public int deleteById(int id) {
        if (database != null) {
            return database.delete("gift", "id = ?", new String[]{id + ""});
        }
        return -1;
    }

    public void logAll() {
        if (database != null) {
            Cursor cursor = database.query("gift", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int anchorId = cursor.getInt(cursor.getColumnIndex("anchorId"));
                String imId = cursor.getString(cursor.getColumnIndex("imId"));
                int accountId = cursor.getInt(cursor.getColumnIndex("accountId"));
                int giftId = cursor.getInt(cursor.getColumnIndex("giftId"));
                int count = cursor.getInt(cursor.getColumnIndex("count"));

                // Writes each row to the logger at error level under the DBBroadcastGift tag, for
                // inspection only.
                com.orhanobut.logger.Logger.t("DBBroadcastGift").e("queryAllData：" + " id:" + id + " anchorId:" + anchorId + " imId:" + imId + " accountId:" + accountId + " giftId:" + giftId + " count:" + count);
            }
            if (cursor != null) {
                cursor.close();
            }

        }
    }
}
