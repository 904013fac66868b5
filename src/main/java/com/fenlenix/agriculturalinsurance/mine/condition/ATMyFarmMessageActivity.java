/*
 * Shows a paged list of farm-condition reports. Intent extras in onCreate pick one of three
 * scopes: the current account's reports, another account's reports, or all reports with area and
 * type filters. loadData sends the current filters and page to ServerApi, and handleResponse
 * parses the JSON into resultList, which one adapter shows. The isRefresh flag and pageNumber are
 * shared state: a refresh asks for page 1 and replaces the list, while a pull-up raises pageNumber
 * and appends the next page. The first page of each successful refresh is cached and shown again
 * on the next start before the network call.
 */
package com.fenlenix.agriculturalinsurance.mine.condition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.activity.MainContentActivity;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressLoader;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressItem;
import com.fenlenix.agriculturalinsurance.common.utils.CacheManager;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;
import com.fenlenix.agriculturalinsurance.home.ac.activity.SearchTecActivity;
import com.fenlenix.agriculturalinsurance.home.ac.activity.SendFarmMessage_Activity;
import com.fenlenix.agriculturalinsurance.home.ac.adapter.NewMyFarmMessageAdapter;
import com.fenlenix.agriculturalinsurance.home.ac.bean.NewNongQingBean;
import com.fenlenix.agriculturalinsurance.home.log.adapter.ChoiceTypeAdapter;
import com.fenlenix.agriculturalinsurance.mine.collect.bean.ATMyFarmMessageData;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ATMyFarmMessageActivity extends Activity {

    /**
     * Request code for the report screen; onActivityResult reloads only when this code comes back
     * with result code 3.
     */
    public static final int REQUEST_CODE_SEND = 111;
    private static final String TAG = ATMyFarmMessageActivity.class.getSimpleName();
    private CacheManager cacheManager;
    /**
     * When true, the next request asks for page 1 and handleResponse clears resultList and
     * rewrites the cache; when false, the request uses pageNumber and the items are appended.
     */
    private boolean isRefresh;
    private EditText searchEdit;
    LinearLayout emptyLayout;
    @BindView(R.id.refresh_fragment_course_primary)
    VpSwipeRefreshLayout refreshFragmentCoursePrimary;
    private PopupWindow popupWindow;

    // 筛选条件
    private LinearLayout screenLayout;
    private LinearLayout selectLayout;
    private TextView locationText,typeText;
    private LinearLayout locationLayout;
    private LinearLayout searchTypeLayout;

    private ListView popupListView;
    private ChoiceTypeAdapter popupAdapter;
    // 1：地区，2：种类，3：排序
    private int filterMode;
    private ArrayList<String> locations,sortItems;
    private List<String> types;
    private int screenHeight;
    private CustomTitleBar titleBar;
    private PullToRefreshListView listView;
    private NewMyFarmMessageAdapter adapter;
    private boolean isMine;
    private String accountId;
    /**
     * Sent to the server as the public-scope argument: 1 when viewing another account's reports,
     * -1 otherwise; it is also passed on to the search screen.
     */
    private int publicType = -1;
    /**
     * Highest page asked for while appending; loadData ignores it whenever isRefresh is true.
     */
    private int pageNumber = 1;
    private List<ATMyFarmMessageData> messages = new ArrayList<>();
    private List<ATMyFarmMessageData> tempMessages = new ArrayList<>();
    private String selectedArea="";// 选中的地区
    private String selectedType="";
    private String[] typeNames={"全部","病虫草害","苗情","自然灾害","墒情","疫情","其他"};
    /**
     * Backing list for the adapter and for item clicks; every load path changes this one list in
     * place and then hands it to the adapter again.
     */
    private List<NewNongQingBean.ResultBean> resultList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 from the report screen reloads page 1; any other result leaves the
        // list as it is.
        if (requestCode == REQUEST_CODE_SEND && resultCode == 3) {
            isRefresh = true;
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_activity_myfarmmessage);
        // ButterKnife.bind must run before initViews, because initViews sets a listener on
        // refreshFragmentCoursePrimary, the only injected field.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
        pageNumber = 1;
        Intent intent = getIntent();
        isMine = intent.getBooleanExtra("isMine", false);
        boolean hisMsg = intent.getBooleanExtra("isHis", false);
        initViews();

        // isMine wins if both extras are true; in the first two modes the filter bar is hidden, so
        // the area and type filters stay empty.
        if (isMine) {
            // Adding "" turns the stored id into the string the API takes; if nothing is stored,
            // the result is "0".
            accountId = SpUtils.get("accountId", 0) + "";
            titleBar.setTitle("我的农情");
            publicType=-1;
            selectLayout.setVisibility(View.GONE);
        } else if (hisMsg) {
            // If the "accountid" extra is missing, the result is "-1".
            accountId = intent.getIntExtra("accountid", -1) + "";
            titleBar.setTitle("他的农情");
            publicType=1;
            selectLayout.setVisibility(View.GONE);
        } else {
            accountId = "";
            publicType=-1;
        }
        // Read once so that the area popup can be sized to half the screen.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // initPopupWindow must run before setListeners, whose click handlers use popupWindow and
        // popupAdapter.
        initPopupWindow();
        initData();
        setListeners();
        searchEdit.setHint("请输入要搜索的农情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("农情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("农情");
        MobclickAgent.onResume(this);
    }

    /**
     * Builds the three popup choice lists, shows any cached first page at once, then starts a
     * page-1 request that replaces it.
     */
    private void initData() {
        // 初始化地区数据
        AddressLoader loader = new AddressLoader(this);
        List<AddressItem> items = loader.load();
        locations = new ArrayList<>();
        for (int i=0;i<items.size();i++){
            locations.add(items.get(i).getName());
        }
        // Index 0 becomes the whole-country entry, which the popup maps back to an empty area
        // filter.
        locations.add(0,"全国");// 全选

        // 初始化种类数据
        types = new ArrayList<>();
        for (int i=0;i<typeNames.length;i++){
            types.add(typeNames[i]);
        }

        // 初始化排序数据
        sortItems = new ArrayList<>();
        sortItems.add("按时间");

        cacheManager = CacheManager.getInstance(MyApplication.getInstance());

        // During this replay isRefresh is still false, so handleResponse appends the cached items
        // without touching the cache; the refresh that follows clears them when its page arrives.
        String cache = cacheManager.getAsString("ATMyFarmMessageActivity");
        if (!TextUtils.isEmpty(cache)) {
            handleResponse(cache);
        }
        isRefresh = true;
        loadData();
    }

    private void setListeners() {

        // Only pull-up from the end is turned on here; pull-down refresh is left to the
        // surrounding swipe layout.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNumber is raised before the request; onError or an empty page lowers it
                // again.
                pageNumber++;
                // The flag is read by the request and when the response arrives, so the appended
                // page does not clear earlier items.
                isRefresh = false;
                loadData();

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(ATMyFarmMessageActivity.this, MainContentActivity.class);
                bundle.putString("idtype", "1");
                bundle.putString("href", "1");
                // The pull-to-refresh list counts a header row before the data, so position 1 is
                // resultList index 0.
                bundle.putString("titleName", resultList.get(position - 1).getTitle());
                bundle.putInt("id", resultList.get(position - 1).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area list can be long, so its popup is capped at half the screen height; the
                // other two popups wrap their content.
                popupWindow.setHeight(screenHeight / 2);
                popupAdapter.setItems(locations);
                popupWindow.showAsDropDown(locationLayout);
                // filterMode records which list is showing, so the shared popup click handler
                // knows how to read the tapped position.
                filterMode = 1;
            }
        });
        searchTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupAdapter.setItems(types);
                // All three popups drop down from locationLayout, so they open in the same place.
                popupWindow.showAsDropDown(locationLayout);
                filterMode = 2;
            }
        });
        screenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupAdapter.setItems(sortItems);
                popupWindow.showAsDropDown(locationLayout);
                filterMode = 3;
            }
        });
    }


    private void initViews() {
        screenLayout = (LinearLayout) findViewById(R.id.lin_expert_screen);
        selectLayout = (LinearLayout) findViewById(R.id.select);
        listView = (PullToRefreshListView) findViewById(R.id.my_message_lv);
        titleBar = (CustomTitleBar) findViewById(R.id.sendmessage_title);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_fragment_course_primary);

        // 以下是筛选条件
        typeText = findViewById(R.id.type);
        searchTypeLayout = (LinearLayout) findViewById(R.id.search_type);

        locationText = (TextView) findViewById(R.id.location);
        locationLayout = (LinearLayout) (findViewById(R.id.searchlocation));

        searchEdit=(EditText) findViewById(R.id.search);
        titleBar.setTitleRight("上报");
        titleBar.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ATMyFarmMessageActivity.this, SendFarmMessage_Activity.class);
                intent.putExtra("state", "update");
                startActivityForResult(intent, REQUEST_CODE_SEND);
            }
        });

        // The field can't take focus, so a tap opens the search screen instead of the keyboard;
        // that screen gets the same accountId and publicType, so its results keep the same scope.
        searchEdit.setFocusable(false);
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ATMyFarmMessageActivity.this,SearchTecActivity.class)
                                .putExtra("isnongqing",true).putExtra("accountId",accountId)
                                .putExtra("ispublic",publicType)
                );
            }
        });

        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Hides the empty view while the page-1 request is running; the response shows it
                // again if the list is still empty.
                emptyLayout.setVisibility(View.GONE);
                loadData();
            }
        });

        // 仅在列表滚动到顶部时允许下拉刷新
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Turning the swipe layout on only at the first item keeps its pull-down gesture
                // from taking over an upward scroll in the middle of the list.
                if (firstVisibleItem == 0) {
                    refreshFragmentCoursePrimary.setEnabled(true);
                } else {
                    refreshFragmentCoursePrimary.setEnabled(false);
                }
            }
        });
    }

    private void loadData() {
        Log.e(TAG, "走这个方法了吗");
        // requestPage is fixed when the request starts, so the callbacks judge the page that was
        // really asked for. Example: after two pull-ups, pageNumber is 3 and isRefresh is false,
        // so page 3 is requested with a page size of 10.
        final int requestPage = isRefresh ? 1 : pageNumber;
        ServerApi.getAgriInfoList(this, accountId, requestPage + "", "10",
                selectedArea, selectedType,"","",publicType, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, e.getMessage() + "");
                        if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing())
                            refreshFragmentCoursePrimary.setRefreshing(false);
                        listView.onRefreshComplete();
                        // Undoes the pageNumber++ from pull-up so the next pull retries the same
                        // page. Page 1 never drops to 0, and a failed refresh keeps it.
                        if (requestPage > 1) {
                            pageNumber--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Both refresh indicators are stopped before the body is checked, so every
                        // response ends the loading state.
                        listView.onRefreshComplete();
                        if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing())
                            refreshFragmentCoursePrimary.setRefreshing(false);
                        Log.e(TAG, response + "");
                        // An empty body on page 1 clears the list and shows the empty view; on a
                        // later page it leaves both the list and pageNumber unchanged.
                        if (response.equals("")) {
                            if (requestPage == 1) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                resultList.clear();
                                if (adapter == null) {
                                    adapter = new NewMyFarmMessageAdapter(resultList, ATMyFarmMessageActivity.this,isMine);
                                    listView.setAdapter(adapter);
                                }else{
                                    adapter.setMessages(resultList);
                                }
                            }
                        } else {
                            handleResponse(response);
                        }
                    }
                });
    }


    private void initPopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_expert_library_major, null, false);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //以下是listview的设置
        popupListView = (ListView) popupView.findViewById(R.id.lv_pop_expert_library_major);
        popupAdapter = new ChoiceTypeAdapter(this);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupListView.setAdapter(popupAdapter);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every choice clears the shown items and goes back to page 1 before the new
                // request.
                resultList.clear();
                pageNumber = 1;
                isRefresh = true;
                if (filterMode == 1) {
                    // The whole-country entry sends no area filter, but its label is still shown
                    // in the header.
                    if(locations.get(position).equals("全国")){
                        selectedArea="";
                        locationText.setText("全国");
                    }else {
                        selectedArea = locations.get(position);
                        locationText.setText(selectedArea);
                    }
                    loadData();
                    popupWindow.dismiss();
                } else if (filterMode == 2) {
                    // Each label maps to a code given by its place in typeNames: 病虫草害 at index 1
                    // gives "1", up to 其他 at index 6 giving "6", and 全部 gives an empty code, which
                    // means no type filter.
                    if(types.get(position).equals("病虫草害"))
                        selectedType="1";
                    else if(types.get(position).equals("苗情"))
                        selectedType="2";
                    else if(types.get(position).equals("自然灾害"))
                        selectedType="3";
                    else if(types.get(position).equals("墒情"))
                        selectedType="4";
                    else if(types.get(position).equals("疫情"))
                        selectedType="5";
                    else if(types.get(position).equals("其他"))
                        selectedType="6";
                    else if(types.get(position).equals("全部"))
                        selectedType="";
                    // With no type filter, the header goes back to its default label.
                    if(!TextUtils.isEmpty(selectedType))
                        typeText.setText(types.get(position));
                    else
                        typeText.setText("种类");
                    popupWindow.dismiss();
                    loadData();
                } else if (filterMode == 3) {
                    // 排序
                    loadData();
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Shared by live responses and the cached replay; if parsing returns null, nothing on screen
     * changes.
     */
    private void handleResponse(String response) {

        NewNongQingBean nongQingBean = JsonUtil.fromJson(response, NewNongQingBean.class);
        if (nongQingBean != null) {
            // An empty result on a refresh or on the first page clears the list and shows the
            // empty view, but leaves the cache alone.
            if (nongQingBean.getResult() == null || nongQingBean.getResult().size() < 1) {
                if (isRefresh || pageNumber == 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    resultList.clear();
                    if (adapter == null) {
                        adapter = new NewMyFarmMessageAdapter(resultList,ATMyFarmMessageActivity.this,isMine);
                        listView.setAdapter(adapter);
                    }else
                        adapter.setMessages(resultList);
                }
                // An empty page after a pull-up lowers pageNumber: if page 3 comes back empty,
                // pageNumber goes back to 2, and the next pull asks for page 3 again.
                if (!isRefresh && pageNumber > 1) {
                    pageNumber--;
                }
                Log.e(TAG, "onResponse:nongQingBean.getResult() == null || nongQingBean.getResult().size() < 1");
                return;
            }

            // A refresh replaces the list and stores this response as the new cached first page.
            if (isRefresh) {
                resultList.clear();
                pageNumber = 1;
                if (cacheManager != null) {
                    if (!TextUtils.isEmpty(cacheManager.
                            getAsString("ATMyFarmMessageActivity")))
                        cacheManager.remove("ATMyFarmMessageActivity");
                    cacheManager.put("ATMyFarmMessageActivity", response);
                }
            }
            resultList.addAll(nongQingBean.getResult());
            emptyLayout.setVisibility(View.GONE);
            // The adapter is made on the first load that reaches here and reused after that,
            // always with the same resultList.
            if (adapter == null) {
                adapter = new NewMyFarmMessageAdapter(resultList, ATMyFarmMessageActivity.this,isMine);
                listView.setAdapter(adapter);
            }else {
                adapter.setMessages(resultList);
            }
        } else {
            Log.e(TAG, "onResponse: null");
        }
    }
}
