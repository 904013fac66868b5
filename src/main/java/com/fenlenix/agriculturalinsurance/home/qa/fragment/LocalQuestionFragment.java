/*
 * Shows a paged, pull-to-refresh list of questions that can be filtered by area, type and variety,
 * and keeps the first page's raw JSON in a disk cache so rows can be drawn before the network
 * answers. Every list load goes through requestList, which numbers its request so that only the
 * newest answer reaches handleListResult. handleListResult advances page and lastItemId, replaces
 * or appends rows, and clears the loading flag that guards both load-more triggers. The three
 * popups change the shared filter fields queryKind, typeId, varietyId and regionCode, then start a
 * refresh. The type and variety popups get their tag lists from loadData3, which fills a parent or
 * child list according to the mode each request was sent with.
 */
package com.fenlenix.agriculturalinsurance.home.qa.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.CacheManager;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.fenlenix.agriculturalinsurance.common.view.a0.CustomPopupWindow2;
import com.fenlenix.agriculturalinsurance.home.intelligent_question_answer.activity.IntelligentQuestionAnswerActivity;
import com.fenlenix.agriculturalinsurance.home.log.adapter.ChoiceTypeAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.adapter.ItemRvQAAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.adapter.ItemRvQuestionTypeAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.adapter.ItemRvQuestionVarietyChildAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.adapter.ItemRvQuestionVarietyParentAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NJHomeMineListBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Keeps the rows, the paging cursor and every filter value in instance fields that popup
 * listeners, network callbacks and the scroll listener read and write directly. A filter change
 * affects only the next requestList call, never a request already sent.
 */
public class LocalQuestionFragment extends BaseFragment {
    private int accountId;
    /**
     * Disk cache obtained in initView. Under the key localQuestion it holds the raw JSON of the
     * last refresh that returned rows.
     */
    private CacheManager cache;
    /**
     * Set at the start of every requestList call. Cleared when the newest request fails or when
     * any result, including the cached one, has been handled. Both load-more paths skip while it
     * is set; a refresh does not check it.
     */
    private boolean loading;
    /**
     * Counts list requests. Only the newest one's answer is handled, so a load-more that a refresh
     * has overtaken neither adds its rows nor clears loading while the refresh is on its way.
     */
    private int listRequests;

