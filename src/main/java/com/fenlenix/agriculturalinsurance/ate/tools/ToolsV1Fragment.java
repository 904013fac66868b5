/*
 * Shows a toolbox screen whose seven tiles each start a different activity, above a two-column
 * grid of videos fetched from the server in pages of ten with pull-to-refresh and load-more.
 * initView sets up the grid and the listener, then calls autoRefresh, which leads to
 * loadData(true). Each request's callback stops the refresh or load-more indicator and passes the
 * body to handleResponse. handleResponse is the only place that changes page and videos, so a
 * failed or empty response leaves both as they were.
 */
package com.fenlenix.agriculturalinsurance.ate.tools;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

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
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.GridSpacingItemDecoration;
import com.fenlenix.agriculturalinsurance.study.book.activity.BookActivity;
import com.fenlenix.agriculturalinsurance.study.generalize.activity.GeneralizeTecActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.LectureHallActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.adapter.ItemRvHotVideoAdapter;
import com.fenlenix.agriculturalinsurance.study.recognize.activity.ImageRecognitionActivity;
import com.fenlenix.agriculturalinsurance.study.technology.activity.PracticalTechnologyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 类描述：工具箱
 */
public class ToolsV1Fragment extends BaseFragment {
    /**
     * Filled by the binding class and set to null by its unbind, so code running in async
     * callbacks must check for null.
     */
    @BindView(R.id.ll_tec_video_fragment_tools_v1)
    LinearLayout mLlTecVideo;
    @BindView(R.id.ll_book_fragment_tools_v1)
    LinearLayout mLlBook;
    @BindView(R.id.ll_main_tec_fragment_tools_v1)
    LinearLayout mLlMainTec;
    @BindView(R.id.ll_practical_tec_fragment_tools_v1)
    LinearLayout mLlPracticalTec;
    @BindView(R.id.cl_calculate_area_fragment_tools_v1)
    ConstraintLayout mClCalculateArea;
    @BindView(R.id.cl_img_identify_fragment_tools_v1)
    ConstraintLayout mClImgIdentify;
    @BindView(R.id.cl_word_pad_fragment_tools_v1)
    ConstraintLayout mClWordPad;
    @BindView(R.id.rv_fragment_tools_v1)
    RecyclerView mRv;
    @BindView(R.id.refresh_fragment_tools_v1)
    SmartRefreshLayout mRefresh;

