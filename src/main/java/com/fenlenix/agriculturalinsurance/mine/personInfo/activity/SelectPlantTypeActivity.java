/*
 * Shows crop type tags fetched from the server and lets the user tick one or several, then returns
 * the ticked beans and their integer ids to the caller. onCreate adjusts the type read from the
 * intent, fills selectedIds from a comma-separated jobid extra, builds the list and starts the
 * request. The response hands the parsed list to the adapter. Row clicks keep the ListView's
 * checked positions and selectedIds in step, and getView re-ticks rows whose ids are in
 * selectedIds as they are drawn. The title bar's commit button reads the checked positions back
 * into the result.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.mine.personInfo.bean.PlantTypeBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 类描述：选择农作物种类
 */
public class SelectPlantTypeActivity extends AppCompatActivity {
    public static final int REQUEST_CODE_SELECT_PLANT = 100;
    public static final int REQUEST_CODE_CONFIRM = 100;

    @BindView(R.id.tb_title)
    CustomTitleBar mTitleBar;
    @BindView(R.id.lv_community_list)
    ListView mListView;
    private PlantTypeAdapter plantTypeAdapter;

    private String typeId;


    private String parentTypeId;
    /**
     * Starts empty so the adapter can be built before any data arrives, and is later replaced by
     * the parsed server list, whose indexes match ListView positions.
     */
    private List<PlantTypeBean> plantTypes = new ArrayList<>();

    /**
     * String ids that are currently ticked, compared after trim against each bean's id and used to
     * re-tick rows when they are drawn.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private String jobId;
    private List<String> selectedJobIds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_planttype);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        typeId = intent.getStringExtra("typeid");
        jobId = intent.getStringExtra("jobid");
        // A type ending in 3 is queried as type 3 under parent 2, so "13" becomes "3". Exactly "2"
        // gets parent 1. Any other type keeps its value and leaves parentTypeId null.
        if (typeId.endsWith("3")) {
            typeId = "3";
            parentTypeId = "2";
        } else if (typeId.equals("2")) {
            typeId = "2";
            parentTypeId = "1";
        }
        String title = intent.getStringExtra("title");

        // A jobid of "5,7" puts "5" and "7" into selectedIds, so those rows come up ticked once
        // the list loads.
        if (!TextUtils.isEmpty(jobId)) {
            selectedJobIds = Arrays.asList(jobId.split(","));
            selectedIds = new ArrayList<>(selectedJobIds);
        }

        mTitleBar.setTitle(title);
        // initView must run before loadPlantTypes, because the response handler calls setItems on
        // the adapter that initView creates.
        initView();
        loadPlantTypes();
    }

    private void initView() {
        //选择方式，4时为单选，其余为多选
        if (typeId.equals("4")) {
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        plantTypeAdapter = new PlantTypeAdapter(plantTypes);
        mListView.setAdapter(plantTypeAdapter);
        mTitleBar.getCommit().setText("确定");
        mTitleBar.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks the loaded list by index and keeps the rows the ListView reports as
                // checked. With nothing ticked, the result is still RESULT_OK but carries no
                // extras.
                SparseBooleanArray checkedItemPositions = mListView.getCheckedItemPositions();
                ArrayList<PlantTypeBean> selectList = new ArrayList<>();
                ArrayList<Integer> selectIdList = new ArrayList<>();
                Intent intent1 = new Intent();
                for (int i = 0; i < plantTypes.size(); i++) {
                    if (checkedItemPositions.get(i)) {
                        selectList.add(plantTypes.get(i));
                        selectIdList.add(plantTypes.get(i).getId());
                    }
                }
                if (null != checkedItemPositions && selectList.size() > 0) {
                    intent1.putParcelableArrayListExtra("PlantTypeBeans", selectList);
                    intent1.putIntegerArrayListExtra("PlantTypeIds", selectIdList);
                }
                setResult(RESULT_OK, intent1);
                SelectPlantTypeActivity.this.finish();
            }
        });
        // Back finishes without setResult, so the caller receives the default cancelled result.
        mTitleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectPlantTypeActivity.this.finish();
            }
        });
    }

    private void loadPlantTypes() {
        ServerApi.getTagsByType(this, typeId, parentTypeId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body or an empty parsed list leaves the current list and its ticks
                // unchanged.
                if (TextUtils.isEmpty(response))
                    return;
                List<PlantTypeBean> parsed = new Gson().fromJson(response, new TypeToken<List<PlantTypeBean>>() {
                }.getType());
                if (null == parsed || parsed.size() == 0)
                    return;
                // plantTypes is reassigned along with the adapter's items so the commit handler
                // indexes the same list the rows show.
                plantTypes = parsed;
                plantTypeAdapter.setItems(plantTypes);
            }
        });
    }

    class PlantTypeAdapter extends BaseAdapter {
        private List<PlantTypeBean> items;

        PlantTypeAdapter(List<PlantTypeBean> items) {
            this.items = items;
        }

        public void setItems(List<PlantTypeBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PlantTypeBean plantType = items.get(position);
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag. A new row is inflated and bound
            // once.
            if (null == convertView) {
                convertView = View.inflate(parent.getContext(), R.layout.itme_checkplant_type, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvType.setText(plantType.getName());
            //判断，如果selectedIds中包含当前id，则设置为选中状态
            for (int i = 0; i < selectedIds.size(); i++) {
                if (selectedIds.get(i).trim().equals((plantType.getId() + "").trim())) {
                    mListView.setItemChecked(position, true);
                    holder.tvType.setChecked(true);
                    break;
                }
            }
            // Sets the row's tick from the ListView's state, so a recycled view does not keep the
            // tick of the row it showed before.
            updateCheckState(position, holder.tvType);
            final ViewHolder finalHolder = holder;
            holder.tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking a ticked row unticks it and drops its id. Clicking an unticked row
                    // adds its id, first clearing all ids in single-choice mode so that only one
                    // remains.
                    if (mListView.isItemChecked(position)) {
                        mListView.setItemChecked(position, false);
                        selectedIds.remove((plantType.getId() + "").trim());
                        finalHolder.tvType.setChecked(false);
                    } else {
                        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
                            selectedIds.clear();
                        }
                        selectedIds.add((plantType.getId() + "").trim());
                        mListView.setItemChecked(position, true);
                        finalHolder.tvType.setChecked(true);
                        // Redraws every row so that, in single-choice mode, the previously ticked
                        // row's view loses its tick.
                        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Copies the ListView's checked state for this position onto the given CheckedTextView.
         */
        private void updateCheckState(int position, CheckedTextView convertView) {
            if (mListView.isItemChecked(position)) {
                convertView.setChecked(true);
            } else {
                convertView.setChecked(false);
            }
        }

        class ViewHolder {
            @BindView(R.id.check)
            CheckedTextView tvType;

            /**
             * Fills tvType through ButterKnife's generated binding for this holder.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
