/*
 * Checks two shared UI pieces under Robolectric. First, a batch of common dialog, item, popup and
 * banner layouts must inflate against a plain activity. Second, ImageGridAdapter must show an add
 * tile after its photos until the maximum is reached, and report each tap to its listener. The
 * activity built in setUp is the context for both tests.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SharedLayerTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // A bare AppCompatActivity gives a themed context for inflating, and setup takes it
        // through its lifecycle to resumed.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void theLayerLayoutsInflate() {
        // Inflating with a parent but attachToRoot false resolves each root's layout params
        // without adding the views to the frame.
        FrameLayout parent = new FrameLayout(activity);
        int[] layouts = {R.layout.dialog_common_rv_cb, R.layout.item_rv_common_cb, R.layout.item_rv_dialog,
                R.layout.view_action_sheet, R.layout.item_action_sheet, R.layout.dialog_download_apk_progress,
                R.layout.dialog_org_choose, R.layout.item_org_choose, R.layout.popup_reply,
                R.layout.dialog_share_download, R.layout.dialog_address, R.layout.item_address,
                R.layout.dialog_record, R.layout.dialog_audio_play, R.layout.dialog_bottom_comment,
                R.layout.item_rv_dialog_botom_comment, R.layout.dialog_custom_reply, R.layout.address_selector,
                R.layout.item_area, R.layout.item_rv_test_activity, R.layout.item_rv_publish_function,
                R.layout.banner_image, R.layout.banner_title, R.layout.banner_image_title,
                R.layout.item_report_type_layout, R.layout.item_mainconent_commit, R.layout.banner_video};
        for (int layout : layouts) {
            // A layout that names a missing resource, or a view that cannot be built, throws here,
            // so one bad layout fails the whole test.
            assertNotNull(LayoutInflater.from(activity).inflate(layout, parent, false));
        }
    }

    @Test
    public void photoGridOffersAnAddTileUntilFullAndReportsWhichTileWasTapped() {
        // Events are recorded as text so that the order of the callbacks can be compared in one
        // assertion below.
        final List<String> events = new ArrayList<>();
        ImageGridAdapter adapter = new ImageGridAdapter(activity);
        adapter.setMaxCount(3);
        adapter.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                events.add("item " + position);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                events.add("delete " + position);
            }

            @Override
            public void onAddClick(View view) {
                events.add("add");
            }
        });
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg"));
        adapter.setImagePaths(paths);
        // With a maximum of 3 and one path, the grid shows the photo and one add tile, which gives
        // two items.
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(activity);
        // Both holders use view type 0, so the position passed at bind time decides whether a
        // holder shows a photo or the add tile.
        RecyclerView.ViewHolder photo = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder((ImageGridAdapter.ItemViewHolder) photo, 0);
        RecyclerView.ViewHolder add = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder((ImageGridAdapter.ItemViewHolder) add, 1);
        assertEquals(View.GONE, add.itemView.findViewById(R.id.img_delete_item_rv_test_activity).getVisibility());

        add.itemView.findViewById(R.id.img_item_rv_test_activity).performClick();
        photo.itemView.findViewById(R.id.img_delete_item_rv_test_activity).performClick();
        photo.itemView.findViewById(R.id.img_item_rv_test_activity).performClick();
        // The add tile reports through onAddClick, while the photo's delete and image views both
        // report position 0, in tap order.
        assertEquals(Arrays.asList("add", "delete 0", "item 0"), events);

        // The adapter is expected to see additions to the list it was given, which brings the path
        // count to four; a count of 3 means the grid stops at its maximum and shows no add tile
        // once full.
        paths.addAll(Arrays.asList("/sdcard/b.jpg", "/sdcard/c.jpg", "/sdcard/d.jpg"));
        assertEquals(3, adapter.getItemCount());
    }
}
