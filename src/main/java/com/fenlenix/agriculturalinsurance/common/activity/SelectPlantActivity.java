/*
 * Shows a list of plant types fetched from the server and returns the one the user taps to the
 * caller. onCreate reads the type id and title from the intent, sets up the title bar and list
 * adapter, then requests the tags. The response is parsed from JSON into PlantTypeBean objects and
 * handed to the adapter, which redraws the list. Tapping a row puts that row's name and id into
 * the result intent with RESULT_OK and finishes the activity.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import java.util.List;

import okhttp3.Call;

public class SelectPlantActivity extends AppCompatActivity {

    public static final int SELECT_REQUEST_CODE = 100;
    public static final int SELECT_RESULT_CODE = 100;
    @BindView(R.id.tb_title)
    CustomTitleBar mTitleBar;
    @BindView(R.id.lv_community_list)
    ListView mListView;
    private PlantTypeAdapter adapter;
    private String typeId;
    private String title;
    private String typeName;
    private List<String> selectedNames;
    /**
     * Starts empty and is the same list object the adapter first receives, so getCount is 0 until
     * a non-empty response arrives.
     */
    private List<PlantTypeBean> plantTypes = new ArrayList<>();
    private ArrayList<String> typeNames = new ArrayList<>();
    /**
     * Never assigned in this class, so loadPlantTypes sends it as null.
     */
    private String typeKeyword;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_planttype);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        typeId = intent.getStringExtra("typeid");
        title = intent.getStringExtra("title");

        mTitleBar.setTitle(title);
        mTitleBar.setTitleRight("");

        // initView has to run before loadPlantTypes, because onResponse calls
        // adapter.setPlantTypes and adapter is created in initView.
        initView();
        loadPlantTypes();
    }

    private void initView() {

        adapter = new PlantTypeAdapter(plantTypes);
        mListView.setAdapter(adapter);

        mTitleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPlantActivity.this.finish();
            }
        });

    }

    private void loadPlantTypes() {
        ServerApi.getTagsByType(this, typeId, typeKeyword, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body, or a parsed list that is null or empty, leaves the adapter
                // showing the list it already holds.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                // Gson needs the TypeToken to keep the element type, so each entry becomes a
                // PlantTypeBean rather than a generic map.
                plantTypes = new Gson().fromJson(response, new TypeToken<List<PlantTypeBean>>(){}.getType());
                if (plantTypes == null || plantTypes.size() == 0) {
                    return;
                }
                adapter.setPlantTypes(plantTypes);
            }
        });
    }


    class PlantTypeAdapter extends BaseAdapter {


        private List<PlantTypeBean> plantTypes;

        PlantTypeAdapter(List<PlantTypeBean> plantTypes) {
            this.plantTypes = plantTypes;
        }


        public void setPlantTypes(List<PlantTypeBean> plantTypes) {
            this.plantTypes = plantTypes;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return plantTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return plantTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so the ids run from 0 to count minus 1.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PlantTypeBean plantType = plantTypes.get(position);
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, so inflation and view
            // lookup happen only for new rows.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_type1, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // The listener is set again on every call, recycled rows included, so it always
            // captures the bean for the current position rather than the one the row showed
            // before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("typename", plantType.getName());
                    intent.putExtra("typeid", plantType.getId());
                    // -1 is Activity.RESULT_OK; the caller receives the extras typename and
                    // typeid.
                    setResult(-1, intent);
                    finish();
                }
            });
            holder.tvType.setText(plantType.getName());
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.type1)
            TextView tvType;

            ViewHolder(View view) {
                // Binding through ButterKnife fills tvType from R.id.type1 in the inflated row
                // layout.
                ButterKnife.bind(this, view);
            }
        }
    }
}
