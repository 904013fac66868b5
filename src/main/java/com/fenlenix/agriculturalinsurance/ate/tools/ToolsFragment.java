/*
 * Drives a tools screen with shortcut tiles, a live broadcast section and a paged two-column grid
 * of short videos. initView sets up both grids and the pull-to-refresh layout, then autoRefresh
 * fires onRefresh, which reloads the first video page and the live list together. loadVideos
 * tracks paging in pageIndex and lastVideoId, and parseVideos appends results to videoList and
 * hands them to the video adapter. loadLiveStatus fills the live card and the watch-back grid and
 * stores liveRoomId for the card's click. Network callbacks null-check views before touching them.
 */
package com.fenlenix.agriculturalinsurance.ate.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.activity.CalculateAreaActivity;
import com.fenlenix.agriculturalinsurance.ate.tools.live.ItemRvGvWatchBackAdapter;
import com.fenlenix.agriculturalinsurance.ate.tools.live.LiveRoomListActivity;
import com.fenlenix.agriculturalinsurance.ate.tools.live.bean.LiveListBean;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity.WordPadActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.GridSpacingItemDecoration;
import com.fenlenix.agriculturalinsurance.home.smallVideo.adapter.ItemRvGvVideoStudyAdapter;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.SmallVideoListBean;
import com.fenlenix.agriculturalinsurance.study.generalize.activity.GeneralizeTecActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.LectureHallActivity;
import com.fenlenix.agriculturalinsurance.study.recognize.activity.ImageRecognitionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ToolsFragment extends BaseFragment {

    @BindView(R.id.rv_short_video_fragment_tools)
    RecyclerView mRvShortVideo;
    @BindView(R.id.ll_no_data_fragment_tools)
    LinearLayout mLlNoData;
    @BindView(R.id.iv_in_live_fragment_tools)
    QMUIRadiusImageView mIvInLive;
    @BindView(R.id.tv_title_live_fragment_tools)
    TextView mTvTitleLive;
    @BindView(R.id.tv_page_view_fragment_tools)
    TextView mTvPageView;
    @BindView(R.id.cl_container_in_live_fragment_tools)
    ConstraintLayout mClContainerInLive;
    @BindView(R.id.cl_container_live_fragment_tools)
    ConstraintLayout mClContainerLive;
    @BindView(R.id.tv_more_live_fragment_tools)
    TextView mTvMoreShortVideo;
    @BindView(R.id.rv_watch_back_fragment_tools)
    RecyclerView mRvWatchBack;
    @BindView(R.id.ll_pic_rcz_fragment_tools)
    LinearLayout mLlPicRcz;
    @BindView(R.id.ll_tec_fragment_tools)
    LinearLayout mLlTec;
    @BindView(R.id.ll_clt_area_fragment_tools)
    LinearLayout mLlCltArea;
    @BindView(R.id.ll_class_fragment_tools)
    LinearLayout mLlClass;
    @BindView(R.id.ll_word_pad_fragment_tools)
    LinearLayout mLlWordPad;
    @BindView(R.id.refresh_fragment_tools)
    SmartRefreshLayout mRefresh;

    /**
     * Next page to request; reset to 1 on refresh and advanced only after a non-empty page
     * arrives.
     */
    private int pageIndex;
    private int accountId;
    /**
     * Id of the first item in videoList, sent with each video request; reset to 0 on refresh.
     */
    private int lastVideoId;
    /**
     * Id of the room on the live card, set by loadLiveStatus and used to build the card's link.
     */
    private int liveRoomId;

    private ItemRvGvWatchBackAdapter watchBackAdapter;
    private ItemRvGvVideoStudyAdapter videoAdapter;
    /**
     * Videos accumulated across pages; cleared on refresh and passed whole to the adapter.
     */
    private List<SmallVideoListBean.ListBean> videoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @OnClick({R.id.ll_pic_rcz_fragment_tools, R.id.ll_word_pad_fragment_tools, R.id.ll_tec_fragment_tools,
            R.id.ll_clt_area_fragment_tools, R.id.ll_class_fragment_tools, R.id.tv_more_live_fragment_tools,
            R.id.cl_container_in_live_fragment_tools})
    public void onViewClicked(View view) {
        Intent intent;
        // Each shortcut opens its own activity; only the live card passes extras.
        switch (view.getId()) {
            case R.id.ll_pic_rcz_fragment_tools:
                intent = new Intent(getActivity(), ImageRecognitionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_word_pad_fragment_tools:
                intent = new Intent(getActivity(), WordPadActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_tec_fragment_tools:
                intent = new Intent(context, GeneralizeTecActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_clt_area_fragment_tools:
                intent = new Intent(context, CalculateAreaActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_class_fragment_tools:
                intent = new Intent(context, LectureHallActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_more_live_fragment_tools:
                intent = new Intent(getActivity(), LiveRoomListActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_container_in_live_fragment_tools:
                intent = new Intent(context, WebviewX5Activity.class);
                // The link is LIVE_BASE_URL, then the details page path, then liveRoomId, so id 42
                // ends in details.shtml?id=42; the title is the text loadLiveStatus put on the
                // card.
                intent.putExtra("href", ApiConfig.LIVE_BASE_URL + "mobile/" + "yunlive/details.shtml?id=" + liveRoomId);
                intent.putExtra("title", mTvTitleLive.getText().toString());
                intent.putExtra("isLive", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * 检索直播状态
     */
    private void loadLiveStatus() {
        ServerApi.getLiveByState(1, 10, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.t("LiveRoomListActivity").e(e.toString());
                // On failure the whole live section is hidden.
                if (mClContainerLive != null) {
                    mClContainerLive.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LiveListBean bean = JsonUtil.fromJson(response, LiveListBean.class);

                // A null bean, null result or empty list hides the live section instead.
                if (bean != null && bean.getResult() != null && bean.getResult().size() != 0) {
                    List<LiveListBean.ResultBean> result = bean.getResult();
                    if (mClContainerLive != null) {
                        mClContainerLive.setVisibility(View.VISIBLE);
                    }
                    if (mClContainerInLive != null) {
                        // Only the first result is checked for state 1; if it matches it becomes
                        // the live card and is removed from the list, so the watch-back grid gets
                        // the rest; otherwise the card is hidden and every result goes to the
                        // grid.
                        LiveListBean.ResultBean resultBean = result.get(0);
                        if (resultBean.getState() == 1) {
                            liveRoomId = resultBean.getId();
                            mClContainerInLive.setVisibility(View.VISIBLE);
                            // Cover loading is skipped when canLoadImage returns false for the
                            // context.
                            if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage((Context) context)) {
                                String coverUrl = resultBean.getPicUrl();
                                // A relative cover path gets FILES_BASE_URL prefixed, so
                                // "img/a.jpg" becomes FILES_BASE_URL + "img/a.jpg"; paths starting
                                // with http are used as given.
                                if (!TextUtils.isEmpty(coverUrl) && !coverUrl.startsWith("http")) {
                                    coverUrl = ApiConfig.FILES_BASE_URL + coverUrl;
                                }
                                Glide.with(context)
                                        .load(coverUrl)
                                        .apply(new RequestOptions().error(R.drawable.zhanweitu_nongyezixun))
                                        .into(mIvInLive);
                            }
                            if (mTvTitleLive != null) {
                                mTvTitleLive.setText(resultBean.getTitle());
                            }
                            if (mTvPageView != null) {
                                mTvPageView.setText(String.valueOf(resultBean.getPlayCount()));
                            }
                            result.remove(resultBean);
                        } else {
                            mClContainerInLive.setVisibility(View.GONE);
                        }
                    }
                    if (watchBackAdapter != null) {
                        watchBackAdapter.setItems(result);
                    }
                } else if (mClContainerLive != null) {
                    mClContainerLive.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示空布局状态
     * 根据情况来显示空布局
     */
    private void showEmptyState(boolean b) {
        // true shows the no-data view and hides the video grid, false does the reverse; nothing
        // changes if either view is null.
        if (mLlNoData != null && mRvShortVideo != null) {
            mLlNoData.setVisibility(b ? View.VISIBLE : View.GONE);
            mRvShortVideo.setVisibility(b ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Read once here with a default of 0 and sent with every video request.
        accountId = SpUtils.get("accountId", 0);

        mRvWatchBack.setLayoutManager(new GridLayoutManager(context, 2));
        mRvWatchBack.addItemDecoration(new GridSpacingItemDecoration(2, 5, false));
        // Adapters are created only if absent, so the same instances are attached again if the
        // view is rebuilt while this fragment instance lives.
        if (watchBackAdapter == null) {
            watchBackAdapter = new ItemRvGvWatchBackAdapter(context);
        }
        mRvWatchBack.setAdapter(watchBackAdapter);

        mRvShortVideo.setLayoutManager(new GridLayoutManager(context, 2));
        mRvShortVideo.addItemDecoration(new GridSpacingItemDecoration(2, 5, false));
        if (videoAdapter == null) {
            videoAdapter = new ItemRvGvVideoStudyAdapter(context);
        }
        mRvShortVideo.setAdapter(videoAdapter);

        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载下一页
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadVideos(true);
            }

            // 从第一页重新加载，并刷新直播状态
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadVideos(false);
                loadLiveStatus();
            }
        });

        // Triggers onRefresh, so the first video page and live status load without a separate
        // initial fetch.
        mRefresh.autoRefresh();
    }

    private void loadVideos(final boolean isLoadMore) {
        // A refresh restarts paging at page 1 with lastVideoId 0; a load more keeps the values
        // parseVideos advanced.
        if (!isLoadMore) {
            pageIndex = 1;
            lastVideoId = 0;
        }

        ServerApi.getVideoList(pageIndex, 10, accountId, lastVideoId, new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    // Both finish calls run whatever the request type, so the header or footer
                    // animation stops either way.
                    mRefresh.finishRefresh(true);
                    mRefresh.finishLoadMore(0);
                }

                parseVideos(response, isLoadMore);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(false);
                    mRefresh.finishLoadMore(0);
                }
                // On refresh failure the empty view replaces the grid, while on load-more failure
                // the loaded videos stay; the toast shows only while the fragment is visible to
                // the user.
                if (!isLoadMore) {
                    showEmptyState(true);
                }

                if (getUserVisibleHint()) {
                    ToastUtil.showLong(context, "网络错误，请稍后重试");
                }
            }
        });
    }

    private void parseVideos(String response, boolean isLoadMore) {
        SmallVideoListBean bean = JsonUtil.fromJson(response, SmallVideoListBean.class);
        // With a null bean a refresh shows the empty view and a load more reports that there is no
        // more data.
        if (bean == null) {
            if (!isLoadMore) {
                showEmptyState(true);
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
            return;
        }

        List<SmallVideoListBean.ListBean> list = bean.getList();
        // An empty page leaves pageIndex unchanged, so the next load more asks for the same page
        // again.
        if (list == null || list.size() == 0) {
            if (!isLoadMore) {
                showEmptyState(true);
            }
            return;
        }

        if (!isLoadMore) {
            videoList.clear();
            showEmptyState(false);
        }

        // Only pages with items advance paging: a refresh with 10 items moves pageIndex from 1 to
        // 2 for the next load more.
        pageIndex++;

        videoList.addAll(list);
        if (videoList.size() > 0) {
            // Index 0 is the first item of the whole list, so lastVideoId is fixed by the first
            // page and changes only on refresh.
            lastVideoId = videoList.get(0).getId();
        }

        if (videoAdapter != null) {
            // The second argument is 0 after a refresh and the count of newly appended items on
            // load more, such as 10 for a full page.
            videoAdapter.updateItems(videoList, !isLoadMore ? 0 : list.size());
        }
    }
}
