/*
 * Shows a paged, filterable list of service logs fetched from the server, and lets the user post
 * replies inline. loadData first shows the last cached page-one response, and onResume then starts
 * a refresh. loadLogs sends the current filters and paging state, and handleLogResponse parses the
 * reply, replaces or appends to logList, caches page one and pushes the change to the adapter. The
 * fields refreshAll, pageNum and lastId are shared across these calls. A refresh or a filter
 * change sets refreshAll so that page one replaces the list, a load-more clears it and advances
 * pageNum, and a failed or empty load steps pageNum back. One popup serves all three filter lists,
 * chosen by choiceType, while replies go through a second popup and submitReply.
 */
package com.fenlenix.agriculturalinsurance.home.log.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.CacheManager;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.KeyboardUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomPopupWindow;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.fenlenix.agriculturalinsurance.home.log.activity.OldUpdateLogActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.SearchLogActivity;
import com.fenlenix.agriculturalinsurance.home.log.adapter.ChoiceTypeAdapter;
import com.fenlenix.agriculturalinsurance.home.log.adapter.ItemRvLogListAdapter;
import com.fenlenix.agriculturalinsurance.home.log.adapter.UpdateLogAdapter;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;
import com.fenlenix.agriculturalinsurance.home.log.bean.LogResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the adapter's reply listener, the reply popup's send listener and the click handler for
 * the three filter headers.
 */
