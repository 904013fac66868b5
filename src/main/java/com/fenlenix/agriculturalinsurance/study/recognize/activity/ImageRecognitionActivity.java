/*
 * Lets the user pick one of three recognition kinds and lists items fetched page by page in a
 * pull-to-refresh grid. Each entry row opens CameraActivity with a different FLAG value. loadData
 * requests the current page from ServerApi.getPlantList; its callback closes the refresh or
 * load-more spinner, parses the JSON array and hands the list to showResults. showResults replaces
 * or extends the shared beans list and passes it to the adapter. On failure, showEmptyState steps
 * page back and shows the empty view only when the grid holds nothing.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.NoScrollGridView;
import com.fenlenix.agriculturalinsurance.study.recognize.adapter.ImageRecognitionGvAdapter;
import com.fenlenix.agriculturalinsurance.study.recognize.bean.ImgRecognitionGridBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：拍照识别
 */
public class ImageRecognitionActivity extends AppCompatActivity {
    private static final String TAG = "ImageRecognitionActivit";
    /**
     * FLAG values passed to CameraActivity. RecognitionResultsActivity.readIntent switches on
     * these same three numbers to choose the classify endpoint, and it defaults to 13 when the
     * extra is missing, so renumbering one side means renumbering the other.
     */
    public static final int FRUIT_FLAG=13;
    public static final int BUG_FLAG=14;
    public static final int PLANT_FLAG=15;

    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.lin_fruit_recognition)
    LinearLayout linFruitRecognition;
    @BindView(R.id.lin_bug_recognition)
    LinearLayout linBugRecognition;
    @BindView(R.id.lin_plant_recognition)
    LinearLayout linPlantRecognition;
    @BindView(R.id.lin_search)
    LinearLayout linSearch;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    /**
     * Created in onCreate before the first request, so showEmptyState can read its count in any
     * callback. showResults hands it the whole beans list each time.
     */
    private ImageRecognitionGvAdapter adapter;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.refresh_fragment_nationwide_question)
    SmartRefreshLayout mRefresh;

    /**
     * Page number sent with getPlantList, starting at 1. onRefresh resets it to 1, and
     * showEmptyState lowers it by one but never below 1.
     */
    private int page = 1;
    /**
     * Items gathered across pages and shown by the adapter. A refresh clears it before the new
     * page is added.
     */
    private List<ImgRecognitionGridBean> beans=new ArrayList<>();
    /**
     * Set true when a getPlantList request starts and false when either callback runs.
     */
    private boolean loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_recognition);
        ButterKnife.bind(this);
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ImageRecognitionGvAdapter(this);
        gridview.setAdapter(adapter);
        linFruitRecognition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ImageRecognitionActivity.this, CameraActivity.class).putExtra("FLAG",FRUIT_FLAG));
            }
        });
        linPlantRecognition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ImageRecognitionActivity.this, CameraActivity.class).putExtra("FLAG",PLANT_FLAG));

            }
        });
        linBugRecognition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ImageRecognitionActivity.this, CameraActivity.class).putExtra("FLAG",BUG_FLAG));
            }
        });
        // At a drag rate of 0.5 the header moves half as far as the finger.
        mRefresh.setDragRate(0.5f);
        mRefresh.setHeaderHeight(50f);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                mRefresh.finishLoadMore(0);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // A refresh always restarts at the first page. Passing true makes showResults
                // clear beans instead of appending, and makes the callback close the refresh
                // spinner.
                page = 1;
                loadData(true);
            }
        });
        // The first load runs as a refresh, so its page replaces beans rather than adding to it.
        loadData(true);
    }

    /**
     * refresh decides two things: which spinner the callback closes (finishRefresh or
     * finishLoadMore) and whether showResults replaces or appends.
     */
    private void loadData(final boolean refresh) {
        loading= true;

        ServerApi.getPlantList(this, page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                loading = false;
                showEmptyState(true);
                Toast.makeText(ImageRecognitionActivity.this, "网络连接错误", Toast.LENGTH_SHORT).show();
                // finishRefresh(0, false) closes the header at once and marks the refresh as
                // unsuccessful. An error never touches beans, so any items already on screen stay.
                if (mRefresh != null) {
                    if (refresh)
                        mRefresh.finishRefresh(0, false);
                    else
                        mRefresh.finishLoadMore(0);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                loading = false;
                if (mRefresh != null) {
                    // The spinner is closed before any parsing, so it stops whatever the body
                    // holds.
                    if (refresh)
                        mRefresh.finishRefresh(0, false);
                    else
                        mRefresh.finishLoadMore(0);
                }
                // An empty body skips showResults entirely, so neither the grid nor the empty view
                // changes.
                if (!TextUtils.isEmpty(response)) {

                        // The TypeToken keeps the generic element type at runtime, so
                        // JsonUtil.fromJson can build a List of ImgRecognitionGridBean.
                        Type type = new com.google.gson.reflect.TypeToken<List<ImgRecognitionGridBean>>() {
                        }.getType();
                       List<ImgRecognitionGridBean> list = null;
                       // Any parse exception is swallowed and leaves list null. showResults turns
                       // that into a data-error toast without showing the empty view.
                       try {
                           list = (List<ImgRecognitionGridBean>) JsonUtil.fromJson(response, type);
                       }catch (Exception e){}

                    showResults(list, refresh);
                }
            }
        });

    }

    /**
     * 显示没有数据的页面
     */
    private void showEmptyState(boolean showBtn) {
        // Steps back one page so the next request repeats the page that produced nothing. For
        // example, page 3 becomes 2, while page 1 stays 1.
        if (page > 1)
            page--;
        // The empty view appears only when showBtn is true and the grid is empty. A failure after
        // earlier pages therefore leaves the old items visible.
        if (showBtn && (adapter == null || adapter.getCount() <= 0))
            mLlEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * There are three outcomes. A null list (a parse failure) gives a data-error toast. An empty
     * list gives a toast that depends on refresh, plus the empty view if the grid is empty. A
     * non-empty list hides the empty view and replaces or extends beans.
     */
    private void showResults(List<ImgRecognitionGridBean> list, boolean refresh) {

            if (list == null) {
                showEmptyState(false);
                Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                return;
            }
            // For example, an empty first page with refresh true shows the "no data" toast. An
            // empty later page shows the "no more data" toast and leaves page one lower.
            if (list.size() == 0) {
                showEmptyState(true);
                if (refresh)
                    Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();

                return;
            }
            mLlEmpty.setVisibility(View.GONE);

            // Clearing only on refresh is what makes a later page add to the items already shown.
            if (refresh)
                beans.clear();
            beans.addAll(list);
            Log.e(TAG, "parseJson: ");
            adapter.setItems(beans);


    }




}
