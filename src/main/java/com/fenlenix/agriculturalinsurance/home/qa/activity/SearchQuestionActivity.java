/*
 * Runs a question search screen that loads paged results from ServerApi into a pull-to-refresh
 * list, filtered by a typed keyword, a hot-search word, a category from a popup, a type from an
 * embedded SearchTypeFragment, an area from an address dialog, or a type returned by
 * SearchTypeActivity. Each of these entry points resets the filter fields it does not use and then
 * calls loadQuestions. loadQuestions sends the shared fields pageNo, lastId, searchType, keyword,
 * categoryId, typeId, areaCode and sortType, and parseQuestions appends the reply, updates lastId
 * and hides the loading indicators. initData, reached through initViews, creates the progress
 * dialog, question list, adapter and popup that the later loads and clicks depend on.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.KeyboardUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.qa.adapter.HotSearchAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.adapter.QuestionListAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NJHomeMineHotSearchBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NJHomeMineListBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.fenlenix.agriculturalinsurance.home.qa.fragment.SearchTypeFragment;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Listens for view clicks, for type picks from the embedded type fragment, and for area picks from
 * the address dialog, and routes each one into a fresh question load.
 */
public class SearchQuestionActivity extends BaseActivity implements View.OnClickListener, SearchTypeFragment.OnTypeSelectListener,
        AddressDialogEngine.OnAddressSelectedListener {
    private static final String TAG = SearchQuestionActivity.class.getSimpleName();

    @BindView(R.id.img_back_activity_search_question)
    ImageView mImgBack;//返回键
    @BindView(R.id.tv_title_activity_q_a_library)
    TextView mTvTitle;//标题
    @BindView(R.id.ll_search_activity_search_question)
    LinearLayout mLlSearch;//搜索按钮
    @BindView(R.id.ll_filter_activity_search_question)
    LinearLayout mLlFilter;//筛选按钮

    /**
     * The page number sent on follow-up loads; pull-up raises it before the request, and a failed
     * or empty follow-up lowers it again.
     */
    private int pageNo = 1;
    /**
     * The keyword last passed to loadQuestions, which overwrites it even with "", so a pull-up
     * after a filter load also asks with an empty keyword.
     */
    private String keyword = "";
    private List<NJHomeMineHotSearchBean.ResultBean> hotSearchList = new ArrayList<>();
    /**
     * Sent to the server as text; keyword searches reset it to 0, and when it is 7 pull-up and
     * swipe refresh load with an empty keyword.
     */
    private int searchType = 0;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.search_button)
    TextView searchbutton;
    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.unanswer)
    ImageView unanswer;
    @BindView(R.id.searchquestion)
    PullToRefreshListView listView;
    @BindView(R.id.ll_empty_fragment_course_primary)
    LinearLayout emptyLayout;
    @BindView(R.id.refresh_fragment_course_primary)
    SwipeRefreshLayout refreshFragmentCoursePrimary;

    ProgressDialog progressDialog;

    /**
     * Id of the first item in questionList after a successful parse; follow-up pages send it, and
     * fresh loads send 0 instead.
     */
    int lastId = 0;
    /**
     * Holds every page loaded since the last fresh load; it is created in initData.
     */
    List<NJHomeMineListBean.ResultBean> questionList;
    /**
     * Category id picked from the popup; it starts as null, and the type, address, keyword and
     * SearchTypeActivity paths clear it to "".
     */
    private String categoryId;
    private String typeId = "";
    private int accountId;
    private int userId;
    /**
     * Passed to SearchTypeFragment as "parentId"; the zhongzhi tab sets it to 200 and the yangzhi
     * tab to 201 while in type mode, and lin_type refuses to open the fragment when it is 0.
     */
    private int parentTypeId = 200;

    /**
     * 0 makes the zhongzhi/yangzhi tabs open the category popup; 1 makes them switch parentTypeId
     * and reopen the type fragment. lin_gangwei sets 0 and lin_type sets 1.
     */
    private int filterMode = 0;

    /**
     * These are parallel lists, where names[i] and ids[i] describe the same entry, so they must
     * always be appended together, as loadCategories does.
     */
    List<String> zhongzhiNames = new ArrayList<>();
    List<String> zhongzhiIds = new ArrayList<>();
    List<String> yangzhiNames = new ArrayList<>();
    List<String> yangzhiIds = new ArrayList<>();
    private List<SearchTypeBean> searchTypes;

    public static final int MODE_A = 1;
    public static final int MODE_B = 0;

    private PopupWindow popupWindow;
    private ListView popupListView;
    /**
     * Chooses which name/id pair the popup's item click reads: 500 for the zhongzhi lists, 501 for
     * the yangzhi lists.
     */
    private int categoryType = 500;
    @BindView(R.id.lin_type)
    LinearLayout linType;
    @BindView(R.id.lin_yangzhizhongzhi)
    LinearLayout linYangzhizhongzhi;
    @BindView(R.id.txt_zhongzhi)
    TextView txtZhongzhi;
    @BindView(R.id.txt_yangzhi)
    TextView txtYangzhi;
    @BindView(R.id.lin_gangwei)
    LinearLayout linGangwei;
    @BindView(R.id.txt_gangwei)
    TextView txtGangwei;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.lin_quyu)
    LinearLayout linQuyu;
    @BindView(R.id.txt_qutu)
    TextView txtQutu;
    @BindView(R.id.drawer_meu)
    ImageView drawerMeu;
    @BindView(R.id.framelayout)
    FrameLayout layout;

    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;
    @BindView(R.id.hot_search)
    GridView gridViewHotSearch;


    private HotSearchAdapter hotSearchAdapter;
    private QuestionListAdapter questionAdapter;

    private AddressDialog addressDialog;
    private String areaCode;

    SearchTypeFragment typeFragment;
    @BindView(R.id.txt_hangye)
    TextView txtHangye;
    @BindView(R.id.lin_hangye)
    LinearLayout linHangye;

    /**
     * Holds the transaction made by the most recent showTypeFragment call; it is null until the
     * type panel has opened once.
     */
    FragmentTransaction fragmentTransaction;

    /**
     * Marks the yangzhi tab as selected with green text on grey and puts zhongzhi back to grey
     * text on white, so only one tab looks active.
     */
    private void highlightYangzhi() {
        txtYangzhi.setTextColor(Color.parseColor("#0EC641"));
        txtYangzhi.setBackgroundColor(Color.parseColor("#eeeeee"));
        txtZhongzhi.setTextColor(Color.parseColor("#595959"));
        txtZhongzhi.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    private void highlightZhongzhi() {
        txtZhongzhi.setTextColor(Color.parseColor("#0EC641"));
        txtZhongzhi.setBackgroundColor(Color.parseColor("#eeeeee"));
        txtYangzhi.setTextColor(Color.parseColor("#595959"));
        txtYangzhi.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Fetches the hot-search words and shows them in the grid; a failed request is ignored and
     * leaves the grid as it was.
     */
    private void loadHotSearch() {
        ServerApi.getHotWords(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "" + response);
                // An empty body or unparsable JSON leaves the grid untouched.
                if (TextUtils.isEmpty(response)) return;
                NJHomeMineHotSearchBean bean = JsonUtil.fromJson(response, NJHomeMineHotSearchBean.class);
                if (bean == null) return;
                hotSearchList = bean.getResult();
                // The adapter is replaced only when at least one word came back, so an empty
                // result keeps any earlier grid contents.
                if (hotSearchList != null && hotSearchList.size() >= 1) {
                    hotSearchAdapter = new HotSearchAdapter(hotSearchList, SearchQuestionActivity.this);
                    gridViewHotSearch.setAdapter(hotSearchAdapter);
                }
            }

        });
    }

    /**
     * On API 23 and above this gives a white status bar with dark icons; the
     * system-bar-backgrounds flag must be set and the translucent flag cleared, or
     * setStatusBarColor has no effect.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.WHITE);

            //                              设置状态栏字体黑色
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_question;
    }

    /**
     * Swaps the result list for the frame and puts a new SearchTypeFragment in it on each call, so
     * an earlier selection state is not kept; parentTypeId decides which group the fragment
     * receives.
     */
    private void showTypeFragment() {
        listView.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        // A new transaction is needed on each call, because a committed transaction cannot be
        // reused for another replace.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        typeFragment = new SearchTypeFragment();
        typeFragment.setOnTypeSelectListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        bundle.putBoolean("ismore", false);
        bundle.putBoolean("isGroup", true);
        bundle.putSerializable("typeid", null);
        bundle.putInt("parentId", parentTypeId);
        typeFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.framelayout, typeFragment);
        fragmentTransaction.commit();
    }

    /**
     * Stops the pull-up indicator, the swipe spinner and the progress dialog, each only when it is
     * active, so any completion path can call it whichever indicator started the load.
     */
    public void dismissLoading() {
        if (listView != null && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing()) {
            refreshFragmentCoursePrimary.setRefreshing(false);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Receives the type chosen in SearchTypeActivity and searches by its name with category, type
     * and area cleared; searchType keeps its current value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, and Activity.RESULT_OK is -1, so this
        // branch runs only when the launched screen returns 1 explicitly.
        if (resultCode == 1) {
            if (data == null) return;
            SearchTypeBean bean = (SearchTypeBean) data.getSerializableExtra("type");
            if (bean != null) {
                pageNo = 1;
                llHotSearch.setVisibility(View.GONE);
                categoryId = "";
                typeId = "";
                areaCode = "";
                loadQuestions(true, bean.getName());
            }
        }
    }

    /**
     * Each filter path below clears the fields of the other filters before it loads, so only one
     * kind of filter is sent at a time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button:
                // readKeyword changes keyword only when the field has text, so the check below
                // tests whatever value keyword holds after that call.
                readKeyword();
                if (keyword != null && !keyword.equals("")) {
                    llHotSearch.setVisibility(View.GONE);
                    pageNo = 1;
                    searchType = 0;
                    categoryId = "";
                    areaCode = "";
                    typeId = "";
                    loadQuestions(true, keyword);
                }
                break;
            case R.id.unanswer:
            case R.id.drawer_meu:
            case R.id.tv_shaixuan:
                // Three different views open the same picker with request code 1; its answer comes
                // back through onActivityResult.
                Intent intent = new Intent(this, SearchTypeActivity.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.lin_type:
                // Toggles the type panel: if the frame is showing it goes back to the list,
                // otherwise it opens the fragment for the current parentTypeId.
                filterMode = 1;
                if (layout.getVisibility() == View.VISIBLE) {
                    linYangzhizhongzhi.setVisibility(View.GONE);
                    layout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    linYangzhizhongzhi.setVisibility(View.VISIBLE);
                    if (parentTypeId == 0) {
                        Toast.makeText(this,"请先选择行业类别",Toast.LENGTH_SHORT).show();
                    }else {
                        showTypeFragment();
                    }

                }
                break;
            case R.id.txt_yangzhi:
                highlightYangzhi();
                // In category mode the popup is filled from cache when the list is non-empty;
                // otherwise loadCategories sets the adapter once the reply arrives, which can be
                // after the popup is already showing.
                if (filterMode == 0) {
                    categoryType = 501;
                    if (yangzhiNames.size() == 0) {
                        loadCategories(categoryType);
                    } else {
                        popupListView.setAdapter(new ArrayAdapter(this,
                                android.R.layout.simple_list_item_1, yangzhiNames));
                    }
                    // Both tabs anchor the popup to txtZhongzhi, so it always drops from the same
                    // place.
                    showPopup(txtZhongzhi);
                } else {
                    // In type mode the tab only switches the parent group, here to 201, and
                    // reloads the fragment for it.
                    parentTypeId = 201;
                    highlightYangzhi();
                    showTypeFragment();
                }
                break;

            case R.id.txt_zhongzhi:
                highlightZhongzhi();
                if (filterMode == 0) {
                    categoryType = 500;
                    if (zhongzhiNames.size() == 0) {
                        loadCategories(categoryType);
                    } else {
                        popupListView.setAdapter(new ArrayAdapter(this,
                                android.R.layout.simple_list_item_1, zhongzhiNames));
                    }
                    showPopup(txtZhongzhi);
                } else {
                    highlightZhongzhi();
                    parentTypeId = 200;
                    showTypeFragment();
                }
                break;
            case R.id.lin_gangwei:
                // filterMode must be 0 before the performClick below, or the simulated zhongzhi
                // tap would take the type-fragment branch instead of opening the category popup.
                filterMode = 0;
                linYangzhizhongzhi.setVisibility(View.VISIBLE);
                if (layout.getVisibility() == View.VISIBLE) {
                    if (fragmentTransaction != null && typeFragment != null) {
                        fragmentTransaction.remove(typeFragment);
                    }
                    layout.setVisibility(View.GONE);

                }

                // Running the zhongzhi case sets categoryType to 500 and opens or fills the
                // zhongzhi popup.
                txtZhongzhi.performClick();
                break;
            case R.id.lin_quyu:
                // The dialog reports its result through onAddressSelected.
                addressDialog.showDialog(this);
                break;
            case R.id.img_back_activity_search_question:
                // finish() falls through into default, which only breaks.
                finish();
            default:
                break;
        }
    }

    /**
     * Drops the dialog reference once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog = null;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        initData();
    }


    /**
     * When the field is blank it shows a toast and stops any running indicator, leaving keyword
     * unchanged; otherwise it stores the trimmed text.
     */
    public void readKeyword() {
        if (search != null && !search.getText().toString().trim().equals("")) {
            keyword = search.getText().toString().trim();
        } else {
            Toast.makeText(this, "请输入搜索字段", Toast.LENGTH_SHORT).show();
            dismissLoading();
        }
    }

    /**
     * Reads the launch extras, the stored account and user ids, and sets up the dialog, list
     * adapter, click listeners, category popup and address dialog before the first load.
     */
    protected void initData() {
        boolean showSearch = false, showFilter = false;
        Intent intent = getIntent();
        if (intent != null) {
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }
            // Both extras default to false, so a plain launch hides the search and filter bars and
            // skips the initial question load.
            showSearch = intent.getBooleanExtra("showSearch", false);
            showFilter = intent.getBooleanExtra("showFilter", false);
            mLlSearch.setVisibility(showSearch ? View.VISIBLE : View.GONE);
            mLlFilter.setVisibility(showFilter ? View.VISIBLE : View.GONE);
        }

        // Both ids default to 0 when nothing is stored; an accountId of -1 makes loadQuestions
        // return without a request.
        accountId = SpUtils.getInt("accountId", 0);
        userId = SpUtils.getInt("userId", 0);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("获取数据中...");
        questionList = new ArrayList<>();
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        questionAdapter = new QuestionListAdapter(this);
        listView.setAdapter(questionAdapter);
        searchbutton.setOnClickListener(this);
        unanswer.setOnClickListener(this);
        drawerMeu.setOnClickListener(this);
        tvShaixuan.setOnClickListener(this);
        linType.setOnClickListener(this);
        txtZhongzhi.setOnClickListener(this);
        txtYangzhi.setOnClickListener(this);
        linGangwei.setOnClickListener(this);
        linQuyu.setOnClickListener(this);
        mImgBack.setOnClickListener(this);

        View contentView = LayoutInflater.from(this).inflate(R.layout.list_string2, null);
        popupListView = contentView.findViewById(R.id.lv_standardized_pop);

        // The constructor makes the popup focusable, and the next calls make it non-focusable but
        // dismissable by outside touches; a background drawable is needed for outside-touch
        // dismissal to work.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0x44000000);

        popupWindow.setBackgroundDrawable(dw);

        // Picking a category sets categoryId and sortType "10", clears the area and reloads with
        // an empty keyword; typeId is not cleared here.
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pair is chosen by categoryType; for example categoryType 500 with an empty
                // zhongzhi list falls through to the yangzhi branch when that list has entries.
                if (categoryType == 500 && zhongzhiNames.size() > 0) {
                    txtGangwei.setText(zhongzhiNames.get(position));
                    categoryId = zhongzhiIds.get(position);
                } else if (yangzhiNames.size() > 0) {
                    txtGangwei.setText(yangzhiNames.get(position));
                    categoryId = yangzhiIds.get(position);
                }
                sortType = "10";
                areaCode = "";
                loadQuestions(true, "");
                popupWindow.dismiss();
                linYangzhizhongzhi.setVisibility(View.GONE);
                txtQutu.setText("地域");
                txtType.setText("品种");
            }
        });

        // Starts from an empty list; the dialog's answer arrives in onAddressSelected through the
        // listener set next.
        addressDialog = new AddressDialog(this, new ArrayList());
        addressDialog.setOnAddressSelectedListener((AddressDialogEngine.OnAddressSelectedListener) this);

        loadHotSearch();
        // Only a launch with showFilter loads questions at once, as a fresh load with no keyword.
        if (showFilter) {
            loadQuestions(true, "");
        }
    }


    /**
     * Shows the empty placeholder when the list is missing or has no items and hides it otherwise;
     * a null emptyLayout is skipped.
     */
    public void updateEmptyView() {
        if (emptyLayout == null || questionList == null || questionList.size() <= 0) {
            if (emptyLayout != null)
                emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The list only pulls from the end to load more, and pull-down refresh is left to the
        // surrounding SwipeRefreshLayout.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request; if the request fails, loadQuestions
                // lowers it again, for example 2 goes back to 1.
                pageNo++;
                if (searchType == 7) {
                    loadQuestions(false, "");
                } else {
                    loadQuestions(false, keyword);
                }
            }
        });


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe refresh is enabled only while the first item is at the top, so scrolling
                // up in the middle of the list does not start a refresh.
                if (firstVisibleItem == 0) {
                    refreshFragmentCoursePrimary.setEnabled(true);
                } else {
                    refreshFragmentCoursePrimary.setEnabled(false);
                }
            }
        });

        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (searchType == 7) {
                    loadQuestions(true, "");
                } else {
                    // Refresh reads the field again and reloads from page 1 only when a keyword is
                    // present.
                    readKeyword();
                    if (keyword != null && !keyword.equals("")) {
                        loadQuestions(true, keyword);
                    }
                }
            }
        });
        gridViewHotSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                llHotSearch.setVisibility(View.GONE);
                // The local keyword hides the field of the same name, which is why the field is
                // set through SearchQuestionActivity.this.
                String keyword = hotSearchList.get(position).getKeywords();
                search.setText(keyword);
                SearchQuestionActivity.this.keyword = search.getText().toString();
                searchType = 0;
                loadQuestions(true, SearchQuestionActivity.this.keyword);
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // IME actions can arrive with a null KeyEvent, so the Enter-key test checks for
                // null first.
                if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Unlike the search button, this path keeps the current category, type and
                    // area filters and sends a blank keyword as "".
                    keyword = search.getText().toString().trim();
                    llHotSearch.setVisibility(View.GONE);
                    pageNo = 1;
                    searchType = 0;
                    loadQuestions(true, keyword);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Fetches the child tags of parentId and appends them to the zhongzhi lists when parentId is
     * 500 and to the yangzhi lists otherwise, then fills the popup; the shown callers invoke it
     * only while the matching list is empty, so entries are not added twice.
     */
    public void loadCategories(int parentId) {
        ServerApi.getTagsByParent(this, "7", "" + parentId, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "gettype_error" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                if (TextUtils.isEmpty(response)) return;
                // The reply is parsed as a JSON array of SearchTypeBean; ids are stored as strings
                // because categoryId is sent as text.
                searchTypes = (List<SearchTypeBean>) JsonUtil.jsonToList(response, new TypeToken<List<SearchTypeBean>>() {
                }.getType());
                for (int i = 0; i < searchTypes.size(); i++) {
                    if (parentId == 500) {
                        zhongzhiNames.add(searchTypes.get(i).getName());
                        zhongzhiIds.add(searchTypes.get(i).getId() + "");
                    } else {
                        yangzhiNames.add(searchTypes.get(i).getName());
                        yangzhiIds.add(searchTypes.get(i).getId() + "");
                    }
                }
                // The adapter is set only after both parallel lists are filled, so positions in
                // the popup match indexes in the id list.
                if (parentId == 500) {
                    Log.e(TAG, "onResponse: 1");
                    popupListView.setAdapter(new ArrayAdapter(SearchQuestionActivity.this,
                            android.R.layout.simple_list_item_1, zhongzhiNames));
                } else {
                    Log.e(TAG, "onResponse: 2");
                    popupListView.setAdapter(new ArrayAdapter(SearchQuestionActivity.this,
                            android.R.layout.simple_list_item_1, yangzhiNames));
                }
            }
        });
    }


    /**
     * Toggles the popup: a second tap on a tab while it is showing closes it.
     */
    private void showPopup(View view) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * Set by the filter paths: "9" for an area pick, "10" for a category pick and "11" for a type
     * pick; it starts as "".
     */
    private String sortType = "";

    /**
     * Pass true to start over: it asks for page 1 and lastId 0, and parseQuestions resets pageNo
     * and lastId when the answer arrives. Pass false to fetch the page already set in
     * pageNo by the caller. The progress dialog appears only when the list is not running its own
     * pull-up indicator, so only one loading indicator shows at a time.
     */
    public void loadQuestions(final boolean ifupdate, String keyword) {
        // The keyword is stored before the request so pull-up and refresh reuse it.
        this.keyword = keyword;
        // The dialog is shown even when the request below is skipped.
        if (listView != null && !listView.isRefreshing()) {
            progressDialog.show();
        }

        if (accountId == -1) return;
        Log.e("MINE1PageNo", "" + pageNo);
        // A fresh load sends page 1 and lastId 0; a follow-up sends the current values, for
        // example pageNo 3 with the id of the first loaded item.
        ServerApi.getQuestionListByVariety(this, ifupdate ? 1 : pageNo, "quesTime", "", "" + userId, "" + accountId, "" + searchType, keyword, ifupdate ? 0 : lastId, "", areaCode, categoryId, typeId, sortType,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("MINE1ERROR", "" + e);
                        Toast.makeText(SearchQuestionActivity.this, "获取数据错误", Toast.LENGTH_SHORT).show();
                        KeyboardUtils.getInstance(SearchQuestionActivity.this).hideKeyboard(search);
                        // Only a follow-up load lowers pageNo, undoing the increment made by
                        // pull-up.
                        if (!ifupdate) {
                            pageNo--;
                        }
                        updateEmptyView();
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("MINE1RESPONSE", "" + response);
                        // The keyboard is hidden on both success and error so the list is visible.
                        KeyboardUtils.getInstance(SearchQuestionActivity.this).hideKeyboard(search);
                        parseQuestions(response, ifupdate);
                    }
                });
    }

    /**
     * Merges one reply into questionList: a fresh load empties the list first, a page with items
     * is appended, and an empty page lowers pageNo so the next pull-up asks for the same page
     * again.
     */
    private void parseQuestions(String response, boolean ifupdate) {
        // The list is cleared before parsing, so a fresh load that fails to parse still leaves an
        // empty list and shows the placeholder.
        if (ifupdate) {
            questionList.clear();
            questionAdapter.setItems(questionList);
            pageNo = 1;
            lastId = 0;
        }
        NJHomeMineListBean bean = JsonUtil.fromJson(response, NJHomeMineListBean.class);
        if (bean == null) {
            dismissLoading();
            updateEmptyView();
            Toast.makeText(this, "获取数据错误", Toast.LENGTH_SHORT).show();
            // This also runs on fresh loads, for example pageNo 1 becomes 0, and the next pull-up
            // raises it back to 1.
            pageNo--;
            return;
        }
        List<NJHomeMineListBean.ResultBean> infos = bean.getResult();
        if (infos != null && infos.size() >= 1) {
            questionList.addAll(infos);
            if (questionList != null && questionList.size() > 0) {
                // Index 0 does not change when pages are appended, so lastId stays the id of the
                // first item of page 1 until the next fresh load.
                lastId = questionList.get(0).getId();
            }
            questionAdapter.setItems(questionList);
        } else {
            dismissLoading();
            updateEmptyView();
            Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            // For example a pull-up to page 4 that returns nothing sets pageNo back to 3, while
            // page 1 stays 1.
            if (pageNo > 1) {
                pageNo--;
            }
            return;
        }
        dismissLoading();
        updateEmptyView();
    }

    /**
     * Applies the type chosen in the embedded fragment: it stores typeId, clears the category and
     * area with their labels, closes the type panel and reloads with sortType "11" and no keyword.
     */
    @Override
    public void onTypeSelected(SearchTypeBean bean) {
        if (bean != null) {
            txtType.setText(bean.getName());
            typeId = bean.getId() + "";
        }
        pageNo = 1;
        if (fragmentTransaction != null && typeFragment != null) {
            fragmentTransaction.remove(typeFragment);
        }
        layout.setVisibility(View.GONE);
        linYangzhizhongzhi.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        sortType = "11";
        areaCode = "";
        categoryId = "";
        txtGangwei.setText("品种类型");
        txtQutu.setText("地域");
        loadQuestions(true, "");
    }

    /**
     * Filters by the picked area using streetCode as areaCode, clears the category and type
     * filters, shows the joined place names and reloads with sortType "9".
     */
    @Override
    public void onAddressSelected(String province, String city, String district, String town, String streetCode) {
        this.areaCode = streetCode;
        sortType = "9";
        categoryId = "";
        typeId = "";
        addressDialog.dismiss();
        txtQutu.setText(province + city + district + town);
        txtGangwei.setText("品种选择");
        txtType.setText("品种");
        loadQuestions(true, "");
    }

}
