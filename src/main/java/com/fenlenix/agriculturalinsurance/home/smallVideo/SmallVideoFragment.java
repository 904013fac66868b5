/*
 * Shows a two-column staggered grid of videos that loads page by page from the server. loadVideos
 * requests ten items using page, lastId and accountId, and handleResponse parses the reply. On a
 * refresh with items, handleResponse clears videos and bumps loadGeneration, then loads each
 * item's cover with Glide to set its image height before appending it to videos and updating the
 * adapter. Items whose cover arrives after a later refresh are dropped by comparing the generation
 * captured when their page was handled. A refresh runs on every onResume and on pull-to-refresh,
 * while load-more appends the next page; the empty view replaces the grid when a refresh fails,
 * cannot be parsed or returns no items.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.home.smallVideo.adapter.ItemRvFlowSmallVideoAdapter;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.SmallVideoListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SmallVideoFragment extends BaseFragment {
    @BindView(R.id.rv_fragment_small_video)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_fragment_small_video)
    SmartRefreshLayout mRefresh;
    private StaggeredGridLayoutManager layoutManager;
    private ItemRvFlowSmallVideoAdapter adapter;

    /**
     * Accumulated list of every item shown, in the order their covers finished loading. It is
     * passed whole to the adapter on each update and cleared only when a refreshed page has items.
     */
    private List<SmallVideoListBean.ListBean> videos = new ArrayList<>();
    private ItemRvFlowSmallVideoAdapter cachedAdapter;
    /**
     * Page number sent with the next request. It is set to 1 by each refresh and advanced after
     * each non-empty page, before that page's covers have loaded.
     */
    private int page;
    /**
     * Id of the first item in videos, sent with each request; reset to 0 on refresh.
     */
    private int lastId;
    /**
     * Read from SpUtils in initView, with 0 as the default passed in.
     */
    private int accountId;
    private int itemWidth;
    /**
     * Incremented each time a refresh clears videos, so items from earlier requests are dropped.
     */
    private int loadGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_small_video;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first after initView, resets paging to page 1 and reloads.
        loadVideos(true);
    }

    private void showEmptyView(boolean showEmpty) {
        // Returns without doing anything while the views are unbound, since network callbacks can
        // arrive after the binding has cleared these fields.
        if (mLayoutLayoutEmpty == null || mRv == null) {
            return;
        }
        if (showEmpty) {
            mLayoutLayoutEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            mLayoutLayoutEmpty.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        accountId = SpUtils.getInt("accountId", 0);
        // Width of one column. If the screen width is 1080 and 40dp gives 120, each item
        // is (1080 - 120) / 2 = 480 wide.
        itemWidth = (ScreenUtils.getScreenWidth(context) - SmartUtil.dp2px(40.0F)) / 2;
        // Two columns laid out vertically. The scroll listener below also reads this manager, so
        // it is kept in a field.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        // Reuses an existing adapter if initView runs again, attaching it to the new RecyclerView
        // instead of creating another.
        if (adapter == null) {
            adapter = new ItemRvFlowSmallVideoAdapter(context);
        }
        mRv.setAdapter(adapter);

        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadVideos(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadVideos(true);
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Receives the first visible position of each column; its length must match the
                // span count of 2.
                int[] firstItems = new int[2];
                layoutManager.findFirstVisibleItemPositions(firstItems);
                //滚动停止且某列首项位置为1时,重新整理瀑布流布局
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops and either column starts at position 1, spans are
                    // reassigned so the staggered layout re-packs its items.
                    if (firstItems[0] == 1 || firstItems[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
                // Image loading is paused during any drag or fling and resumed only once scrolling
                // is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    private void loadVideos(boolean refresh) {
        // Load-more keeps the page and lastId left by the previous page that had items.
        if (refresh) {
            page = 1;
            lastId = 0;
        }
        // The callback captures refresh, so each reply is handled as the kind of load that started
        // it.
        ServerApi.getVideoList(page, 10, accountId, lastId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Stops both the refresh and the load-more indicator at once, whichever one
                // started this request.
                if (mRefresh != null) {
                    mRefresh.finishRefresh(false);
                    mRefresh.finishLoadMore(0);
                }
                if (refresh) {
                    showEmptyView(true);
                }
                // The toast appears only while the fragment is marked visible to the user.
                if (getUserVisibleHint()) {
                    ToastUtil.showLong(context, "网络错误，请稍后重试");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(true);
                    mRefresh.finishLoadMore(0);
                }
                handleResponse(response, refresh);
            }
        });
    }

    private void handleResponse(String response, boolean refresh) {
        // A null result is treated as an empty refresh or, on load-more, as the end of the data.
        SmallVideoListBean bean = JsonUtil.fromJson(response, SmallVideoListBean.class);
        if (bean == null) {
            if (refresh) {
                showEmptyView(true);
            } else {
                if (getUserVisibleHint()) {
                    ToastUtil.showLong(context, "没有更多数据了");
                }
            }
            return;
        }
        List<SmallVideoListBean.ListBean> list = bean.getList();
        // A null or empty list leaves videos, page and lastId untouched. In that case only a
        // refresh shows the empty view, and load-more ends silently.
        if (list != null && list.size() != 0) {
            if (refresh) {
                videos.clear();
                // Bumping the generation here makes any cover still loading from an earlier page
                // fail the check in onNext.
                loadGeneration++;
                showEmptyView(false);
            }
            final int generation = loadGeneration;
            //为了知道Item的宽高比,所以要通过Glide拿到Drawable
            Observable.create(new ObservableOnSubscribe<SmallVideoListBean.ListBean>() {
                @Override
                public void subscribe(final ObservableEmitter<SmallVideoListBean.ListBean> emitter) throws Exception {
                    // Starts one Glide load per item at once and emits each item when its cover is
                    // ready. The order in videos therefore follows load completion, not server
                    // order, and an item whose cover never loads is never added.
                    for (final SmallVideoListBean.ListBean item : list) {
                        Glide.with(context)
                                .load(ApiConfig.MEDIA_BASE_URL + item.getPics())
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        //根据item宽度和原图的高宽比,算出缩放的高度
                                        int height = itemWidth * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                                        // Scales the cover to the column width with integer
                                        // division: with itemWidth 480 and a 720x1280 cover, 480 *
                                        // 1280 / 720 = 853.
                                        item.setImgHeight(height);
                                        emitter.onNext(item);
                                    }
                                });
                    }
                }
            }).subscribe(new Observer<SmallVideoListBean.ListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(SmallVideoListBean.ListBean listBean) {
                    // Drops items from a page handled before the latest refresh, so the old list
                    // is not mixed into the new one.
                    if (generation != loadGeneration) {
                        return;
                    }
                    videos.add(listBean);
                    // Recomputed for every added item, because the first element changes when a
                    // refreshed page's first cover arrives.
                    lastId = videos.get(0).getId();
                    // Every item of a refreshed page passes 0. On load-more the index of the item
                    // just added is passed, for example 14 after the fifteenth item.
                    if (adapter != null) {
                        //根据刷新还是加载更多刷新局部
                        adapter.updateItems(videos, refresh ? 0 : videos.size() - 1);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
            //请求下一页的数据
            page++;
        } else {
            // An empty load-more page is not reported, and page stays the same, so the next
            // load-more asks for that page again.
            if (refresh) {
                showEmptyView(true);
            }
        }
    }
}