    /**
     * This is the next page to request. It starts at 0, so a load that runs before any refresh
     * asks for page 0. A refresh that returns a non-empty page resets it to 1 before it moves
     * forward. It only moves forward after a non-empty
     * successful page.
     */
    private int page;
    /**
     * Created only when null, so the same adapter survives a recreated view and is attached to the
     * new RecyclerView.
     */
    private ItemRvHotVideoAdapter adapter;
    /**
     * Single list holding all loaded videos in order; it is passed whole to the adapter after
     * every non-empty page.
     */
    private List<HotVideoListBean.ResultBean> videos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools_v1;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRv.setLayoutManager(new GridLayoutManager(context, 2));
        mRv.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        if (adapter == null) {
            adapter = new ItemRvHotVideoAdapter(context);
        }
        mRv.setAdapter(adapter);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        // Starts the first load as a refresh, so the list opens with page 1 and page becomes 2 on
        // success.
        mRefresh.autoRefresh();
    }

    /**
     * Sends one request with fixed query arguments and settles the indicator in the callback. It
     * does not change page itself, so two loads fired before either returns ask for the same page.
     */
    private void loadData(final boolean isRefresh) {
        // A refresh asks for page 1 but leaves page as it is until the refresh succeeds.
        final int requestPage = isRefresh ? 1 : page;
        // Pages are 10 items each and are numbered by requestPage as it stands at call time.
        ServerApi.getVideoListByType(getActivity(), "3", requestPage, 10, null, -1, -1, null, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // mRefresh is null once the binding has been cleared, which can happen while the
                // request is in flight.
                if (mRefresh != null) {
                    if (isRefresh) {
                        mRefresh.finishRefresh(0, true);
                    } else {
                        // 加载完成
                        mRefresh.finishLoadMore(0);
                    }
                }
                // Runs even when mRefresh is null, so the data state is still updated after the
                // view is gone.
                handleResponse(response, isRefresh);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the indicator is stopped; page and videos are unchanged, so the
                // next load-more asks for the same page again.
                Log.e("StudyFragment", e.toString());
                if (mRefresh != null) {
                    if (isRefresh) {
                        mRefresh.finishRefresh(0, false);
                    } else {
                        // 加载完成
                        mRefresh.finishLoadMore(0);
                    }
                }
            }
        });
    }

    /**
     * Parses the body and, for status 200 with a non-empty result, merges it into videos. Example:
     * a refresh returning 10 items clears videos and sets page to 1 and then 2, leaving 10 items;
     * a following load-more with 10 more asks for page 2, sets page to 3 and leaves 20. A parse
     * failure, another status or an empty result each show a toast and change nothing.
     */
    private void handleResponse(String response, boolean isRefresh) {
        HotVideoListBean bean = JsonUtil.fromJson(response, HotVideoListBean.class);
        if (bean != null) {
            if (bean.getStatus() == 200) {
                List<HotVideoListBean.ResultBean> result = bean.getResult();
                if (result != null && result.size() != 0) {
                    // Clearing happens only here, so an empty or failed refresh keeps the old list
                    // on screen.
                    if (isRefresh) {
                        // 清除数据
                        videos.clear();
                        page = 1;
                    }
                    page++;
                    videos.addAll(result);
                    if (adapter != null) {
                        // The second argument is 0 for a refresh and otherwise the count just
                        // appended, e.g. 10 after a full page.
                        adapter.setData(videos, isRefresh ? 0 : result.size());
                    }
                } else {
                    if (isRefresh) {
                        ToastUtil.showShort(context, "暂无数据");
                    } else {
                        ToastUtil.showShort(context, "没有更多数据了");
                    }
                }
            } else {
                if (isRefresh) {
                    ToastUtil.showShort(context, "暂无数据");
                } else {
                    ToastUtil.showShort(context, "没有更多数据了");
                }
            }
        } else {
            if (isRefresh) {
                ToastUtil.showShort(context, "暂无数据");
            } else {
                ToastUtil.showShort(context, "没有更多数据了");
            }
        }
    }

    /**
     * Dispatches the seven bound tiles to their activities by view id; an id not listed falls
     * through and does nothing.
     */
    @OnClick({R.id.ll_tec_video_fragment_tools_v1, R.id.ll_book_fragment_tools_v1,
            R.id.ll_main_tec_fragment_tools_v1, R.id.ll_practical_tec_fragment_tools_v1,
            R.id.cl_calculate_area_fragment_tools_v1, R.id.cl_img_identify_fragment_tools_v1,
            R.id.cl_word_pad_fragment_tools_v1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tec_video_fragment_tools_v1: // 视频
                startActivity(new Intent(context, LectureHallActivity.class));
                break;
            case R.id.ll_book_fragment_tools_v1: // 书籍
                startActivity(new Intent(context, BookActivity.class));
                break;
            case R.id.ll_main_tec_fragment_tools_v1: // 主推技术
                startActivity(new Intent(context, GeneralizeTecActivity.class));
                break;
            case R.id.ll_practical_tec_fragment_tools_v1: // 实用技术
                startActivity(new Intent(getActivity(), PracticalTechnologyActivity.class));
                break;
            case R.id.cl_calculate_area_fragment_tools_v1: // 计算亩数
                startActivity(new Intent(context, CalculateAreaActivity.class));
                break;
            case R.id.cl_img_identify_fragment_tools_v1: // 图片识别
                startActivity(new Intent(getActivity(), ImageRecognitionActivity.class));
                break;
            case R.id.cl_word_pad_fragment_tools_v1: // 记事本
                startActivity(new Intent(getActivity(), WordPadActivity.class));
                break;
        }
    }
}
