/*
 * A study home screen with six tiles that each open another screen, and a two-column grid of hot
 * videos loaded page by page through pull-to-refresh and load-more. initView styles the status
 * bar, builds the grid, registers the refresh listener and starts an automatic refresh, which
 * leads to loadData(false). Every request asks ServerApi for category "3" with 10 items per page.
 * The callback first ends the refresh or load-more animation, then handleResponse merges the page
 * into videoList and advances pageIndex. Both gestures share videoList and pageIndex, and a
 * refresh clears the list only once its reply turns out non-empty.
 */
package com.fenlenix.agriculturalinsurance.study;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.bean.HotVideoListBean;
import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.activity.CalculateAreaActivity;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity.WordPadActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.GridSpacingItemDecoration;
import com.fenlenix.agriculturalinsurance.study.book.activity.BookActivity;
import com.fenlenix.agriculturalinsurance.study.generalize.activity.GeneralizeTecActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.LectureHallActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.adapter.ItemRvHotVideoAdapter;
import com.fenlenix.agriculturalinsurance.study.technology.activity.PracticalTechnologyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudyFragment extends BaseFragment {
    @BindView(R.id.title_view_fragment_study)
    CustomTitleBar mTitleView;
    @BindView(R.id.cl_book_room_fragment_study)
    ConstraintLayout mClBookRoom;
    @BindView(R.id.cl_recognize_fragment_study)
    ConstraintLayout mClRecognize;
    @BindView(R.id.cl_ope_tec_fragment_study)
    ConstraintLayout mClOpeTec;
    @BindView(R.id.cl_gen_fragment_study)
    ConstraintLayout mClGen;
    @BindView(R.id.cl_bus_dir_fragment_study)
    ConstraintLayout mClBusDir;
    @BindView(R.id.cl_lec_hall_fragment_study)
    ConstraintLayout mClLecHall;
    @BindView(R.id.rv_fragment_study)
    RecyclerView mRv;
    @BindView(R.id.refresh_fragment_study)
    SmartRefreshLayout mRefresh;

    /**
     * Every loaded video in display order; the adapter is handed this same list object on each
     * update.
     */
    private List<HotVideoListBean.ResultBean> videoList = new ArrayList<>();
    private ItemRvHotVideoAdapter adapter;
    /**
     * Page number the next load-more requests. It starts at 0 and changes only in handleResponse
     * after a non-empty reply.
     */
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView(View v) {
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.global_color);
        StatusBarUtils.setStatusBarDarkMode(getActivity(), false, false);
        // The status bar is styled before the base class sets up the view.
        super.initView(v);
        mRv.setLayoutManager(new GridLayoutManager(context, 2));
        // The decoration's span count of 2 matches the grid's two columns.
        mRv.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        // The adapter is kept across view recreation, so a rebuilt view reattaches the same
        // adapter with the videos already loaded.
        if (adapter == null) {
            adapter = new ItemRvHotVideoAdapter(context);
        }
        mRv.setAdapter(adapter);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
        // autoRefresh ends in onRefresh, so the first page is fetched along the same path as a
        // pull-down.
        mRefresh.autoRefresh();
    }

    private void loadData(final boolean isLoadMore) {
        // A refresh asks for page 1. Load-more sends the pageIndex that the last non-empty
        // response advanced to.
        ServerApi.getVideoListByType(getActivity(), "3", isLoadMore ? pageIndex : 1, 10, null, -1, -1, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves videoList and pageIndex untouched; a refresh is ended
                // with its success flag false, a load-more is simply finished.
                Log.e("StudyFragment", e.toString());
                if (mRefresh != null) {
                    if (!isLoadMore) {
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore(0);
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // mRefresh is checked because the reply can arrive after unbind has set the bound
                // fields to null.
                if (mRefresh != null) {
                    if (!isLoadMore) {
                        mRefresh.finishRefresh(0, true);
                    } else {
                        mRefresh.finishLoadMore(0);
                    }
                }
                // The reply is processed even when the refresh view is gone.
                handleResponse(response, isLoadMore);
            }
        });
    }

    private void handleResponse(String response, boolean isLoadMore) {
        HotVideoListBean hotVideoListBean = JsonUtil.fromJson(response, HotVideoListBean.class);
        // A null parse, a null result or an empty result leaves the list, pageIndex and adapter
        // unchanged and only shows a toast: a "no data" message for a refresh, a "no more data"
        // message for a load-more.
        if (hotVideoListBean == null || hotVideoListBean.getResult() == null
                || hotVideoListBean.getResult().size() == 0) {
            if (!isLoadMore) {
                ToastUtil.showLong(context, "暂无数据");
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
            return;
        }
        List<HotVideoListBean.ResultBean> result = hotVideoListBean.getResult();
        // Clearing only after a non-empty reply keeps the old list on screen when a refresh
        // returns nothing.
        if (!isLoadMore) {
            videoList.clear();
        }
        // Example: a refresh asks for page 1, a successful reply makes pageIndex 2, and the next
        // load-more asks for page 2.
        pageIndex = (isLoadMore ? pageIndex : 1) + 1;
        videoList.addAll(result);
        if (adapter != null) {
            // The second argument is the number of items just appended for a load-more and 0 for a
            // refresh; e.g. a load-more that returns 10 videos onto 20 passes a list of 30 and the
            // count 10.
            adapter.setData(videoList, isLoadMore ? result.size() : 0);
        }
    }

    /**
     * Each tile id in the annotation reaches the switch below; an id missing from the annotation
     * is never delivered here even if a case exists for it.
     */
    @OnClick({R.id.cl_book_room_fragment_study, R.id.cl_recognize_fragment_study, R.id.cl_ope_tec_fragment_study, R.id.cl_gen_fragment_study, R.id.cl_bus_dir_fragment_study, R.id.cl_lec_hall_fragment_study})
    public void onViewClicked(View view) {
        // Each case starts one activity and returns; unknown ids do nothing.
        switch (view.getId()) {
            case R.id.cl_book_room_fragment_study:
                startActivity(new Intent(context, BookActivity.class));
                return;
            case R.id.cl_bus_dir_fragment_study:
                startActivity(new Intent(getActivity(),CalculateAreaActivity.class));
                return;
            case R.id.cl_gen_fragment_study:
                startActivity(new Intent(getActivity(),GeneralizeTecActivity.class));
                return;
            case R.id.cl_lec_hall_fragment_study:
                startActivity(new Intent(context,LectureHallActivity.class));
                return;
            case R.id.cl_ope_tec_fragment_study:
                startActivity(new Intent(getActivity(),PracticalTechnologyActivity.class));
                return;
            case R.id.cl_recognize_fragment_study:
                startActivity(new Intent(getActivity(),WordPadActivity.class));
                return;
            default:
                return;
        }
    }
}
