/*
 * Shows a paged, pull-to-refresh list of goods for one category, with an optional keyword search
 * bar. initViews reads the launching Intent for the category id, the title and whether search is
 * shown, then wires up the RecyclerView and the refresh layout. It starts a refresh straight away
 * unless search is shown, in which case the first load waits for the user to submit a keyword.
 * Refresh and load-more both go through loadGoods, whose callbacks share the page counter, the
 * keyword and the accumulated goodsList; a refresh replaces the list and a load-more appends to
 * it. showEmpty switches between the list and an empty-state layout.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.KeyboardUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvLvGoodsAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品列表Activity
 */
public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.tv_title_activity_goods_list)
    TextView mTvTitle;
    @BindView(R.id.iv_title_back_activity_goods_list)
    ImageView mIvTitleBack;
    @BindView(R.id.tv_cancel_activity_goods_list)
    TextView mTvCancel;
    @BindView(R.id.edt_search_activity_goods_list)
    EditText mEdtSearch;
    @BindView(R.id.img_clear_edt_content_activity_goods_list)
    ImageView mImgClearEdtContent;
    @BindView(R.id.cl_search_activity_goods_list)
    ConstraintLayout mClSearch;
    @BindView(R.id.rv_activity_goods_list)
    RecyclerView mRv;
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLayoutLayoutEmpty;
    @BindView(R.id.refresh_activity_goods_list)
    SmartRefreshLayout mRefresh;

    /**
     * Category id from the "typeId" extra; it stays 0 when the Intent does not carry one.
     */
    private int typeId;
    /**
     * Keyword sent with every request. It is null until the user presses Enter in the search box,
     * and it is kept afterwards for later refreshes and load-more calls.
     */
    private String keyword;
    private Context context;
    private ItemRvLvGoodsAdapter adapter;
    // 请求数据的page
    private int page;
    /**
     * Every item shown so far. The adapter is given this same list, which is cleared on a
     * non-empty refresh and appended to on each non-empty page.
     */
    private List<GoodsBean.ListBean> goodsList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void prepare() {
        super.prepare();
        // Sets a white status bar background, and the next call switches the bar to dark icons so
        // they stay visible on it.
        StatusBarUtils.setStatusBarColor(this,R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this,true,false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;

        // 获取intent数据
        boolean showSearch = false;
        Intent intent = getIntent();
        if (intent != null) {
            showSearch = intent.getBooleanExtra("showSearch", false);
            typeId = intent.getIntExtra("typeId", 0);
            // The search bar is visible only when the caller passes true; without an Intent it
            // keeps the visibility set in the layout.
            mClSearch.setVisibility(showSearch ? View.VISIBLE : View.GONE);

            String title = intent.getStringExtra("title");
            mTvTitle.setText(title);

        }

        // 初始化RV
        mRv.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(context,
                1));

        // Creates the adapter only once, so a repeated initViews keeps the same adapter and its
        // data.
        if (adapter == null) {
            adapter = new ItemRvLvGoodsAdapter(context);
        }
        mRv.setAdapter(adapter);

        //刷新
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadGoods(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGoods(true);
            }
        });
        // 数据加载
        if (!showSearch) {
            // Without a search bar the list loads at once: autoRefresh fires onRefresh, which
            // calls loadGoods(true).
            mRefresh.autoRefresh();
        }

        mEdtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The cancel button is shown only while the search box has focus.
                mTvCancel.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the box holds text.
                if (TextUtils.isEmpty(s) || s.length() <= 0) {
                    mImgClearEdtContent.setVisibility(View.GONE);
                } else {
                    mImgClearEdtContent.setVisibility(View.VISIBLE);
                }
            }
        });
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key event is handled here. A call with a null event returns false
                // and is left to the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    keyword = mEdtSearch.getText().toString().trim();
                    // An empty search still stores the empty keyword, but it does not start a
                    // reload.
                    if (!TextUtils.isEmpty(keyword)) {
                        mRefresh.autoRefresh();
                    }
                    mEdtSearch.clearFocus();
                    KeyboardUtils.getInstance(context).hideKeyboard(mEdtSearch);
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Refresh always requests page 1, and load-more requests the stored page. requestPage is
     * captured as final, so the callback works out the next page from the page it actually asked
     * for.
     */
    private void loadGoods(boolean isRefresh){
        final int requestPage = isRefresh ? 1 : page;
        ServerApi.getProductListByCategory(requestPage, 0, typeId, keyword, "4418", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Unbinding sets the view fields to null, so this check skips the refresh-layout
                // updates when the response arrives after the screen is gone. Both finish calls
                // run whichever kind of load was started.
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0,false);
                    mRefresh.finishLoadMore(0);
                }
                ToastUtil.showLong(context, "网络错误，请稍后重试");
                // Only a failed refresh switches to the empty layout. A failed load-more keeps the
                // items shown.
                if (isRefresh) {
                    // A failed refresh shows the empty layout.
                    showEmpty(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0,true);
                    mRefresh.finishLoadMore(0);
                }
                GoodsBean bean = JsonUtil.fromJson(response, GoodsBean.class);
                // Success needs a parsed body with status 200. An unparsable response or any other
                // status is handled like an empty page.
                if (bean != null && bean.getStatus() == 200){
                    List<GoodsBean.ListBean> list = bean.getList();
                    if (list != null && list.size() != 0){
                        // Old items are cleared only when new ones have arrived. An empty refresh
                        // therefore covers the list with the empty layout rather than clearing it.
                        if (isRefresh){
                            goodsList.clear();
                        }
                        showEmpty(false);
                        goodsList.addAll(list);

                        if (adapter != null){
                            // The second argument is 0 on refresh and the size of the new page on
                            // load-more. For example, 10 items appended to 20 pass 10.
                            adapter.setGoods(goodsList,isRefresh? 0 : list.size());
                        }

                        // The page advances only on a non-empty page, so an empty load-more asks
                        // for the same page next time.
                        page = requestPage + 1;
                    }else {
                        if (isRefresh){
                            showEmpty(true);
                        }else {
                            ToastUtil.showLong(context, "没有更多数据了");
                        }
                    }
                }else {
                    if (isRefresh){
                        showEmpty(true);
                    }else {
                        ToastUtil.showLong(context, "没有更多数据了");
                    }
                }
            }



        });
    }

    /**
     * 展示LayoutEmpty
     *
     * @param isShow true：显示Empty， false：隐藏Empty
     */
    private void showEmpty(boolean isShow) {
        // The null checks cover calls that arrive after unbinding has cleared the view fields. The
        // list and the empty layout always get opposite visibility.
        if (mRv != null && mLayoutLayoutEmpty != null) {
            mRv.setVisibility(isShow ? View.GONE : View.VISIBLE);
            mLayoutLayoutEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.iv_title_back_activity_goods_list, R.id.tv_cancel_activity_goods_list, R.id.img_clear_edt_content_activity_goods_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back_activity_goods_list:
                finish();
                break;
            case R.id.tv_cancel_activity_goods_list:
                // Clearing the text hides the clear icon through the text watcher, and dropping
                // focus hides this cancel button through the focus listener. The stored keyword is
                // left unchanged, so later loads still use it.
                mEdtSearch.setText("");
                mEdtSearch.clearFocus();
                KeyboardUtils.getInstance(context).hideKeyboard(mEdtSearch);
                break;
            case R.id.img_clear_edt_content_activity_goods_list:
                // Only empties the box; the list is not reloaded and the keyword stays as it was.
                mEdtSearch.setText("");
                break;
        }
    }
}
