/*
 * Shows a paged list of album posts for one account and lets the user open the posting screen.
 * initViews picks the account, sets the title, builds the adapter and wires the pull listeners.
 * getData uses adapter and accountId, so it needs initViews to have run first. Pull-down reloads
 * page 1. Pull-up first bumps page and then asks for that page. getData's callbacks merge each
 * batch of up to 10 parsed FriendsCircleBean items into moments, and roll page back when a later
 * page comes back empty or fails.
 */
package com.fenlenix.agriculturalinsurance.mine.album.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.mine.album.adapter.FriendsCircleAdapter;
import com.fenlenix.agriculturalinsurance.mine.album.bean.FriendsCircleBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyMomentsActivity extends BaseActivity {
    private static final String TAG = MyMomentsActivity.class.getSimpleName();

    @BindView(R.id.tb)
    CustomTitleBar tb;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.nulldata)
    TextView nullData;
    @BindView(R.id.add_mymoments)
    ImageView addMymoments;

    private int accountId;

    private FriendsCircleAdapter adapter;
    /**
     * One-based number of the page last asked for by a pull-up; rolled back when that page yields
     * nothing.
     */
    private int page = 1;
    /**
     * Set by pull-down and on return from the posting screen, cleared only by pull-up; while set,
     * getData asks for page 1 and replaces the list.
     */
    private boolean refreshing = false;
    /**
     * Every post loaded so far, in page order; the whole list is handed to the adapter after each
     * change.
     */
    private List<FriendsCircleBean> moments = new ArrayList<>();
    String userName="";

    private void getData() {
        nullData.setVisibility(View.GONE);
        // Captured once so the callback knows which page this call asked for, even if page changes
        // meanwhile; with refreshing set and page at 3, requestPage is 1.
        final int requestPage = refreshing ? 1 : page;
        ServerApi.getMyMoments(this, accountId+"", requestPage+"", "10", new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Stops the pull spinner whatever the outcome.
                lv.onRefreshComplete();
                Log.e(TAG,""+response);
                Gson gson = new Gson();
                List<FriendsCircleBean> moment_um = null;
                // A reply that fails to parse leaves moment_um null, so it is handled like an
                // empty page.
                try {
                    moment_um = gson.fromJson(response,
                            new TypeToken<List<FriendsCircleBean>>() {
                            }.getType());
                } catch (Exception e) {

                }
                if (moment_um != null && moment_um.size() >= 1) {
                    // On refresh the old items are dropped and page reset to 1, so the next
                    // pull-up asks for page 2.
                    if (refreshing) {
                        moments.clear();
                        page = 1;
                    }
                    moments.addAll(moment_um);
                    adapter.setFriendsCircleList(moments);
                } else {
                    // An empty first page clears the list and shows the no-data text.
                    if (requestPage == 1) {
                        moments.clear();
                        adapter.setFriendsCircleList(moments);
                        nullData.setVisibility(View.VISIBLE);
                    }
                    // Undoes the pull-up increment: if page 3 comes back empty, page returns to 2
                    // and the next pull-up asks for 3 again.
                    if (requestPage > 1) {
                        page--;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("getfriendscircle_error", e.getMessage() + "");
                lv.onRefreshComplete();
                // A failed later page is rolled back the same way; a failed refresh leaves the
                // list and page as they were.
                if (requestPage > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agricultural_condition_information;
    }

    private void initRefreshListener() {
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before getData so requestPage is the new page, and refreshing is
                // cleared so it is not forced back to 1.
                page++;
                refreshing = false;
                getData();
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 is the request code used when opening the posting screen; the list reloads from page
        // 1 whatever resultCode is.
        if (requestCode == 222) {
            refreshing = true;
            getData();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();


        getData();

    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle("我的相册");
        // -2 means no "accountid" extra was passed; the stored logged-in account (or -1) is used
        // instead and the album counts as the user's own.
        accountId = getIntent().getIntExtra("accountid", -2);
        if (accountId==-2){
            accountId=SpUtils.getInt("accountId",-1);
            tb.setTitle("我的相册");

        }else {
            userName=getIntent().getStringExtra("name");
            // An explicit id equal to the logged-in account still gets the own-album title; any
            // other id uses the passed name.
            if ((accountId==SpUtils.getInt("accountId",-1))){
                tb.setTitle("我的相册");

            }else {
                tb.setTitle(userName+"的相册");
            }

        }
        // The flag is true only when the shown account is the logged-in one.
        adapter = new FriendsCircleAdapter(this,(accountId==SpUtils.getInt("accountId",-1)));

        lv.setAdapter(adapter);
        initRefreshListener();

        tb.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addMymoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MyMomentsActivity.this,UpdateFriendsCircleActivity.class),222);
            }
        });
    }
}
