/*
 * Shows a two-level category picker. Categories are fetched by parent id; the list holds level one
 * and the grid holds level two. Selecting an entry either loads the children of a level-one entry,
 * hands the choice to a registered listener, or sets an activity result and closes the activity.
 * The behaviour depends on the flag, ismore and isGroup arguments read in initView. In
 * multi-select mode, already-selected types are matched against each loaded list so the adapters
 * can show them as checked. updateChecked lets the host resync those checks after a removal.
 */
package com.fenlenix.agriculturalinsurance.home.qa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SearchTypeUtil;
import com.fenlenix.agriculturalinsurance.home.qa.adapter.SearchTypeOneAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchTypeFragment extends BaseFragment implements SearchTypeOneAdapter.OnTypeSelectedListener {
    private static final String TAG = SearchTypeFragment.class.getSimpleName();
    @BindView(R.id.type)
    ListView list;
    @BindView(R.id.type2)
    GridView grid;
    /**
     * typeIndex and level are never read in this class.
     */
    private int typeIndex;
    private int parentId;
    private int selectedParentId;
    private int requestType;
    private int flag;
    private int level;
    private List<SearchTypeBean> oneLevelTypes;
    private List<SearchTypeBean> twoLevelTypes;
    private SearchTypeOneAdapter levelOneAdapter;
    private SearchTypeOneAdapter levelTwoAdapter;

    /**
     * Types chosen before the picker opened, from the typeid argument. In multi-select mode, each
     * loaded level is intersected with this list to decide which entries show as checked.
     */
    private ArrayList<SearchTypeBean> selectedTypes;

    /**
     * These values match the result codes passed to setResult below: 0 for a level-one choice or
     * flag 0, and 1 for a level-two choice with flag 1.
     */
    public static final int RESULT_TYPE_FIRST = 0;
    public static final int RESULT_TYPE_SECOND = 1;
    public OnTypeSelectListener listener;
    private boolean isMore;
    private ArrayList<SearchTypeBean> checkedTwoLevel = new ArrayList<>();
    private ArrayList<SearchTypeBean> checkedOneLevel = new ArrayList<>();
    /**
     * Ensures the first level-one response also loads the children of its first entry, but only
     * once, so later level-one reloads do not reset the grid.
     */
    private boolean autoSelectFirst = true;
    private boolean isGroup = false;

    /**
     * 按父id请求类别，type为1时加载一级类别，为2时加载二级类别
     */
    public void requestTypes(int parentId, final int type) {
        // The request kind sent to the server is the requestType field set from flag, not the type
        // argument; type only decides which list the response fills.
        ServerApi.getTagsByParent(getActivity(), (requestType) + "",
                parentId + "", "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "gettype_error" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        // A level-one response that fails to parse or is empty stops here. This
                        // leaves the adapters untouched and skips the automatic child request.
                        if (type == 1) {
                            try {
                                oneLevelTypes = JsonUtil.jsonToList(response,
                                        new TypeToken<List<SearchTypeBean>>() {
                                        }.getType());
                            } catch (Exception ex) {
                            }
                            if (oneLevelTypes == null || oneLevelTypes.size() < 1)
                                return;
                        } else if (type == 2) {
                            twoLevelTypes = JsonUtil.jsonToList(response,
                                    new TypeToken<List<SearchTypeBean>>() {
                                    }.getType());
                        }
                        if (type == 1) {
                            if (isMore && oneLevelTypes != null) {
                                checkedOneLevel = SearchTypeUtil.intersect(selectedTypes, oneLevelTypes);
                            }
                            // Every level-one load highlights row 0. For example, with flag 1 the
                            // first response shows the level-one list, selects row 0 and requests
                            // that entry's children with type 2 to fill the grid.
                            levelOneAdapter.setData(oneLevelTypes,checkedOneLevel);
                            levelOneAdapter.selectItem(0);
                            if (autoSelectFirst) {
                                requestTypes(oneLevelTypes.get(0).getId(), 2);
                                autoSelectFirst = false;
                            }
                        } else if (type == 2) {
                            if (isMore && oneLevelTypes != null) {
                                checkedTwoLevel = SearchTypeUtil.intersect(selectedTypes, twoLevelTypes);
                            }
                            levelTwoAdapter.setData(twoLevelTypes,checkedTwoLevel);
                        }
                    }
                });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        Bundle bundleData = getArguments();
        // getArguments must be non-null, since it is read without a check. Missing keys fall back
        // to -1 or false.
        parentId = bundleData.getInt("parentId", -1);
        flag = bundleData.getInt("flag", -1);
        isMore = bundleData.getBoolean("ismore", false);
        isGroup = bundleData.getBoolean("isGroup",false);
        selectedTypes = (ArrayList<SearchTypeBean>) bundleData.getSerializable("typeid");
        // flag 1 requests kind 6 and keeps the grid. flag 0 requests kind 7 and hides the grid, so
        // only level one is shown and choosing a row ends the pick. Any other flag leaves
        // requestType at 0.
        if (flag == 1) {
            requestType = 6;
        }
        if (flag == 0) {
            requestType = 7;
            grid.setVisibility(View.GONE);
        }
        Log.e(TAG, parentId + "parentId");

        // One adapter class serves both levels; the number passed in is the level it later reports
        // back through onTypeSelected.
        levelOneAdapter = new SearchTypeOneAdapter(getContext(),1);
        levelTwoAdapter = new SearchTypeOneAdapter(getContext(),2);
        levelTwoAdapter.setOnItemSelectListener(this);
        levelOneAdapter.setOnItemSelectListener(this);
        list.setAdapter(levelOneAdapter);
        grid.setAdapter(levelTwoAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestTypes(parentId, 1);
        initData();
    }

    @Override
    public void onTypeSelected(int position, int type) {
        if (type == 1) {
            if (list == null)
                return;
            // Records the parent id of the tapped level-one entry so that a later level-two result
            // can carry it as parentid.
            selectedParentId = oneLevelTypes.get(position).getParentid();
            levelOneAdapter.selectItem(position);
            // With flag 0, a level-one pick is final. Multi-select forwards it to the listener and
            // keeps the picker open; otherwise the result is set and the activity closes.
            if (flag == 0) {
                Intent intent = new Intent();
                intent.putExtra("type", oneLevelTypes.get(position));
                intent.putExtra("parentid", selectedParentId);
                getActivity().setResult(0, intent);
                if (isMore) {
                    listener.onTypeSelected(oneLevelTypes.get(position));
                } else {
                    getActivity().finish();
                }
            } else {
                // With the grid in use, a level-one tap only reloads the grid with that entry's
                // children.
                requestTypes(oneLevelTypes.get(position).getId(), 2);
            }
        } else if (type == 2) {
            levelTwoAdapter.selectItem(position);
            // Multi-select and group mode both forward the pick without closing. Multi-select also
            // redraws the level-one list.
            if (isMore) {
                listener.onTypeSelected(twoLevelTypes.get(position));
                levelOneAdapter.notifyDataSetChanged();
            } else if(isGroup) {
                listener.onTypeSelected(twoLevelTypes.get(position));
            }else {
                Intent intent = new Intent();
                intent.putExtra("type", twoLevelTypes.get(position));
                intent.putExtra("parentid", selectedParentId);
                // The result code is 1 for flag 1 and 0 for flag 0. Any other flag sets no result
                // but still finishes the activity.
                if (flag == 1) {
                    getActivity().setResult(1, intent);
                } else if (flag == 0) {
                    getActivity().setResult(0, intent);
                }
                getActivity().finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchtype;
    }

    private void initData() {
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(SearchTypeBean type);
    }

    /**
     * The list passed in must be an ArrayList or null, because it is cast. If either the selection
     * or the level-two list is missing, only the selection is stored and nothing is redrawn.
     */
    public void updateChecked(List<SearchTypeBean> selectedTypes, SearchTypeBean cancelType) {
        this.selectedTypes = (ArrayList<SearchTypeBean>) selectedTypes;
        if (this.selectedTypes != null && this.twoLevelTypes != null) {
            ArrayList<SearchTypeBean> checkedTwoLevelTypes = SearchTypeUtil
                    .intersect(this.selectedTypes, twoLevelTypes);
            // Clears the checked flag on the first level-two entry whose id matches the removed
            // type, then rebuilds the grid from the recomputed intersection.
            if (cancelType != null) {
                for (int i = 0; i < twoLevelTypes.size(); i++) {
                    if (cancelType.getId() == twoLevelTypes.get(i).getId()) {
                        twoLevelTypes.get(i).setChecked(false);
                        break;
                    }
                }
            }
            levelTwoAdapter.setData(twoLevelTypes,checkedTwoLevelTypes);
        }
    }
}
