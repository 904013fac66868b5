/*
 * Lists the user's own videos in a vertical list with pull-to-refresh and load-more. initViews
 * reads accountId, attaches the adapter and calls autoRefresh, which fires onRefresh and so the
 * first loadVideos(true). loadVideos asks the server for ten items at the current page and lastId.
 * handleResponse accepts only a parsed reply with status 200 and a non-empty list, appends the
 * items to videos in server order and advances page. A rejected or empty refresh shows the empty
 * view, while on load-more the same cases show a no-more-data toast.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.home.smallVideo.adapter.ItemRvMySmallVideoAdapter;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.SmallVideoListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MySmallVideoActivity extends BaseActivity {
  @BindView(R.id.tv_title_activity_my_small_video)
  TextView mTvTitle;
  @BindView(R.id.iv_title_back_activity_my_small_video)
  ImageView mIvTitleBack;
  @BindView(R.id.rv_activity_my_small_video)
  RecyclerView mRv;
  @BindView(R.id.layout_layout_empty)
  LinearLayout mLayoutLayoutEmpty;
  @BindView(R.id.refresh_activity_my_small_video)
  SmartRefreshLayout mRefresh;
  private Context context;
  private ItemRvMySmallVideoAdapter adapter;

  private List<SmallVideoListBean.ListBean> videos = new ArrayList<>();
  /**
   * Page for the next request. It is 1 after a refresh and advanced only after a page with items,
   * so a failed or empty load-more retries the same page.
   */
  private int page;
  /**
   * Id of the first item in videos, sent with every request; 0 after a refresh until a page with
   * items arrives.
   */
  private int lastId;
  private int accountId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_small_video;
  }

  private void loadVideos(boolean refresh) {
    if (refresh) {
      page = 1;
      lastId = 0;
    }
    // The callback keeps the refresh flag it was started with.
    ServerApi.getMyVideoList(page, 10, accountId, lastId, new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        if (mRefresh != null) {
          mRefresh.finishRefresh(false);
          mRefresh.finishLoadMore(0);
        }
        if (refresh) {
          showEmptyView(true);
        }
        // Unlike the empty view, this toast appears for failures on both refresh and load-more.
        ToastUtil.showLong(context, "网络错误，请稍后重试");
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

  private void showEmptyView(boolean showEmpty) {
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
  protected void initViews() {
    super.initViews();
    context = this;
    // Read before autoRefresh below, since every request sends it. 0 is the default passed in when
    // nothing is stored.
    accountId = SpUtils.getInt("accountId", 0);
    mIvTitleBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mRv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
    if (adapter == null) {
      adapter = new ItemRvMySmallVideoAdapter(context);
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
    // Starts the first load through the refresh listener, so the refresh indicator shows while
    // page 1 loads.
    mRefresh.autoRefresh();
  }

  @Override
  protected void prepare() {
    super.prepare();
    /// 修改当前窗体颜色
    StatusBarUtils.setStatusBarColor(this,R.color.white);
    StatusBarUtils.setStatusBarDarkMode(this,true,false);
  }

  private void handleResponse(String response, boolean refresh) {
    SmallVideoListBean bean = JsonUtil.fromJson(response, SmallVideoListBean.class);
    // Any status other than 200 is handled the same as an unreadable reply.
    if (bean == null || bean.getStatus() != 200) {
      if (refresh) {
        showEmptyView(true);
      } else {
        ToastUtil.showLong(context, "没有更多数据了");
      }
      return;
    }
    List<SmallVideoListBean.ListBean> list = bean.getList();
    if (list == null || list.size() == 0) {
      if (refresh) {
        showEmptyView(true);
      } else {
        ToastUtil.showLong(context, "没有更多数据了");
      }
      return;
    }
    // The old list is cleared only once a refreshed page has items. A rejected refresh therefore
    // leaves the previous items in videos while the empty view hides them.
    if (refresh) {
      showEmptyView(false);
      videos.clear();
    }
    videos.addAll(list);
    //请求下一页的数据
    page++;
    // This is the id of the first item of the whole list, not of the page just added.
    lastId = videos.get(0).getId();
    // The adapter gets the full list plus 0 on refresh, or the size of the new page on load-more.
    // For example, with 10 items shown and 10 more arriving, videos holds 20 and 10 is passed.
    if (adapter != null) {
      //根据刷新还是加载更多刷新局部
      adapter.setVideoList(videos, refresh ? 0 : list.size());
    }
  }
}