public class LogListFragment extends BaseFragment implements
        UpdateLogAdapter.OnItemActionListener, CustomPopupWindow.OnReplySendListener, View.OnClickListener {
    private ItemRvLogListAdapter logAdapter;
    private final String TAG9 = LogListFragment.class.getSimpleName();
    private int roleId;
    private int userType;
    /**
     * Read from preferences in initView with a default of 0. A value of 0 makes the update button
     * show a login prompt instead of opening the editor, and the value is also sent as the account
     * in list and reply requests.
     */
    private int accountId;

    /**
     * Saved by onReply and read by submitReply once the user presses send.
     */
    private int logId;
    private CustomPopupWindow replyPopup;
    /**
     * Rebuilt for each reply: empty when parentReplyId is -1, otherwise the decimal text of
     * parentReplyId.
     */
    private String parentId;
    /**
     * 下拉刷新接口回调结果，是否刷新全部
     */
    private boolean refreshAll;
    /**
     * Used as the page number only when refreshAll is false. It is reset to 1 whenever a page-one
     * result is accepted.
     */
    private int pageNum = 1;
    /**
     * Holds every loaded item in display order. The same list object is handed to the adapter on
     * each update.
     */
    private ArrayList<ATServiceContent.DataBean> logList = new ArrayList<>();
    /**
     * Id of the first item in the current list, sent with every list request; a refresh sends 0
     * instead. Reset to 0 when a filter change rebuilds the list from page 1.
     */
    private int lastId = 0;
    /**
     * Set in onClick before the popup opens (1 location, 2 service type, 3 log type), and read by
     * the popup's item click handler to decide which filter the picked position changes.
     */
    private int choiceType;
    /**
     * List positions double as indexes and are sent as decimal strings; position 0 is the "all"
     * entry of each list.
     */
    private int serviceTypeIndex;
    private int logTypeIndex;
    /**
     * Sent with every list request. Picking the first location entry sets it to an empty string,
     * and picking the second entry restores this default.
     */
    private String areaCode = "441800";
    private ArrayList<String> locationList;
    private ArrayList<String> serviceTypeList;
    /**
     * Sent unchanged with every list request; nothing in this class assigns it.
     */
    private int sortType = 0;
    private ArrayList<String> logTypeList;

    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.refresh_fragment_log_list)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_fragment_log_list)
    RecyclerView mRv;
    @BindView(R.id.all)
    LinearLayout all;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.searchlocation)
    LinearLayout searchlocation;
    @BindView(R.id.txt_service_type)
    TextView txtServiceType;
    @BindView(R.id.service_type)
    LinearLayout serviceType;
    @BindView(R.id.txt_log_type)
    TextView txtLogType;
    @BindView(R.id.log_type)
    LinearLayout logType;

    @BindView(R.id.ll_search_fragment_updatelog)
    LinearLayout mLlSearch;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.iv_search)
    ImageView img_search;
    @BindView(R.id.tv_update_fragment_agricultural_log)
    TextView txt_update;

    private View stateView;
    private LinearLayout hintLayout;
    private TextView hintText;
    /**
     * Copied into serviceTypeList, so a position in the popup equals the serviceTypeIndex sent to
     * the server.
     */
    private String[] serviceTypes = new String[]{"全部", "业务包村", "进村入户", "学习观摩", "技术培训", "技术咨询", "灾害应急", "购销服务", "政策宣传", "其他"};
    private ATServiceContent.DataBean currentData;
    /**
     * Index into logList and the adapter of the log being replied to, so the server's answer can
     * be inserted in the right row.
     */
    private int replyPosition;
    /**
     * -1 means the reply has no parent reply; onReply then sets the hint to the log author's name,
     * and submitReply sends an empty parentId.
     */
    private int parentReplyId;
    private CacheManager cacheManager;

    /*点击弹框*/
    private PopupWindow popupWindow;
    /**
     * Shared by all three filters; onClick swaps in the list that matches choiceType.
     */
    private ChoiceTypeAdapter choiceAdapter;
    /**
     * True from the moment onReply opens the reply popup until a send succeeds or fails. onPause
     * uses it to close a popup that is still open.
     */
    public boolean replying;

    //刷新数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the one used when txt_update opens the editor. Both codes must be 11
        // for the page-one reload to run.
        if (requestCode == 11) {
            if (resultCode == 11) {
                refreshAll = true;
                loadLogs();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log_list;
    }

    @Override
    protected void loadData() {
        super.loadData();
        userType = SpUtils.getInt("userType", -1);
        // Must be set before handleLogResponse runs, because that method writes page one back
        // through it.
        cacheManager = CacheManager.get(MyApplication.getInstance());
        // 先显示缓存的日志列表
        String cached = cacheManager.getAsString("UpDateLogFragment");
        // When refreshAll is still false, as on the first load, the cached page is appended to the
        // list and is not written back to the cache.
        if (!TextUtils.isEmpty(cached)) {
            handleLogResponse(cached);
        }
        // Makes the next loadLogs result replace the cached rows instead of appending to them.
        refreshAll = true;
    }

    private View rootView2;

    @Override
    protected void initView(View view) {
        super.initView(view);
        this.rootView2 = view;
        // Keeps the soft keyboard hidden on entry, and pans the window rather than resizing it
        // when the keyboard does open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        roleId = SpUtils.getInt("roleid", -1);
        // The update entry is hidden for one role id and shown for every other role.
        txt_update.setVisibility(roleId == 30002 ? View.GONE : View.VISIBLE);

        // Experts get the add and search icons in the page, while other users get the title bar's
        // search button instead.
        boolean isExpert = SpUtils.getBoolean("is_expert", false);
        if (isExpert) {
            imgAdd.setVisibility(View.VISIBLE);
            img_search.setVisibility(View.VISIBLE);
            title.setSearch(View.GONE);
        } else {
            imgAdd.setVisibility(View.GONE);
            img_search.setVisibility(View.GONE);
            title.setSearch(View.VISIBLE);
        }
        /*初始化弹框点击事件*/
        initPopup();
        logAdapter = new ItemRvLogListAdapter(context);
        // The adapter calls onReply on this fragment when a reply is started on a row.
        logAdapter.setReplyListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(context, 1));
        mRv.setAdapter(logAdapter);

        accountId = SpUtils.getInt("accountId", 0);

        bindListeners();

    }

    /**
     * Codes: 1 shows the container as it is, 2 shows only the text hint, 3 shows only the hint
     * layout, and 4 or any other value hides the container. Nothing happens while stateView is
     * null.
     */
    private void updateStateView(int dataEmpty) {
        if (stateView != null) {
            switch (dataEmpty) {
                case 1:
                    stateView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    stateView.setVisibility(View.VISIBLE);
                    hintLayout.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    stateView.setVisibility(View.VISIBLE);
                    hintLayout.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                    break;
                case 4:
                    stateView.setVisibility(View.GONE);
                    break;
                default:
                    stateView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void bindListeners() {
        // All three filter headers share this fragment's onClick, which tells them apart by view
        // id.
        searchlocation.setOnClickListener(this);
        serviceType.setOnClickListener(this);
        logType.setOnClickListener(this);
        txt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An accountId of 0 means no login was found, so a dialog offers the login screen
                // instead of opening the editor.
                if (accountId == 0) {
                    DialogUtils.Builder builder = new DialogUtils.Builder(context);
                    builder.setTitle("提示").setMessage("无法获取登录信息，请注册或登录。").
                            setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                }
                // Request code 11 is matched in onActivityResult to reload page one after the
                // editor returns.
                startActivityForResult(new Intent(getActivity(), OldUpdateLogActivity.class), 11);
            }
        });
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This callback keeps refreshAll false so the next page is appended. The callback
                // below asks for page 1 and replaces the list.
                pageNum++;
                refreshAll = false;
                loadLogs();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page one is requested with lastId 0, and handleLogResponse replaces the whole
                // list.
                refreshAll = true;
                loadLogs();
            }
        });

        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchLogActivity.class));
            }
        });


        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchLogActivity.class));
            }
        });

        title.setSearchLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchLogActivity.class));
            }
        });
    }

    /**
     * 加载日志列表
     */
    private void loadLogs() {

        // refreshAll selects page 1 with lastId 0; otherwise the current pageNum and lastId are
        // sent. For example, after one load-more from a 10-item first page, pageNum is 2 and
        // lastId is the id of logList's first item.
        ServerApi.getServiceRecordAllList(getActivity(), accountId, refreshAll ? 1 : pageNum, "", refreshAll ? 0 : lastId, areaCode, logTypeIndex + "", serviceTypeIndex + "", sortType, new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                // The callback does not track whether a refresh or a load-more started the
                // request, so it finishes both. The null check covers a response that arrives
                // after the views were unbound.
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, true);
                    mRefresh.finishLoadMore(0);
                }

                handleLogResponse(response);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Undoes the increment made by onLoadMore so that a retry asks for the same page.
                // For example, a failed page 3 sets pageNum back to 2.
                if (!refreshAll && pageNum > 1) {
                    pageNum--;
                }
                Log.e(TAG9, "getservicecontent_error" + e.getMessage());
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, false);
                    mRefresh.finishLoadMore(0);
                }
                ToastUtil.showLong(context, "网络不给力，请稍后重试");
                updateStateView(4);

            }
        });
    }

    /**
     * Builds a single full-width dropdown whose contents are swapped for each filter. It is
     * dismissed by touching outside it.
     */
    private void initPopup() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_expert_library_major, null, false);
        popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        ListView lv_pop_expert_library_major = (ListView) inflate.findViewById(R.id.lv_pop_expert_library_major);
        choiceAdapter = new ChoiceTypeAdapter(getActivity());
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));

        lv_pop_expert_library_major.setAdapter(choiceAdapter);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        initFilterData();

        lv_pop_expert_library_major.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any filter change restarts paging from scratch: empty list, page 1, lastId 0,
                // and a result that replaces the list.
                logList.clear();
                refreshAll = true;
                pageNum = 1;
                lastId = 0;
                if (choiceType == 1) {//地域选择
                    // Position 0 sends an empty area code; any other position restores the default
                    // code.
                    if (position == 0) {//全国
                        areaCode = "";
                        location.setText("全国");
                    } else {
                        areaCode = "441800";
                        location.setText("本地");
                    }
                    loadLogs();
                } else if (choiceType == 2) {//服务类型
                    // Position 0 restores the header's placeholder text instead of showing the
                    // "all" label.
                    serviceTypeIndex = position;
                    if (position == 0) {
                        txtServiceType.setText("服务类型");
                    } else {

                        txtServiceType.setText(serviceTypeList.get(position));
                    }
                    loadLogs();

                } else if (choiceType == 3) {//日志类型
                    // The log type position is sent as the logTypeIndex, with 0 meaning all types.
                    logTypeIndex = position;
                    if (position == 0) {
                        txtLogType.setText("日志类型");
                    } else {

                        txtLogType.setText(logTypeList.get(position));
                    }
                    loadLogs();

                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds the three lists shown by the popup. Their positions are used directly as filter
     * values, so their order must match what the server expects.
     */
    private void initFilterData() {
        locationList = new ArrayList<>();
        locationList.add("全国");
        locationList.add("本地");
        serviceTypeList = new ArrayList<>();
        for (int i = 0; i < serviceTypes.length; i++) {
            serviceTypeList.add(serviceTypes[i]);

        }
        logTypeList = new ArrayList<>();
        logTypeList.add("全部");
        logTypeList.add("图文");
        logTypeList.add("视频");
        logTypeList.add("语音");


    }

    /* 处理日志列表的响应数据 */
    private void handleLogResponse(String response) {

        // An unparsable response leaves the list unchanged and only steps back a load-more page
        // number.
        ATServiceContent logContent = JsonUtil.fromJson(response, ATServiceContent.class);
        if (logContent == null) {
            if (!refreshAll && pageNum > 1) {
                pageNum--;
            }
            return;
        }
        List<ATServiceContent.DataBean> data = logContent.getData();
        if (data == null || logContent.getData().size() < 1) {
            // An empty first page empties the list and pushes it to the adapter. The toast is shown
            // only on page 1.
            if (refreshAll) {
                ToastUtil.showLong(context, "没有更多数据了");
                logList.clear();
                logAdapter.setData(logList, 0);
            }
            // Steps back the load-more increment, so the next load-more asks for the same page
            // number again.
            if (!refreshAll && pageNum > 1) {
                pageNum--;
            }
            updateStateView(3);
            return;
        }
        // Only page-one results reset the page counter and are cached. The raw response text is
        // stored under the same key that loadData reads.
        if (refreshAll) {
            logList.clear();
            pageNum = 1;
            if (cacheManager != null) {//缓存
                String string1 = cacheManager.getAsString("UpDateLogFragment");
                if (!TextUtils.isEmpty(string1)) {
                    // Any existing entry is removed before the new response is stored under the
                    // key.
                    cacheManager.remove("UpDateLogFragment");
                }
                cacheManager.put("UpDateLogFragment", response);
            }
        }
        logList.addAll(logContent.getData());
        if (logList != null && logList.size() != 0) {
            // Appending never changes the first item, so lastId only moves when page one is
            // replaced.
            lastId = logList.get(0).getId();
            if (logAdapter != null) {
                // The second argument is where the new rows start: 0 on a refresh, otherwise the
                // old size. For example, with 20 items held and 10 arriving, 30 minus 10 gives 20.
                logAdapter.setData(logList, refreshAll ? 0 : logList.size() - logContent.getData().size());
            }
        }
    }

    @Override
    public void onReply(int logId, int position, int parentReplyId, String txt) {
        this.logId = logId;
        this.parentReplyId = parentReplyId;
        this.replyPosition = position;
        replyPopup = new CustomPopupWindow(getActivity());
        replyPopup.setReplySendListener(this);
        replyPopup.showAtLocation((View) rootView2.findViewById(R.id.all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        replyPopup.answerEditText.setFocusable(true);
        replyPopup.answerEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.getInstance((Context) getActivity()).showKeyboard(replyPopup.answerEditText);
            }
        }, 100);
        if (parentReplyId == -1) {
            // Only a top-level reply gets a hint, which names the author of the log at that row.
            replyPopup.answerEditText.setHint("回复" + logList.get(position).getAccountName());
        }
        replying = true;

    }

    @Override
    public void onSendClick(EditText v) {//发送数据
        // Blank input sends nothing; the popup is dismissed in either case.
        String trim = v.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            submitReply(trim);
        }
        replyPopup.dismiss();
    }

    private void submitReply(String trim) {
        if (parentReplyId == -1) {
            parentId = "";
        } else {
            parentId = "" + parentReplyId;
        }
        String serviceContentId = logId + "";
        String accountId = this.accountId + "";
        ServerApi.addServiceReply(getActivity(), serviceContentId, accountId, trim, parentId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("评论失败", "" + e.getMessage());
                replyPopup.dismiss();
                replying = false;

            }

            @Override
            public void onResponse(String response, int i) {
                Log.e("评论成功", "" + response);
                // A response counts as a success when its text contains "200" anywhere.
                if (response.contains("200")) {
                    replyPopup.answerEditText.setText("");
                    LogResultBean logResultBean = JsonUtil.fromJson(response, LogResultBean.class);
                    if (logAdapter != null) {
                        // The parsed reply is inserted into the row saved by onReply.
                        logAdapter.addReply(logResultBean, replyPosition);
                    }
                    replyPopup.dismiss();
                    replying = false;

                } else {
                    // Otherwise the server's "message" field is shown, with a generic toast when
                    // the field is missing or the response cannot be parsed.
                    HashMap<String, Object> maps = JsonUtil.jsonToMap(response);
                    if (maps == null) {
                        ToastUtil.showLong(context, "请稍后再试");
                        return;
                    }
                    String message = (String) maps.get("message");
                    if (!TextUtils.isEmpty(message)) {

                        ToastUtil.showLong(context, message);
                    } else {
                        ToastUtil.showLong(context, "请稍后再试");
                    }
                }
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        if (logAdapter != null) {
            logAdapter.stopVoice();
        }
        MobclickAgent.onPageEnd("日志");
        MobclickAgent.onPause(context);
        if (replying) {
            replyPopup.dismiss();
            replying = false;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("日志");
        MobclickAgent.onResume(context);
        // autoRefresh triggers the onRefresh listener, which reloads page one. Without the refresh
        // view, the list is loaded directly.
        if (mRefresh != null) {
            mRefresh.autoRefresh();
        } else {
            loadLogs();
        }

    }

    @Override
    public void onClick(View v) {
        // Each header sets the popup height and content and sets choiceType, then toggles the
        // popup. All three drop down under the location header.
        popupWindow.setFocusable(true);
        switch (v.getId()) {
            case R.id.searchlocation:
                popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                choiceType = 1;
                choiceAdapter.setItems(locationList);
                boolean showing = popupWindow.isShowing();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(searchlocation);
                }
                break;
            case R.id.service_type:
                // The service type list gets half of the screen height as its height,
                // and the log type list below gets a quarter. Location wraps its content.
                popupWindow.setHeight(com.dmcbig.mediapicker.utils.ScreenUtils.getScreenHeight(context) / 2);
                choiceType = 2;
                choiceAdapter.setItems(serviceTypeList);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(searchlocation);
                }
                break;
            case R.id.log_type:
                // On a screen 1920 pixels tall, this gives 480 pixels, against 960 for the service
                // type list.
                popupWindow.setHeight(com.dmcbig.mediapicker.utils.ScreenUtils.getScreenHeight(context) / 4);
                choiceType = 3;
                choiceAdapter.setItems(logTypeList);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(searchlocation);
                }
                break;

            default:
                break;
        }

    }

}
