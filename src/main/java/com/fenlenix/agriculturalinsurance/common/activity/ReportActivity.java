/*
 * Lets the user report a piece of content. The target type and id come from whichever intent extra
 * is present, and the report categories are loaded asynchronously into a grid adapter that calls
 * onReportTypeSelected. The commit button sends the chosen category, the stored account id, the
 * target and the description, and closes the screen on status 200.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.adapter.ReportGVAdapter;
import com.fenlenix.agriculturalinsurance.common.bean.ReportTypeBean;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends AppCompatActivity implements ReportGVAdapter.OnReportTypeSelectedListener {
    private static final String TAG = "ReportActivity";
    @BindView(R.id.tb_title)
    CustomTitleBar tbTitle;
    @BindView(R.id.gridview)
    ATMyGridView gridview;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.txt_commit)
    TextView txtCommit;
    /**
     * Read from SpUtils with a default of 0 when nothing is stored, and sent as is.
     */
    private int accountId;

    private ReportGVAdapter adapter;
    /**
     * 0 means no category is chosen, so submitReport refuses until onReportTypeSelected stores a
     * nonzero id; a category whose id is 0 counts as unselected.
     */
    private int questionType;
    private String questionId;
    private String logId;
    private String nongqingId;
    private String answerId;
    private String targetId;
    private String targetType;
    private String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        adapter = new ReportGVAdapter(this);
        accountId =SpUtils.getInt("accountId",0);
        adapter.setListener(this);
        gridview.setAdapter(adapter);
        // Runs asynchronously, so the grid stays empty until the response arrives.
        loadReportTypes();
        questionId = getIntent().getStringExtra("questionid");
        logId = getIntent().getStringExtra("logId");
        nongqingId = getIntent().getStringExtra("nongqingId");
        // The extra key is matched exactly as spelled, so the sender must use the same string.
        answerId = getIntent().getStringExtra("anwserId");
        //问题
        if(!TextUtils.isEmpty(questionId)){
            targetType= "1";
            targetId = questionId;
        }
        //日志
        if(!TextUtils.isEmpty(logId)){
            targetType= "2";
            targetId = logId;
        }
        //农情
        if(!TextUtils.isEmpty(nongqingId)){
            targetType= "3";
            targetId = nongqingId;
        }
        //问题回答
        if(!TextUtils.isEmpty(answerId)){
            targetType= "1";
            targetId = answerId;
        }
        txtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
        tbTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void submitReport() {
        // Trimmed so that a description made only of spaces is rejected.
        content=editContent.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            Toast.makeText(ReportActivity.this, "请输入描述", Toast.LENGTH_SHORT).show();
            return;
        }
        if(questionType==0){
            Toast.makeText(ReportActivity.this, "请选择问题类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // A network error is only logged, so the user sees no feedback and can press commit again.
        ServerApi.addReport(this, questionType, accountId, targetId, targetType, content, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: "+e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: "+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getString throw when a key is missing; the catch only prints the
                    // trace, so no toast is shown.
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    if(status == 200){
                        Toast.makeText(ReportActivity.this, message, Toast.LENGTH_SHORT).show();
                        // The screen closes only on status 200; any other status shows the message
                        // and keeps the form for editing.
                        ReportActivity.this.finish();
                    }else {
                        Toast.makeText(ReportActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadReportTypes() {
        //请求网络，获取举报列表
        ServerApi.getReportTypeList(this, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: "+e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: "+response);
                        if(!TextUtils.isEmpty(response)){
                            // JsonUtil.fromJson returns a bean or null; a null result leaves the
                            // adapter's current list unchanged.
                            ReportTypeBean bean= JsonUtil.fromJson(response,ReportTypeBean.class);
                            if(bean!=null){
                                adapter.setReportTypes(bean.getResult());
                            }
                        }
                    }
                });
    }

    @Override
    public void onReportTypeSelected(int id) {
        questionType = id;
        Log.e(TAG, "onTypeChange: "+id );
    }
}
