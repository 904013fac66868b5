/*
 * Shows a paged, filterable list of crop-condition reports. initView sets up the list and the
 * filter popup, then loadData builds the location, type and sort option lists, replays any cached
 * first page and asks the server for page 1 through loadData2. Replies go through handleResponse,
 * which replaces the list on a refresh or appends it on load-more, caches each non-empty refreshed
 * page and switches between the list and the empty view. isRefresh and page are shared state that
 * every loading path sets before calling loadData2, which reads them to pick the page to request.
 * Opening a report or the submit screen needs a non-zero stored account id; otherwise a dialog
 * offers the login screen.
 */
package com.fenlenix.agriculturalinsurance.home.ac.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.activity.MainContentActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.CacheManager;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressItem;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressLoader;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.fenlenix.agriculturalinsurance.home.ac.activity.SearchTecActivity;
import com.fenlenix.agriculturalinsurance.home.ac.activity.SendFarmMessage_Activity;
import com.fenlenix.agriculturalinsurance.home.ac.adapter.ItemRvConditionAdapter;
import com.fenlenix.agriculturalinsurance.home.ac.adapter.NewMyFarmMessageAdapter;
import com.fenlenix.agriculturalinsurance.home.ac.bean.NewNongQingBean;
import com.fenlenix.agriculturalinsurance.home.log.adapter.ChoiceTypeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AgriculturalConditionFragment extends BaseFragment {

    private final String TAG7 = AgriculturalConditionFragment.class.getSimpleName();
    /**
     * Request code for the submit screen; onActivityResult checks it together with the returned
     * result code.
     */
    public final static int REQUEST_CODE = 111; //提交农情结果
    @BindView(R.id.ll_search_fragment_agricultural_condition)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_location_fragment_agricultural_condition)
    TextView mTvLocation;
    @BindView(R.id.ll_location_fragment_agricultural_condition)
    LinearLayout mLlLocation;
    @BindView(R.id.tv_type_fragment_agricultural_condition)
    TextView mTvType;
    @BindView(R.id.ll_type_fragment_agricultural_condition)
    LinearLayout mLlType;
    @BindView(R.id.tv_expert_zhinengpaixu_fragment_agricultural_condition)
    TextView mTvExpertZhinengpaixu;

    @BindView(R.id.ll_expert_screen_fragment_agricultural_condition)
    LinearLayout mLlExpertScreen;
    @BindView(R.id.ll_empty_fragment_agricultural_condition)
    LinearLayout mLlEmpty;

    @BindView(R.id.tv_update_fragment_agricultural_condition)
    TextView mTvUpdate;
    @BindView(R.id.refresh_fragment_agricultural_condition)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_fragment_agricultural_condition)
    RecyclerView mRv;
    /**
     * 1-based page of the last load-more, or 1 once a refresh's page arrives with items. Each
     * load-more raises it first, and a failed or empty load-more lowers it back, so a retry asks
     * for the same page.
     */
    private int page = 1;
    /**
     * Full display height in pixels, read once in initView; the location and type popups use a
     * third of it, e.g. 1920 gives 640.
     */
    private int screenHeight;
    /**
     * Which filter the shared popup is showing: 1 is location, 2 is type and 3 is sort. Each
     * filter click sets it, and the popup's item listener reads it.
     */
    private int selectType;
    private PopupWindow popupWindow;
    private ArrayList<String> locationList;
    private List<String> typeList;
    private ArrayList<String> sortList;
    private ListView popupListView;
    private ChoiceTypeAdapter choiceTypeAdapter;
    private NewMyFarmMessageAdapter farmMessageAdapter;
    /**
     * True when the next reply should replace the list and page 1 is requested; false for
     * load-more. On the first load it still holds its default false while loadData replays the
     * cached page.
     */
    private boolean isRefresh;
    private ItemRvConditionAdapter conditionAdapter;
    /**
     * Backing list for the adapter. Report taps index into it by position, so it must match what
     * updateData was last given.
     */
    private List<NewNongQingBean.ResultBean> dataList = new ArrayList<>();
    private String[] typeNames = {"全部", "病虫草害", "苗情", "自然灾害", "墒情", "疫情", "其他"};
    /**
     * Location filter sent to the server; an empty string means no location filter.
     */
    private String location = "广东省清远市";
    /**
     * Type filter code sent to the server, "1" to "6", or empty for all types.
     */
    private String typeCode = "";
    /**
     * Holds the raw JSON of the last non-empty refreshed page under the key used by loadData and
     * handleResponse.
     */
    private CacheManager cache;
    private DialogUtils loginDialog;
    /**
     * Stored account id; 0, the default when none is saved, is treated as not logged in.
     */
    private int accountId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agricultural_condition;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 from the submit screen reloads. isRefresh asks for page 1 and
        // replaces the list rather than appending to it.
        if (requestCode == REQUEST_CODE && resultCode == 3) {
            isRefresh = true;
            loadData2();
        }
    }

    private int roleId;

    @Override
    protected void initView(View view) {
        super.initView(view);

        // -1 when no role is saved; the role only decides whether the submit button is visible.
        roleId = SpUtils.getInt("roleid", -1);
        accountId = SpUtils.getInt("accountId", 0);
        //获取屏幕高度
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();

        mRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(context, 1));
        // Reused if initView runs again on this fragment instance, so dataList keeps feeding the
        // same adapter.
        if (conditionAdapter == null) {
            conditionAdapter = new ItemRvConditionAdapter(context);
        }
        mRv.setAdapter(conditionAdapter);
        //角色30002不显示农情提交按钮
        mTvUpdate.setVisibility(roleId == 30002 ? View.GONE : View.VISIBLE);


        // The popup and option lists are ready before any filter click. The first request starts
        // before the refresh listener is attached, so it goes through loadData2 directly rather
        // than through the pull-to-refresh callback.
        initPopup();
        loadData();
        initListeners();

    }

    private void initPopup() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_expert_library_major, null, false);
        // One popup serves all three filters; onViewClicked swaps its items and height before each
        // show.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupListView = popupView.findViewById(R.id.lv_pop_expert_library_major);
        choiceTypeAdapter = new ChoiceTypeAdapter(context);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupListView.setAdapter(choiceTypeAdapter);
        popupWindow.setTouchable(true);
        // A tap outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);

        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is cleared at once, before the new filter's results arrive, so items
                // from the old filter are not left on screen in the meantime.
                dataList.clear();
                conditionAdapter.updateData(dataList, null);
                if (selectType == 1) {//选择发布地
                    // Index 0 is the added whole-country entry, which clears the location filter;
                    // any other entry is sent under its own name.
                    if (locationList.get(position).equals("全国")) {
                        location = "";
                        mTvLocation.setText("全国");
                    } else {
                        location = locationList.get(position);
                        mTvLocation.setText(location);
                    }
                    // autoRefresh fires onRefresh, which sets isRefresh and loads page 1 with the
                    // new filter.
                    mRefresh.autoRefresh();
                    popupWindow.dismiss();
                } else if (selectType == 2) {//选择监测类型
                    // The codes follow typeNames order after the all entry, e.g. the second name
                    // after it maps to "2". A name outside this chain leaves typeCode unchanged.
                    if (typeList.get(position).equals("病虫草害")) {
                        typeCode = "1";
                    } else if (typeList.get(position).equals("苗情")) {
                        typeCode = "2";
                    } else if (typeList.get(position).equals("自然灾害")) {
                        typeCode = "3";
                    } else if (typeList.get(position).equals("墒情")) {
                        typeCode = "4";
                    } else if (typeList.get(position).equals("疫情")) {
                        typeCode = "5";
                    } else if (typeList.get(position).equals("其他")) {
                        typeCode = "6";
                    } else if (typeList.get(position).equals("全部")) {
                        typeCode = "";
                    }
                    // An empty code means all types, so the label goes back to the generic heading
                    // instead of showing the choice.
                    if (!TextUtils.isEmpty(typeCode)) {
                        mTvType.setText(typeList.get(position));
                    } else {
                        mTvType.setText("种类");
                    }
                    popupWindow.dismiss();
                    mRefresh.autoRefresh();
                } else if (selectType == 3) {//选择排序
                    mRefresh.autoRefresh();
                    popupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Requests one page of 10 reports with the current location and type filters. A refresh asks
     * for page 1 whatever page holds; otherwise it asks for page as already raised by onLoadMore.
     * requestPage is fixed before the call, so the error path knows which page this request was
     * for.
     */
    private void loadData2() {
        final int requestPage = isRefresh ? 1 : page;
        ServerApi.getAgriInfoList(context, "", requestPage + "", "10", location, typeCode, "", "", -1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG7, e.getMessage() + "");
                // unbind sets mRefresh to null, and a reply can still arrive after that, hence the
                // check.
                if (mRefresh != null) {
                    // Both indicators are stopped because either kind of load may be running; 0
                    // means no delay.
                    mRefresh.finishRefresh(0, false);
                    mRefresh.finishLoadMore(0);
                }
                // Undo the page increment from load-more so the next attempt requests the same
                // page, e.g. a failed page 3 leaves page at 2. A failed refresh keeps page.
                if (requestPage > 1) {
                    page--;
                }
                //获取数据出错，显示空界面
                if (isRefresh) {
                    showEmptyView(true);
                } else {//没有更多数据了
                    ToastUtil.showLong(context, "没有更多数据了");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, true);
                    mRefresh.finishLoadMore(0);
                }
                // Success here only means a reply arrived. handleResponse decides from its
                // contents whether the page was empty.
                handleResponse(response);
            }
        });
    }

    /**
     * Wires pull-to-refresh, load-more and report taps. It runs on each initView, after the
     * adapter exists.
     */
    private void initListeners() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. isRefresh is cleared before it, so this
                // load asks for that page and appends.
                page++;
                isRefresh = false;
                loadData2();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // The empty view is hidden while reloading. handleResponse or onError shows it
                // again if the reload yields nothing.
                mLlEmpty.setVisibility(View.GONE);
                loadData2();
            }
        });

        conditionAdapter.setOnItemClickListener(new ItemRvConditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a saved account, a tap opens the login prompt instead of the report.
                if (accountId == 0) {
                    //构建提示注册/登录的对话框
                    DialogUtils.Builder builder = new DialogUtils.Builder(getActivity());
                    builder.setTitle("提示")
                            .setMessage("无法获取登录信息，请注册或登录。")
                            .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    // CLEAR_TASK together with NEW_TASK clears the current task,
                                    // so the login screen starts a fresh one and Back does not
                                    // return here.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    // loginDialog is the instance created below, which is assigned
                                    // before the button can be pressed.
                                    loginDialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    loginDialog = builder.create();
                    loginDialog.show();
                } else {
                    // position indexes dataList directly. This holds because the adapter is always
                    // updated from dataList.
                    NewNongQingBean.ResultBean dataBean = dataList.get(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, MainContentActivity.class);
                    // Fixed extras the detail screen receives along with the report's title, id
                    // and content.
                    bundle.putString("idtype", "1");
                    bundle.putString("href", "1");
                    bundle.putString("titleName", dataBean.getTitle());//标题名称
                    bundle.putInt("id", dataBean.getId());
                    bundle.putString("content", dataBean.getContent());
                    bundle.putString("type", "农情");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the three option lists, shows the cached first page if there is one, then requests
     * page 1. The whole-country entry is inserted at index 0 after the loop, so every address
     * entry moves down by one in locationList.
     */
    @Override
    protected void loadData() {
        List<AddressItem> addressList = new AddressLoader(context).load();
        locationList = new ArrayList<>();
        for (int i = 0; i < addressList.size(); i++) {
            String locationName = addressList.get(i).getName();
            // The province entry is replaced with the same string as the default location, so
            // choosing it applies that default filter.
            if (locationName.equals("广东省")) {
                locationName = "广东省清远市";
            }
            locationList.add(locationName);
        }
        locationList.add(0, "全国");

        typeList = new ArrayList<>();
        for (int i = 0; i < typeNames.length; i++) {
            typeList.add(typeNames[i]);
        }

        sortList = new ArrayList<>();
        sortList.add("按时间");

        cache = CacheManager.getInstance(MyApplication.getInstance());
        String s = cache.getAsString("AgriculturalConditionFragment");
        if (!TextUtils.isEmpty(s)) {
            // Cached JSON takes the same path as a live reply. On the first load isRefresh is
            // still false, so handleResponse neither clears the list nor caches the page again.
            handleResponse(s);
        }

        // Reset before the live request so that its reply replaces whatever the cache showed.
        isRefresh = true;
        page = 1;
        mTvLocation.setText("清远市");
        loadData2();

    }

    /**
     * Parses a list reply and applies it according to isRefresh and page. A null parse result is
     * only logged and leaves the list as it was.
     */
    private void handleResponse(String s) {
        NewNongQingBean nongQingBean = JsonUtil.fromJson(s, NewNongQingBean.class);
        if (nongQingBean != null) {
            if (nongQingBean.getResult() == null || nongQingBean.getResult().size() < 1) {
                //显示空界面
                if (isRefresh || page == 1) {
                    showEmptyView(true);
                    dataList.clear();
                    if (conditionAdapter != null) {
                        conditionAdapter.updateData(dataList, null);
                    }
                }

                // Undoes the load-more increment, e.g. an empty page 4 leaves page at 3, so the
                // next load-more asks for page 4 again.
                if (!isRefresh && page > 1) {
                    page--;
                }
                Log.e(TAG7, "onResponse:nongQingBean.getResult() == null || nongQingBean.getResult().size() < 1");
                return;
            }
            showEmptyView(false);
            //缓存农情
            if (isRefresh) {
                dataList.clear();
                // Resetting page makes the next load-more ask for page 2.
                page = 1;
                if (cache != null) {
                    if (!TextUtils.isEmpty(cache.getAsString("AgriculturalConditionFragment"))) {
                        cache.remove("AgriculturalConditionFragment");
                    }
                    cache.put("AgriculturalConditionFragment", s);
                }

            }
            dataList.addAll(nongQingBean.getResult());
            if (conditionAdapter != null) {
                // On a refresh the adapter gets null as its second argument; on load-more it gets
                // only the new page's items along with the full list.
                conditionAdapter.updateData(dataList, isRefresh ? null : nongQingBean.getResult());
            }
        } else {
            Log.e(TAG7, "onResponse: null");
        }
    }

    /**
     * Handles the five bound clicks. The three filter buttons reuse one popup, search opens the
     * search screen, and submit goes through the login check.
     */
    @OnClick({R.id.ll_location_fragment_agricultural_condition, R.id.ll_type_fragment_agricultural_condition, R.id.ll_expert_screen_fragment_agricultural_condition, R.id.ll_search_fragment_agricultural_condition, R.id.tv_update_fragment_agricultural_condition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location_fragment_agricultural_condition://发布地筛选
                // A third of the screen height caps the location and type lists; the one-entry
                // sort list below wraps its content instead.
                popupWindow.setHeight(screenHeight / 3);
                choiceTypeAdapter.setItems(locationList);
                popupWindow.showAsDropDown(mLlLocation);
                // selectType is set after the popup is shown. The item listener reads it only on a
                // tap, by which time it holds this value.
                selectType = 1;
                break;
            case R.id.ll_type_fragment_agricultural_condition://种类筛选
                popupWindow.setHeight(screenHeight / 3);
                choiceTypeAdapter.setItems(typeList);
                popupWindow.showAsDropDown(mLlType);
                selectType = 2;
                break;
            case R.id.ll_expert_screen_fragment_agricultural_condition://智能排序
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                choiceTypeAdapter.setItems(sortList);
                popupWindow.showAsDropDown(mLlExpertScreen);
                selectType = 3;

                break;
            case R.id.ll_search_fragment_agricultural_condition://搜索

                // The extras mark the search as a report search; -1 is passed as it stands.
                startActivity(new Intent(context, SearchTecActivity.class)
                        .putExtra("isnongqing", true)
                        .putExtra("ispublic", -1));
                break;
            case R.id.tv_update_fragment_agricultural_condition://农情提交

                // The same login gate as a report tap, but this dialog starts the login screen
                // without clearing the task.
                if (accountId == 0) {
                    //构建提示注册/登录的对话框
                    DialogUtils.Builder builder = new DialogUtils.Builder(context);
                    builder.setTitle("提示")
                            .setMessage("无法获取登录信息，请注册或登录。")
                            .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                    updateDialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    updateDialog = builder.create();
                    updateDialog.show();
                } else {
                    Intent intent = new Intent(context, SendFarmMessage_Activity.class);
                    intent.putExtra("state", "update");
                    // Launched for a result, so a successful submit, signalled by result code 3,
                    // reloads page 1 in onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
        }
    }

    /**
     * Dialog for the submit button's login prompt, kept apart from loginDialog, which report taps
     * use.
     */
    private DialogUtils updateDialog;

    /**
     * Switches between the list and the empty view. It returns early once unbind has cleared the
     * views, because network replies can still arrive after that.
     */
    private void showEmptyView(boolean isEmpty) {
        if (mRv == null || mLlEmpty == null) return;
        if (isEmpty) {
            mRv.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        }
    }
}
