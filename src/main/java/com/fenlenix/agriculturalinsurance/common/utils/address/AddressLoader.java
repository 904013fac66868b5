/*
 * Reads region rows from a bundled SQLite database by parent code. Each query opens the database
 * read-only, maps the rows to AddressItem objects with their level, and closes it again. The
 * lookup by name and the cached province list are both built on that one query.
 */
package com.fenlenix.agriculturalinsurance.common.utils.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenlenix.agriculturalinsurance.common.utils.CrashReportInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * 从行政区划库xzqh1.db读取地区，库文件首次使用时从assets复制到应用的databases目录
 */
public class AddressLoader {
    /**
     * “全国”的代码，省份挂在它下面
     */
    static final String COUNTRY_CODE = "990000";

    private Context context;
    /**
     * Cache of the province list, filled by load and reused by getAddressItems.
     */
    private List<AddressItem> addressItems;

    public AddressLoader(Context context) {
        this.context = context;
    }

    /**
     * 读取全部省份
     */
    public List<AddressItem> load() {
        // Each call queries again and replaces the cache.
        addressItems = loadChildren(COUNTRY_CODE);
        return addressItems;
    }

    public List<AddressItem> getAddressItems() {
        if (addressItems == null) {
            load();
        }
        return addressItems;
    }

    /**
     * 读取某地区的下一级地区，没有时返回空列表
     */
    List<AddressItem> loadChildren(String parentCode) {
        List<AddressItem> items = new ArrayList<>();
        SQLiteDatabase db = open();
        // When the database cannot be opened the result is empty, which the picker treats as
        // having no lower level.
        if (db == null) {
            return items;
        }
        // Rows come back in code order, so lists follow code order rather than name order.
        Cursor cursor = db.rawQuery("SELECT name, code, level FROM xzqh WHERE parent = ? ORDER BY code", new String[]{parentCode});
        while (cursor.moveToNext()) {
            AddressItem item = new AddressItem(cursor.getString(0), cursor.getString(1));
            item.level = cursor.getInt(2);
            items.add(item);
        }
        cursor.close();
        // Opening and closing on every call keeps no handle alive between lookups, at the cost of
        // reopening the database for each level.
        db.close();
        return items;
    }

    /**
     * 在某地区的下一级中按名称查找，找不到返回null
     */
    AddressItem find(String parentCode, String name) {
        // Names must match exactly; a null name never matches and gives null.
        for (AddressItem item : loadChildren(parentCode)) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    private SQLiteDatabase open() {
        // Runs before every open; the copy step itself lives in CrashReportInitializer.
        CrashReportInitializer.copyDatabase(context);
        try {
            return SQLiteDatabase.openDatabase(context.getDatabasePath("xzqh1.db").getPath(), null,
                    SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (Exception e) {
            // Any failure to open is logged and reported as null rather than thrown.
            e.printStackTrace();
            return null;
        }
    }
}
