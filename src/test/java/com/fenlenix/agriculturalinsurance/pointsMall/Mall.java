/*
 * Helpers shared by the market tests: they seed product rows straight into the test server's store
 * and read text back from a RecyclerView's rows. A seeded row always carries the same unit,
 * address, description suffix, status 1 and zero sales, so tests only vary seller, category,
 * price, stock and area code. `shows` and `position` both depend on `Screens.column`, which lists
 * the texts of the currently attached rows.
 */
package com.fenlenix.agriculturalinsurance.pointsMall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.home.price.Screens;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Server;

/** Helpers for the farm products market tests. */
final class Mall {
    /** A product on sale as a seller's publish leaves it in the stand-in. */
    static Map<String, Object> product(Server server, int accountId, int categoryId, String name, double price,
                                       int stock, String xzqhcode, String linkMan, String linkPhone) {
        // Insertion order keeps the keys in a fixed order, and the map returned by insert is the
        // one tests later read "id" from.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountId", accountId);
        row.put("typeId", 3);
        row.put("categoryId", categoryId);
        row.put("name", name);
        row.put("description", name + "，产地直发");
        row.put("price", price);
        row.put("stock", stock);
        row.put("unit", "元/斤");
        row.put("linkMan", linkMan);
        row.put("linkPhone", linkPhone);
        row.put("address", "广东省清远市清城区");
        row.put("xzqhcode", xzqhcode);
        row.put("pics", "");
        row.put("status", 1);
        row.put("sales", 0);
        row.put("createTime", System.currentTimeMillis());
        return server.store.insert("products", row);
    }

    /** Whether the list's shown rows hold the text in the view with the id. */
    static boolean shows(RecyclerView rv, int id, String text) {
        // An empty list is reported as not showing, before any settling, so polling callers simply
        // retry.
        if (Screens.count(rv) == 0) return false;
        Screens.settle((View) rv.getRootView());
        return Screens.column(rv, id).contains(text);
    }

    /**
     * The text's index in the column is reused as a child index and then mapped to an adapter
     * position, so the text must be in one of the attached rows.
     */
    static int position(RecyclerView rv, int id, String text) {
        List<String> texts = Screens.column(rv, id);
        return rv.getChildAdapterPosition(rv.getChildAt(texts.indexOf(text)));
    }

    private Mall() {
    }
}
