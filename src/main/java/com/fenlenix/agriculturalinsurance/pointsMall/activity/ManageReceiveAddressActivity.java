/*
 * Lists the user's saved receiving addresses and lets the user pick one. loadAddresses fetches the
 * list for the stored account id on every onResume and on pull-to-refresh, and replaces both
 * addressList and the adapter's data. Tapping an item returns that address to the caller with
 * result code 1 and closes the screen. The add button opens the address editor, and the next
 * onResume reloads the list.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ReceiveAddressAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.ReceiveAddressBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ManageReceiveAddressActivity extends BaseActivity {

    @BindView(R.id.title_view_activity_manage_receive_address)
    CustomTitleBar mTitleView;
    @BindView(R.id.rv_activity_manage_receive_address)
    RecyclerView mRv;
    @BindView(R.id.refresh_activity_manage_receive_address)
    SmartRefreshLayout mRefresh;

    private Context context;
    private ReceiveAddressAdapter adapter;
    /**
     * Latest list from the server. It is null until the first successful response, and item taps
     * are ignored while it is null.
     */
    private List<ReceiveAddressBean.ListBean> addressList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_receive_address;
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;

        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        mRv.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        adapter = new ReceiveAddressAdapter(this);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new ReceiveAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The size check skips taps on positions that the stored list does not cover.
                if (addressList != null && addressList.size() > position){
                    // The item is cast to Parcelable so it can go into the result Intent under
                    // "data".
                    intent.putExtra("data",(Parcelable) addressList.get(position));
                    setResult(1,intent);
                    finish();
                }
            }
        });
        //刷新
        mRefresh.setEnableLoadMore(false);
        // Load-more was switched off just above, so this refresh is the only pull gesture, and one
        // request returns the whole list.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadAddresses();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the context reference once the activity is destroyed.
        context = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen resumes, including after the address editor closes.
        loadAddresses();
    }

    @OnClick(R.id.tv_add_address_activity_manage_receive_address)
    public void onViewClicked() {
        startActivity(new Intent(context, EditShippingAddressActivity.class));
    }

    private void loadAddresses(){
        // Uses the account id from preferences, or 0 if none is stored.
        ServerApi.getAddressList(SpUtils.getInt("accountId", 0), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("SelectReceiveAddressAct",e.toString());
                ToastUtil.showLong(context,"网络错误，请稍后重试");
                if (mRefresh != null){
                    // Ends the refresh animation with no delay. The null check skips it if
                    // unbinding has already cleared the view.
                    mRefresh.finishRefresh(0);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null){
                    mRefresh.finishRefresh(0);
                }
                Log.e("SelectReceiveAddressAct", "onResponse: " + response);
                ReceiveAddressBean bean = JsonUtil.fromJson(response, ReceiveAddressBean.class);
                // A non-200 status or an unparsable body leaves the old list and the adapter
                // unchanged.
                if (bean != null && bean.getStatus() == 200){
                    addressList = bean.getList();
                    if (adapter != null){
                        adapter.setAddresses(addressList);
                    }
                }
            }
        });
    }

    /**
     * On API 23 and later, makes the status bar opaque white with dark icons. Earlier versions are
     * left unchanged.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
