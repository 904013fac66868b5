/*
 * A study screen with five entry links and a GridView of videos loaded page by page through
 * pull-to-refresh and load-more. The first page is requested by the no-argument loadData override,
 * which sets the page size to 6 for that request and every later one. Refresh and load-more go
 * through loadData(boolean), whose replies reach handleResponse. handleResponse merges non-empty
 * pages into knowTecList, advances pageIndex and always hands the whole list to the adapter.
 * Unlike the refresh listener, initView itself starts no request.
 */
package com.fenlenix.agriculturalinsurance.study;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.study.book.activity.BookActivity;
import com.fenlenix.agriculturalinsurance.study.businessDirectory.activity.BusinessDirectoryActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.LectureHallActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.adapter.DiscoverVideoAdapter;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.KnowTecBean;
import com.fenlenix.agriculturalinsurance.study.recognize.activity.ImageRecognitionActivity;
import com.fenlenix.agriculturalinsurance.study.technology.activity.PracticalTechnologyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudyFragmentV1 extends BaseFragment {

    @BindView(R.id.lin_wangluoshuwu)
    LinearLayout mLinWangluoshuwu;
    @BindView(R.id.lin_nongkejiangtang)
    LinearLayout mLinNongkejiangtang;
    @BindView(R.id.lin_shiyongjishu)
    LinearLayout mLinShiyongjishu;
    @BindView(R.id.lin_tuxiangshibie)
    LinearLayout mLinTuxiangshibie;
    @BindView(R.id.gv_fragment_study)
    GridView mGv;
    @BindView(R.id.refresh_fragment_study)
    SmartRefreshLayout mRefresh;

    private DiscoverVideoAdapter adapter;
    /**
     * Page the next load-more asks for: 1 until the first non-empty reply, then one past the last
     * page appended.
     */
    private int pageIndex = 1;
    /**
     * Starts at 10, but the no-argument loadData sets it to 6 before it issues its request.
     */
    private int pageSize = 10;
    private List<KnowTecBean.ResultBean> knowTecList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_v1;
    }

    /**
     * The base call runs first; the page size is changed before the first request, so that request
     * already asks for 6 items.
     */
    @Override
    protected void loadData() {
        super.loadData();
        pageSize = 6;
        loadData(false);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // The adapter is kept across view recreation, so a rebuilt view shows the videos already
        // loaded.
        if (adapter == null) {
            adapter = new DiscoverVideoAdapter(context);
        }
        mGv.setAdapter(adapter);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A reload asks for page 1; pageIndex is reset only when its page arrives.
                loadData(false);
            }
        });
    }

    private void loadData(final boolean isLoadMore) {
        // The page number and size are read from the fields as they stand at the moment of the
        // call; a reload asks for page 1.
        ServerApi.getVideoListByType(getActivity(), "3", isLoadMore ? pageIndex : 1, pageSize, null, -1, -1, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure leaves knowTecList and pageIndex unchanged; a refresh is ended with
                // its success flag false.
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
                handleResponse(response, isLoadMore);
            }
        });
    }

    private void handleResponse(String response, boolean isLoadMore) {
        KnowTecBean knowTecBean = JsonUtil.fromJson(response, KnowTecBean.class);
        // Only a non-empty reply changes the list and pageIndex; an empty or unparsable one shows
        // no message. For example, with pageIndex at 3 a load-more that returns nothing leaves it
        // at 3, so the next load-more asks for page 3 again.
        if (knowTecBean != null && knowTecBean.getResult() != null && knowTecBean.getResult().size() > 0) {
            if (!isLoadMore) {
                knowTecList.clear();
            }
            // Example: a reload of page 1 succeeds, pageIndex becomes 2, and the next
            // load-more asks for page 2.
            pageIndex = (isLoadMore ? pageIndex : 1) + 1;
            knowTecList.addAll(knowTecBean.getResult());
        }
        // The adapter is updated even after an empty reply, always with the same list object.
        if (adapter != null) {
            adapter.setData(knowTecList);
        }
    }

    /**
     * The business-directory id has no bound field in this class; it is wired only as a click
     * target, and each id maps to one activity in the switch.
     */
    @OnClick({R.id.lin_wangluoshuwu, R.id.lin_nongkejiangtang, R.id.lin_shiyongjishu,
            R.id.lin_tuxiangshibie, R.id.ll_business_directory_fragment_study})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_wangluoshuwu:
                startActivity(new Intent(context, BookActivity.class));
                break;
            case R.id.lin_nongkejiangtang:
                startActivity(new Intent(context, LectureHallActivity.class));
                break;
            case R.id.lin_shiyongjishu:
                startActivity(new Intent(getActivity(), PracticalTechnologyActivity.class));
                break;
            case R.id.lin_tuxiangshibie:
                startActivity(new Intent(getActivity(), ImageRecognitionActivity.class));
                break;
            case R.id.ll_business_directory_fragment_study:
                startActivity(new Intent(getActivity(), BusinessDirectoryActivity.class));
                break;
            default:
                break;
        }
    }
}