    @BindView(R.id.ll_fragment_local_question)
    LinearLayout mLl;
    @BindView(R.id.img_intelligent_q_a_fragment_local_question)
    ImageView mImgIntelligentQa;
    @BindView(R.id.tv_area_fragment_local_question)
    TextView mTvArea;
    @BindView(R.id.tv_type_fragment_local_question)
    TextView mTvType;
    @BindView(R.id.tv_varieties_fragment_local_question)
    TextView mTvVarieties;
    @BindView(R.id.refresh_fragment_local_question)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_fragment_local_question)
    RecyclerView mRv;
    /**
     * Shown instead of mRv by showEmptyView(true) when a refresh brings no rows or its JSON cannot
     * be parsed.
     */
    @BindView(R.id.layout_layout_empty)
    LinearLayout mLLEmpty;

    /**
     * Next page to request. A refresh asks for page 1 and sets it only once a non-empty result
     * arrives; each non-empty result adds one.
     */
    private int page;
    /**
     * Sent with every load-more request; a refresh sends 0 instead.
     */
    private int lastItemId;
    /**
     * Rows handed to mItemRvQAAdapter. A refresh that returns rows clears it first, while a
     * load-more appends to it. Its first topCount entries are the ones counted by setTopCount
     * after a refresh.
     */
    private List<NJHomeMineListBean.ResultBean> mResultBeans = new ArrayList<>();
    private ItemRvQAAdapter mItemRvQAAdapter;
    /**
     * Recreated inside the type popup's show callback; loadData3 only pushes lists into it once it
     * exists.
     */
    private ItemRvQuestionTypeAdapter typeAdapter;
    /**
     * Sent unchanged as the sort field of every list request.
     */
    String sortField = "quesTime";
    /**
     * Starts at "9", the same value the 本地 area choice sets. It becomes "0" for 全国 and "15" once a
     * specific type or variety is chosen.
     */
    String queryKind = "9";
    private int longitude;
    private int latitude;
    /**
     * Id of the chosen type tag. 0 is the id of the prepended 全部 entry and means no type filter.
     */
    private int typeId;
    /**
     * Id of the chosen variety child tag. It is reset to 0 when the 全部 parent entry is tapped.
     */
    private int varietyId;
    private int category;//6品种 7类型
    private int mode = 500;//500种植大类；501养殖大类；200种植品种；201养殖品种

    /**
     * Reloads page 1 every time the fragment resumes, so returning from another screen bumps
     * listRequests and drops any older reply.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestList(true);
    }

    @OnClick({R.id.img_intelligent_q_a_fragment_local_question, R.id.ll_area_fragment_local_question,
            R.id.ll_varieties_fragment_local_question, R.id.ll_type_fragment_local_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_intelligent_q_a_fragment_local_question:
                startActivity(new Intent(context, IntelligentQuestionAnswerActivity.class));
                break;
            case R.id.ll_area_fragment_local_question:
                areaPopup.showAsDropDown(mTvArea);
                break;
            case R.id.ll_type_fragment_local_question:
                // Category 7 with mode 500 makes the loadData3 reply fill typeItems, the plant
                // category list.
                category = 7;
                mode = 500;
                loadData3();
                typePopup.update();
                ((RadioButton) typeGroup.getChildAt(0)).setChecked(true);
                typePopup.showAsDropDown(mTvType);
                break;
            case R.id.ll_varieties_fragment_local_question:
                // Category 6 with mode 200 makes the reply land in varietyItems. That case then
                // chains a child fetch for the first real parent.
                category = 6;
                mode = 200;
                loadData3();
                varietyPopup.update();
                ((RadioButton) varietyGroup.getChildAt(0)).setChecked(true);
                varietyPopup.showAsDropDown(mTvVarieties);
                break;
            default:
                break;
        }
    }

    /**
     * Built once in initPopups; its content views are wired up in the onShow callback.
     */
    private CustomPopupWindow2 varietyPopup;
    private CustomPopupWindow2 typePopup;

    /**
     * Plain PopupWindow with two rows; row 0 selects nationwide and row 1 selects local.
     */
    private PopupWindow areaPopup;
    /**
     * Sent with each list request. It is cleared to null for the nationwide choice and restored to
     * this value for the local choice.
     */
    private String regionCode = "4418";

    /**
     * Builds all three popups. It runs from initView after the cache has been drawn, so it must
     * precede any click that shows a popup.
     */
    private void initPopups() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_expert_library_major, null, false);
        areaPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = view.findViewById(R.id.lv_pop_expert_library_major);
        ChoiceTypeAdapter choiceTypeAdapter = new ChoiceTypeAdapter(getActivity());
        areaPopup.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        listView.setAdapter(choiceTypeAdapter);
        areaPopup.setTouchable(true);
        areaPopup.setOutsideTouchable(true);
        List<String> data = new ArrayList<>();
        data.add("全国");
        data.add("本地");
        choiceTypeAdapter.setItems(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both branches overwrite queryKind even when a type or variety is selected, while
                // typeId and varietyId keep their values for the next request.
                if (position == 0) {
                    queryKind = "0";//全国
                    mTvArea.setText("全国");
                    regionCode = null;
                } else {
                    queryKind = "9";//本地
                    regionCode = "4418";
                    mTvArea.setText("本地");
                }
                // Refreshes from page 1 so the list matches the new area before the popup closes.
                requestList(true);
                areaPopup.dismiss();
            }
        });
        //类型弹窗
        typePopup = new CustomPopupWindow2.Builder(context)
                .setContentLayoutId(R.layout.pop_question_type)
                .setOutsideTouchable(true)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnPopupShowListener(new CustomPopupWindow2.OnPopupShowListener() {
                    @Override
                    public void onShow(View contentView, int size) {
                        // Stored in a field because onViewClicked checks its first child every
                        // time the popup opens.
                        typeGroup = contentView.findViewById(R.id.rg_pop_question_type);
                        RecyclerView rv = contentView.findViewById(R.id.rv_pop_question_type);
                        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        rv.addItemDecoration(new DividerItemDecoration(context, 1));
                        typeAdapter = new ItemRvQuestionTypeAdapter(context);
                        rv.setAdapter(typeAdapter);
                        typeAdapter.setOnItemClickListener(new ItemRvQuestionTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // mode tells which list the tapped position indexes: 500 means
                                // typeItems and 501 means typeSubItems. For any other value, such
                                // as a parent tag id left by the variety popup, no filter changes,
                                // yet a refresh still runs.
                                switch (mode) {
                                    case 500:
                                        SearchTypeBean searchTypeBean = typeItems.get(position);
                                        typeId = searchTypeBean.getId();
                                        // Id 0 is the 全部 entry. queryKind falls back to "9" only
                                        // when no variety is chosen; otherwise it keeps the
                                        // variety's "15". For example, with varietyId 12, tapping
                                        // 全部 sets typeId to 0 and leaves queryKind at "15".
                                        if (typeId == 0) {
                                            if (varietyId == 0){
                                                queryKind = "9";//本地
                                            }
                                            mTvType.setText("类型");
                                        } else {
                                            //类型选择了具体某个类型
                                            queryKind = "15";
                                            mTvType.setText(searchTypeBean.getName());
                                        }
                                        break;
                                    case 501:
                                        // The cultivation tab mirrors the plant tab but reads the
                                        // list filled by mode 501.
                                        searchTypeBean = typeSubItems.get(position);
                                        typeId = searchTypeBean.getId();
                                        if (typeId == 0) {
                                            if (varietyId == 0){
                                                queryKind = "9";//本地
                                            }
                                            mTvType.setText("类型");
                                        } else {
                                            //类型选择了具体某个类型
                                            queryKind = "15";
                                            mTvType.setText(searchTypeBean.getName());
                                        }
                                        break;
                                }
                                requestList(true);
                                typePopup.dismiss();
                            }
                        });
                        // A tab switch sets mode first, so a fetch started here is routed to the
                        // matching list. It refetches only when that list is still empty;
                        // otherwise it reuses what an earlier reply stored.
                        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                switch (checkedId) {
                                    case R.id.rb_plant_pop_question_type:
                                        mode = 500;
                                        if (typeItems == null || typeItems.size() == 0) {
                                            //初始化所有的大类数据
                                            loadData3();
                                        } else {
                                            typeAdapter.setTypes(typeItems);
                                        }
                                        break;
                                    case R.id.rb_cultivation_pop_question_type:
                                        mode = 501;
                                        if (typeSubItems == null || typeSubItems.size() == 0) {
                                            //初始化所有的大类数据
                                            loadData3();
                                        } else {
                                            typeAdapter.setTypes(typeSubItems);
                                        }
                                        break;
                                }
                            }
                        });
                    }
                })
                .build();
        //品种弹窗
        varietyPopup = new CustomPopupWindow2.Builder(context)
                .setContentLayoutId(R.layout.pop_question_variety)
                .setOutsideTouchable(true)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnPopupShowListener(new CustomPopupWindow2.OnPopupShowListener() {
                    @Override
                    public void onShow(View contentView, int size) {
                        varietyGroup = contentView.findViewById(R.id.rg_pop_question_variety);
                        RecyclerView rvParent = contentView.findViewById(R.id.rv_parent_pop_question_variety);
                        RecyclerView rvChild = contentView.findViewById(R.id.rv_child_pop_question_variety);
                        rvParent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        rvParent.addItemDecoration(new DividerItemDecoration(context, 1));
                        varietyParentAdapter = new ItemRvQuestionVarietyParentAdapter(context);
                        rvParent.setAdapter(varietyParentAdapter);
                        // Child tags are laid out in three vertical columns next to the parent
                        // list.
                        rvChild.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                        rvChild.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                // The spacing is DensityUtils.dp2px of 5. With spacing 10, column
                                // 0 gets left 10 and right 5, while columns 1 and 2 both get left
                                // 5 and right 10. Every cell gets top 10.
                                int spacing = DensityUtils.dp2px(context, 5.0F);
                                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                                outRect.top = spacing;
                                if (spanIndex == 0) {
                                    outRect.left = spacing;
                                    outRect.right = spacing / 2;
                                } else {
                                    outRect.right = spacing;
                                    outRect.left = spacing / 2;
                                }
                            }
                        });
                        varietyChildAdapter = new ItemRvQuestionVarietyChildAdapter(context);
                        rvChild.setAdapter(varietyChildAdapter);
                        varietyParentAdapter.setOnItemClickListener(new ItemRvQuestionVarietyParentAdapter.OnBeanClickListener() {
                            @Override
                            public void onBeanClick(View v, SearchTypeBean bean) {
                                // After this line mode holds a parent tag id rather than a
                                // category code. It stays that way until a tab or popup click sets
                                // a code again, so a fetch here lands in loadData3's default
                                // branch and fills varietyChildItems.
                                mode = bean.getId();
                                if (mode != 0) {
                                    loadData3();
                                } else {
                                    // The 全部 parent has id 0. Tapping it drops the variety filter
                                    // and refreshes at once. queryKind returns to "9" only when no
                                    // type is chosen.
                                    if (typeId == 0) {
                                        //全部
                                        queryKind = "9";//本地
                                    }
                                    varietyId = 0;
                                    mTvVarieties.setText("品种");
                                    varietyPopup.dismiss();
                                    requestList(true);
                                }
                            }
                        });
                        varietyChildAdapter.setOnItemClickListener(new ItemRvQuestionVarietyChildAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // The bounds check ignores taps on positions beyond the current
                                // child list.
                                if (varietyChildItems != null && varietyChildItems.size() > position) {
                                    SearchTypeBean searchTypeBean = varietyChildItems.get(position);
                                    //品种选择具体某个品种
                                    varietyId = searchTypeBean.getId();
                                    mTvVarieties.setText(searchTypeBean.getName());
                                    // "15" marks a query for a specific tag; it is the same value
                                    // the type popup sets.
                                    queryKind = "15";
                                    requestList(true);
                                    varietyPopup.dismiss();
                                }
                            }
                        });
                        varietyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // A tab switch shows that tab's stored parents and reloads
                                // children for any parent flagged checked. A checked 全部 (id 0)
                                // empties the child grid instead of fetching. The flag is set by
                                // loadData3 on the first real parent.
                                switch (checkedId) {
                                    case R.id.rb_plant_pop_question_variety:
                                        mode = 200;
                                        if (varietyItems == null || varietyItems.size() == 0) {
                                            //初始化所有种植品种的大类数据
                                            loadData3();
                                        } else {
                                            varietyParentAdapter.setTypes(varietyItems);
                                            for (SearchTypeBean searchTypeBean : varietyItems) {
                                                if (searchTypeBean.isChecked()) {
                                                    mode = searchTypeBean.getId();
                                                    if (mode != 0) {
                                                        loadData3();
                                                    } else {
                                                        varietyChildItems.clear();
                                                        varietyChildAdapter.setTypes(varietyChildItems);
                                                    }
                                                }
                                            }

                                        }
                                        break;
                                    case R.id.rb_cultivation_pop_question_variety:
                                        // Cultivation varieties use mode 201 and varietySubItems,
                                        // following the same steps as the plant tab above.
                                        mode = 201;
                                        if (varietySubItems == null || varietySubItems.size() == 0) {
                                            loadData3();
                                        } else {
                                            varietyParentAdapter.setTypes(varietySubItems);
                                            for (SearchTypeBean searchTypeBean : varietySubItems) {
                                                if (searchTypeBean.isChecked()) {
                                                    mode = searchTypeBean.getId();
                                                    if (mode != 0) {
                                                        loadData3();
                                                    } else {
                                                        varietyChildItems.clear();
                                                        varietyChildAdapter.setTypes(varietyChildItems);
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                }
                            }
                        });
                    }
                })
                .build();
    }

    private RadioGroup typeGroup;
    private RadioGroup varietyGroup;
    /**
     * Plant categories for the type popup. Once loaded, index 0 is the 全部 entry with id 0,
     * followed by the server list.
     */
    private List<SearchTypeBean> typeItems = new ArrayList<>();
    /**
     * Cultivation categories, filled by a mode 501 reply with the same 全部 entry at index 0.
     */
    private List<SearchTypeBean> typeSubItems = new ArrayList<>();
    /**
     * Plant variety parents from a mode 200 reply, with 全部 at index 0.
     */
    private List<SearchTypeBean> varietyItems = new ArrayList<>();
    /**
     * Cultivation variety parents from a mode 201 reply, with 全部 at index 0.
     */
    private List<SearchTypeBean> varietySubItems = new ArrayList<>();
    private ItemRvQuestionVarietyParentAdapter varietyParentAdapter;
    private ItemRvQuestionVarietyChildAdapter varietyChildAdapter;
    /**
     * Children of the selected parent. Unlike the parent lists, no 全部 entry is added; each child
     * reply replaces the whole content.
     */
    private List<SearchTypeBean> varietyChildItems = new ArrayList<>();

    /**
     * Fetches tag lists for the current category and mode. The answer is routed by the value of
     * mode when it was sent. Failures, empty bodies, unparsable JSON and
     * empty lists leave every list as it was.
     */
    public void loadData3() {
        // Captured because mode can change before the reply comes back. For example, case 200
        // below sets mode to a parent id and fires another request while this one is being
        // handled.
        final int sentMode = mode;
        ServerApi.getTagsByParent(context, String.valueOf(category), String.valueOf(mode), "",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body is ignored, as is an onError call, so the popup keeps
                        // showing whatever it had.
                        if (TextUtils.isEmpty(response)) return;
                        List<SearchTypeBean> r = null;
                        // A parse failure only prints the stack trace; r stays null and the size
                        // check below skips all changes.
                        try {
                            r = JsonUtil.jsonToList(response, new TypeToken<List<SearchTypeBean>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (r != null && r.size() != 0) {
                            switch (sentMode) {
                                // A non-empty reply guarantees index 1 exists. For example, a
                                // reply of [A id 31, B id 32] gives [全部 0, A, B]; A is flagged
                                // checked, mode becomes 31, and a second loadData3 fetches A's
                                // children.
                                case 200:
                                    if (varietyItems != null) {
                                        varietyItems.clear();
                                        SearchTypeBean searchTypeBean = new SearchTypeBean();
                                        searchTypeBean.setId(0);
                                        searchTypeBean.setName("全部");
                                        varietyItems.add(searchTypeBean);
                                        varietyItems.addAll(r);
                                    }
                                    // The adapter exists only after the variety popup has been
                                    // shown. Before that, the list is stored but no parent is
                                    // preselected and no child fetch follows.
                                    if (varietyParentAdapter != null) {
                                        varietyParentAdapter.setTypes(varietyItems);
                                        SearchTypeBean searchTypeBean = varietyItems.get(1);
                                        mode = searchTypeBean.getId();
                                        searchTypeBean.setChecked(true);
                                        loadData3();
                                    }
                                    break;
                                case 201:
                                    if (varietySubItems != null) {
                                        varietySubItems.clear();
                                        SearchTypeBean searchTypeBean = new SearchTypeBean();
                                        searchTypeBean.setId(0);
                                        searchTypeBean.setName("全部");
                                        varietySubItems.add(searchTypeBean);
                                        varietySubItems.addAll(r);
                                    }
                                    if (varietyParentAdapter != null) {
                                        varietyParentAdapter.setTypes(varietySubItems);
                                        SearchTypeBean searchTypeBean = varietySubItems.get(1);
                                        mode = searchTypeBean.getId();
                                        searchTypeBean.setChecked(true);
                                        loadData3();
                                    }
                                    break;
                                // The type lists end here: there is no second level, so no chained
                                // fetch follows.
                                case 500:
                                    if (typeItems != null) {
                                        typeItems.clear();
                                        SearchTypeBean searchTypeBean = new SearchTypeBean();
                                        searchTypeBean.setId(0);
                                        searchTypeBean.setName("全部");
                                        typeItems.add(searchTypeBean);
                                        typeItems.addAll(r);
                                    }
                                    if (typeAdapter != null) {
                                        typeAdapter.setTypes(typeItems);
                                    }
                                    break;
                                case 501:
                                    if (typeSubItems != null) {
                                        typeSubItems.clear();
                                        SearchTypeBean searchTypeBean = new SearchTypeBean();
                                        searchTypeBean.setId(0);
                                        searchTypeBean.setName("全部");
                                        typeSubItems.add(searchTypeBean);
                                        typeSubItems.addAll(r);
                                    }
                                    if (typeAdapter != null) {
                                        typeAdapter.setTypes(typeSubItems);
                                    }
                                    break;
                                // Reached for any sentMode that is not one of the four category
                                // codes, which in practice is a parent tag id.
                                default:
                                    if (varietyChildItems != null) {
                                        varietyChildItems.clear();
                                        varietyChildItems.addAll(r);
                                    }
                                    if (varietyChildAdapter != null) {
                                        varietyChildAdapter.setTypes(varietyChildItems);
                                    }
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 控制"当前没有数据"布局的显示或隐藏
     *
     * @param isEmpty true为显示"当前没有数据"的空布局view，false为隐藏
     */
    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            if (mLLEmpty != null) {
                mLLEmpty.setVisibility(View.VISIBLE);
            }
            if (mRv != null) {
                mRv.setVisibility(View.GONE);
            }
        } else {
            if (mLLEmpty != null) {
                mLLEmpty.setVisibility(View.GONE);
            }
            if (mRv != null) {
                mRv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(context, 1));
        // Created only once per fragment instance, so a rebuilt view reattaches the same adapter
        // with its rows.
        if (mItemRvQAAdapter == null) mItemRvQAAdapter = new ItemRvQAAdapter(context);
        mRv.setAdapter(mItemRvQAAdapter);
        mRefresh.setDragRate(0.5F);
        mRefresh.setHeaderHeight(50.0F);
        // onLoadMore loads the next page unless a request is already in flight; onRefresh reloads from page 1.
        mRefresh.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!loading) requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh runs even while loading is set. Its higher request number then makes
                // any load-more reply still in flight get dropped.
                requestList(true);
            }
        });
        //上拉加载
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                int lastItemPosition = 0;

                // mRv was given a LinearLayoutManager above, so this branch is the one that runs.
                if (layoutManager instanceof LinearLayoutManager) {
                    lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    Log.e("LocalQuestionFragment", "lastItemPosition:" + lastItemPosition);

                    //根据lastItemPosition和itemCount之间的关系可以判断是否滑动到底部
                    if (lastItemPosition == mResultBeans.size() - 2) {
                        if (!loading) {
                            requestList(false);
                            Log.e("LocalQuestionFragment", "mResultBeans.size():" + mResultBeans.size());
                        }
                    }
                }
            }
        });
        accountId = SpUtils.getInt("accountId", -1);
        cache = CacheManager.get(MyApplication.getInstance());
        //获取缓存
        String cacheMsg = cache.getAsString("localQuestion");
        if (!TextUtils.isEmpty(cacheMsg)) {
            handleListResult(cacheMsg, true);
        }
        // Runs after the cache is drawn, so the popups exist before any click can reach
        // onViewClicked.
        initPopups();
    }

    private void requestList(final boolean refresh) {
        loading = true;
        // Number of this request. The callbacks compare it to listRequests to tell whether a newer
        // request has been sent since.
        final int sent = ++listRequests;
        // A refresh asks for page 1 with last id 0. A load-more sends the current page and
        // lastItemId. The account id is read fresh from SpUtils with -1 as the default.
        ServerApi.getQuestionListFull(getActivity(), refresh ? 1 : page, sortField, "" + longitude, "" + latitude,
                "" + SpUtils.getInt("accountId", -1), queryKind, "", refresh ? 0 : lastItemId, "", typeId,
                varietyId, regionCode, new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the newest request clears loading, so an older failure cannot
                        // reopen load-more while a newer request is pending.
                        if (sent == listRequests) loading = false;
                        // The header or footer animation is ended for every failure, including
                        // those of older requests, and a failed refresh is marked unsuccessful.
                        if (mRefresh != null) {
                            if (refresh) {
                                mRefresh.finishRefresh(0, false);
                            } else {
                                mRefresh.finishLoadMore(0);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicators are stopped even for replies that have been overtaken;
                        // only the data handling below is skipped for them.
                        if (mRefresh != null) {
                            if (refresh) {
                                mRefresh.finishRefresh(0, true);
                            } else {
                                mRefresh.finishLoadMore(0);
                            }
                        }
                        if (sent == listRequests) handleListResult(response, refresh);
                    }
                });
    }

    private void handleListResult(String responseMsg, boolean refresh) {
        // A null parse result is treated like an empty list in the branches below.
        NJHomeMineListBean beans = JsonUtil.fromJson(responseMsg, NJHomeMineListBean.class);
        if (null != beans) {
            List<NJHomeMineListBean.ResultBean> resultBeans = beans.getResult();
            if (null != resultBeans && resultBeans.size() > 0) {
                showEmptyView(false);
                // For example, a refresh with rows sets page to 2, and a load-more of page 2 that
                // returns rows sets it to 3. An empty result leaves page unchanged, so the next
                // load-more asks for the same page again.
                page = (refresh ? 1 : page) + 1;
                if (refresh) {
                    mResultBeans.clear();
                    // The cache is replaced only by a refresh that returns rows. Empty refreshes
                    // and load-more pages leave the stored first page as it was.
                    if (cache != null) {
                        if (!TextUtils.isEmpty(cache.getAsString("localQuestion"))) {
                            cache.remove("localQuestion");
                        }
                        cache.put("localQuestion", responseMsg);
                    }
                }
                mResultBeans.addAll(resultBeans);
                int itemCount = 0;
                if (refresh) {
                    // topCount comes only from a refresh response; on a load-more, itemCount stays
                    // 0.
                    itemCount = beans.getTopCount();
                    mItemRvQAAdapter.setTopCount(itemCount);
                }
                if (null != mResultBeans && mResultBeans.size() > itemCount) {
                    // After a refresh with topCount 3 and ten rows, lastItemId is the id at index
                    // 3. After a load-more, itemCount is 0, so it is the id at index 0.
                    lastItemId = mResultBeans.get(itemCount).getId();
                }
                if (null != mItemRvQAAdapter) {
                    // The second argument is 0 on a refresh and the number of newly appended rows
                    // on a load-more.
                    mItemRvQAAdapter.setData(mResultBeans, refresh ? 0 : resultBeans.size());
                }
            } else {
                // An empty refresh shows the empty view but leaves mResultBeans and the adapter's
                // data untouched.
                if (refresh) {
                    showEmptyView(true);
                    ToastUtil.showLong(context, "暂无数据");
                } else {
                    ToastUtil.showLong(context, "没有更多数据了");
                }
            }
        } else {
            if (refresh) {
                showEmptyView(true);
                ToastUtil.showLong(context, "暂无数据");
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
        }
        // Reached on every path, including the cached render in initView. This is what re-enables
        // both load-more triggers.
        loading = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_question;
    }
}
