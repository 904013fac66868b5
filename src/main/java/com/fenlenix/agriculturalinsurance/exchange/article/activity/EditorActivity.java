/*
 * Lets a user pick one forum plate, type a title and body, and post them. initViews wires the
 * plate list and the back and commit buttons, loadData fills the plate list from the server, and
 * publish checks the input before sending it. The chosen plate is kept twice: as selectedPlate and
 * as the only entry in plates whose checked flag is set, which the adapter is redrawn with.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.exchange.article.adapter.PlateTypeAdapter;
import com.fenlenix.agriculturalinsurance.exchange.article.bean.ChoicePlateBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 发表文章：选择板块，填写标题和内容后发布，成功后以 RESULT_OK 返回，列表随之刷新
 */
public class EditorActivity extends BaseActivity {

    private CustomTitleBar titleBar;
    private EditText etTitle;
    private EditText etContent;
    private PlateTypeAdapter plateAdapter;
    /**
     * Replaced by the server's list in loadData; click positions index into this list, so it must
     * be the same list the adapter shows.
     */
    private List<ChoicePlateBean.ResultBean> plates = new ArrayList<>();
    private ChoicePlateBean.ResultBean selectedPlate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.title_activity_editor);
        etTitle = findViewById(R.id.et_title_activity_editor);
        etContent = findViewById(R.id.et_content_activity_editor);
        ListView lvPlate = findViewById(R.id.lv_plate_activity_editor);
        plateAdapter = new PlateTypeAdapter(this);
        lvPlate.setAdapter(plateAdapter);
        lvPlate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first keeps a single checked plate; the adapter is then
                // redrawn to show it.
                for (ChoicePlateBean.ResultBean plate : plates) {
                    plate.setChecked(false);
                }
                selectedPlate = plates.get(position);
                selectedPlate.setChecked(true);
                plateAdapter.notifyDataSetChanged();
            }
        });
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The account id saved in SpUtils is sent as text, "-1" when none is stored.
        ServerApi.getForums(this, SpUtils.getInt("accountId", -1) + "", "", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(EditorActivity.this, "板块加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                ChoicePlateBean bean = JsonUtil.fromJson(response, ChoicePlateBean.class);
                // A body that parses to null or has no result leaves the current list and any
                // selection untouched, with no message shown.
                if (bean != null && bean.getResult() != null) {
                    plates = bean.getResult();
                    plateAdapter.setPlates(plates);
                }
            }
        });
    }

    private void publish() {
        // Input is trimmed, so a title of only spaces counts as empty. Checks run plate, title,
        // content, and only the first failure is shown.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (selectedPlate == null) {
            ToastUtil.showShort(this, "请选择板块");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort(this, "请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(this, "请输入内容");
            return;
        }
        // The title bar stays disabled until either callback runs, and both callbacks re-enable
        // it.
        titleBar.setEnabled(false);
        ServerApi.publishThread(this, content, title, SpUtils.getInt("accountId", -1) + "",
                selectedPlate.getForumid() + "", selectedPlate.getIndustrytype() + "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        titleBar.setEnabled(true);
                        ToastUtil.showShort(EditorActivity.this, "发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        titleBar.setEnabled(true);
                        // Any response text containing "200" anywhere counts as success; anything
                        // else shows the failure toast and keeps the screen open.
                        if (response.contains("200")) {
                            ToastUtil.showShort(EditorActivity.this, "发布成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showShort(EditorActivity.this, "发布失败");
                        }
                    }
                });
    }
}
