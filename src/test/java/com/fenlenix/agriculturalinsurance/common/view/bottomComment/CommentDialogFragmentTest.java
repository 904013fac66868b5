/*
 * Checks how the bottom comment sheet merges pages of comments and passes the input and load-more
 * gestures to its listeners. The sheet is shown with showAt and the looper idled so its views
 * exist. updateComments(true, ...) replaces all rows. A non-refresh page sent before any load-more
 * goes above the shown rows, while one sent after the load-more gesture goes below them. Rows are
 * read by binding a single view holder at each position.
 */
package com.fenlenix.agriculturalinsurance.common.view.bottomComment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.bottomComment.bean.Comment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentDialogFragmentTest {

    /**
     * Every comment shares one author and timestamp, so only the text differs between rows.
     */
    private static List<Comment> comments(String... texts) {
        List<Comment> list = new ArrayList<>();
        for (String text : texts) {
            list.add(new Comment("", "农友", 1700000000000L, text));
        }
        return list;
    }

    @Test
    public void pagesGoOnTopAndTheInputAndLoadMoreReachTheScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> events = new ArrayList<>();
        CommentDialogFragment sheet = new CommentDialogFragment();
        sheet.setOnCommentClickListener(new CommentDialogFragment.OnCommentClickListener() {
            @Override
            public void onClick(View view) {
                events.add("input");
            }
        });
        sheet.setOnRefreshListener(new CommentDialogFragment.OnRefreshListener() {
            @Override
            public void onRefresh() {
                events.add("more");
            }
        });
        sheet.showAt(activity.getSupportFragmentManager(), "", 3, 8);
        // Idling commits the fragment transaction, so getView is non-null.
        ShadowLooper.idleMainLooper();

        sheet.updateComments(true, comments("第一页"));
        // Before any load-more, this page goes above the first: 第二页a ends up at position 0 of
        // three rows.
        sheet.updateComments(false, comments("第二页a", "第二页b"));
        View root = sheet.getView();
        RecyclerView rv = root.findViewById(R.id.rv_dialog_bottom_comment);
        ItemRvCommentAdapter adapter = (ItemRvCommentAdapter) rv.getAdapter();
        assertEquals(3, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder((ItemRvCommentAdapter.ViewHolder) holder, 0);
        assertEquals("第二页a", ((TextView) holder.itemView.findViewById(R.id.tv_content_item_rv_dialog_botom_comment)).getText().toString());
        // After these two updates the no-more footer is visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_no_more_dialog_bottom_comment).getVisibility());

        // The input row fires the comment listener; autoLoadMore fires the refresh listener once
        // the looper idles, so the order is input then more.
        root.findViewById(R.id.tv_comment_dialog_bottom_comment).performClick();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.refresh_dialog_bottom_comment)).autoLoadMore();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("input", "more"), events);
        // the pulled page holds older comments: they go below the rows shown
        sheet.updateComments(false, comments("更早a", "更早b"));
        List<String> shown = new ArrayList<>();
        // One holder is rebound at every position to read each row's text in order.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.bindViewHolder((ItemRvCommentAdapter.ViewHolder) holder, i);
            shown.add(((TextView) holder.itemView.findViewById(R.id.tv_content_item_rv_dialog_botom_comment)).getText().toString());
        }
        assertEquals(Arrays.asList("第二页a", "第二页b", "第一页", "更早a", "更早b"), shown);

        // A refresh drops all earlier pages and leaves one row.
        sheet.updateComments(true, comments("刷新"));
        assertEquals(1, adapter.getItemCount());
    }
}
