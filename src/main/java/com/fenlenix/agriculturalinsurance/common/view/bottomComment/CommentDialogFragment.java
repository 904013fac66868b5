/*
 * Shows comments in a bottom sheet that fills two thirds of the screen and asks for more when the
 * user pulls up at the end of the list. The fragment does no fetching of its own: a pull sets
 * loadingMore and calls the OnRefreshListener. The host answers with updateComments, which merges
 * the batch into the fragment's list and tells ItemRvCommentAdapter which rows changed. Taps on
 * the comment entry go to OnCommentClickListener. Without the listeners, pulls and taps do
 * nothing.
 */
package com.fenlenix.agriculturalinsurance.common.view.bottomComment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.bottomComment.bean.Comment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentDialogFragment extends DialogFragment {
    private final String TAG = CommentDialogFragment.class.getSimpleName();
    private ItemRvCommentAdapter commentAdapter;
    private RecyclerView recyclerView;
    private TextView commentCountView;
    private SmartRefreshLayout refreshLayout;
    private BottomSheetDialog bottomSheetDialog;
    private OnCommentClickListener commentClickListener;
    private TextView noMoreView;
    private OnRefreshListener refreshListener;
    /**
     * The one list on screen; the adapter receives this same reference, so a change here plus the
     * matching notify call is what the user sees.
     */
    private List<Comment> comments = new ArrayList<>();
    private int offsetX;
    private int offsetY;
    private int pageNo;
    private int pageSize;
    private int userId;
    /**
     * True from a load-more pull until the next updateComments; it decides whether that batch is
     * appended at the end or put on top.
     */
    private boolean loadingMore;

    /**
     * Two thirds of the screen height, for example 2400 - 2400 / 3 = 1600 px for a 2400 px screen;
     * used both as sheet height and as peek height.
     */
    protected int getSheetHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 3;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        userId = SpUtils.getInt("accountId", -1);
        View view = inflater.inflate(R.layout.dialog_bottom_comment, container, false);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_dialog_bottom_comment);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_dialog_bottom_comment);
        ImageView closeView = (ImageView) view.findViewById(R.id.img_close_dialog_bottom_comment);
        commentCountView = (TextView) view.findViewById(R.id.tv_comment_count_dialog_bottom_comment);
        noMoreView = (TextView) view.findViewById(R.id.tv_no_more_dialog_bottom_comment);
        TextView commentView = (TextView) view.findViewById(R.id.tv_comment_dialog_bottom_comment);

        commentAdapter = new ItemRvCommentAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentAdapter);

        closeView.setOnClickListener(v -> dismiss());
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commentClickListener != null) {
                    commentClickListener.onClick(v);
                }
            }
        });

        // Only pull-up loading is enabled, so new rows arrive only through updateComments.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(refreshListener != null) {
                    // Set before calling the host so the answer to this request is appended below
                    // the rows already shown.
                    loadingMore = true;
                    refreshListener.onRefresh();
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The cast holds because onCreateDialog always returns a BottomSheetDialog.
        bottomSheetDialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet away dismisses the dialog, then resets the behavior to
                // collapsed so its state is no longer hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        if (bottomSheet != null) {
            ViewGroup.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Height and peek are set to the same value and the state to expanded, so the sheet
            // opens at the full two-thirds height instead of a partial peek.
            layoutParams.height = getSheetHeight();
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheet);
            mBehavior.setPeekHeight(getSheetHeight());
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.commentClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.bottom_comment_dialog);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void updateComments(boolean isRefresh, List<Comment> comments) {
        if(refreshLayout != null) {
            // Ends the load-more spinner for every answer, including an empty or null batch.
            refreshLayout.finishLoadMore();
        }

        int count = 0;
        int start = 0;
        // A refresh replaces the list; the new batch then starts at index 0, and count is passed
        // as 0 so the adapter rebinds every row.
        if(isRefresh) {
            this.comments.clear();
        }

        if(comments != null &&  comments.size() > 0) {
            // A page answering a pull at the bottom is appended below the rows already shown;
            // any other batch (a comment just posted) goes in at index 0, above them. The adapter
            // is told that count rows were inserted at start. A null or empty batch leaves count
            // at 0, which also rebinds everything.
            if (loadingMore) {
                start = this.comments.size();
                this.comments.addAll(comments);
            } else {
                this.comments.addAll(0, comments);
            }
            count = comments.size();
        }
        // Reset after every answer, so the next batch goes on top unless a new pull happens first.
        loadingMore = false;

        // Fewer than 10 rows in total shows the no-more text, for example 7 rows after a refresh;
        // nothing in this class hides it again.
        if(this.comments.size() < 10 && noMoreView != null) {
            noMoreView.setVisibility(View.VISIBLE);
        }

        if(commentAdapter != null) {
            // Example: with 10 rows shown, a page of 5 after a pull gives start 10 and count 5, so
            // rows 10 to 14 are announced; a single posted comment gives start 0 and count 1.
            commentAdapter.updateComments(this.comments, start, isRefresh ? 0 : count);
        }

    }

    public interface OnCommentClickListener{
        void onClick(View view);
    }

    public interface OnRefreshListener{
        void onRefresh();
    }

    /**
     * Keeps the offsets in fields and shows the dialog through the given manager under the tag.
     */
    public void showAt(FragmentManager manager, String tag, int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;

            show(manager, tag);
    }
}
