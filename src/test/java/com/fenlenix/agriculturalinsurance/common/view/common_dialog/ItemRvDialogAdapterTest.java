/*
 * Checks that ItemRvDialogAdapter keeps a single row checked. A view holder bound to position 1 is
 * clicked, and in the same list handed to setItems that item becomes checked while the previously
 * checked item is cleared. The count stays 2, so a click changes only the flags.
 */
package com.fenlenix.agriculturalinsurance.common.view.common_dialog;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ItemRvDialogAdapterTest {

    @Test
    public void tappingARowChecksItAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<DialogItem> urls = new ArrayList<>();
        urls.add(new DialogItem("http://a.example/", 0, true));
        urls.add(new DialogItem("http://b.example/", 0, false));
        ItemRvDialogAdapter adapter = new ItemRvDialogAdapter(activity);
        adapter.setItems(urls);
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 0);
        // One holder is enough: once bound to row 1, its click checks the item at that position.
        adapter.bindViewHolder((ItemRvDialogAdapter.ViewHolder) row, 1);

        row.itemView.performClick();

        assertFalse(urls.get(0).isChecked());
        assertTrue(urls.get(1).isChecked());
        assertEquals(2, adapter.getItemCount());
    }
}
