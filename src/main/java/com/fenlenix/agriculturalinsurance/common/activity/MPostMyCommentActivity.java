/*
 * Posts the user's comment for one content item and, when the server accepts it, hands the `href`
 * back to the caller and closes. `onCreate` reads `sourceid` and `href` from the intent extras and
 * `accountId` from `SpUtils` before binding listeners, so the commit handler always sees these
 * values. The commit click trims the text and stops at a toast if it is empty. Otherwise
 * `submitComment` sends the account, source, fixed table name and text, and inspects the JSON
 * `status` of the reply.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiUrls2;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论
 */
public class MPostMyCommentActivity extends Activity {

    private CustomTitleBar titleBar;
    private EditText contentEdit;
    private TextView commitButton;
    private String content;
    private int accountId;
    private int sourceId;
    private String href;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postmycomment);
        findViews();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras bundle is used without a null check, so this screen must be started with
        // extras. `MainContentActivity` sends only `sourceid`, which leaves `href` at its ""
        // default.
        sourceId = bundle.getInt("sourceid", 0);
        href = bundle.getString("href", "");
        accountId = SpUtils.getInt("accountId", 0);
        bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发表评论界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发表评论界面");
        MobclickAgent.onResume(this);
    }

    private void bindListeners() {
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field rather than a local because `submitComment` reads `content` when
                // it builds the request.
                content = contentEdit.getText().toString().trim();
                if (content.equals("")) {
                    ToastUtil.showLong(MPostMyCommentActivity.this, "评论内容不能为空！");
                } else {
                    System.out.println("评论的内容是"+accountId+"---"+sourceId+"--"+content);
                    submitComment();
                }
            }
        });
    }

    private void findViews() {
        contentEdit = (EditText) findViewById(R.id.editText);
        titleBar = (CustomTitleBar) findViewById(R.id.main_title);
        commitButton = (TextView) findViewById(R.id.commit);
    }

    private void submitComment() {
        OkHttpUtils.post().url(ApiUrls2.ADD_COMMENT).addParams("accountid", accountId + "").addParams("sourceid", sourceId + "")
                .addParams("sourcetable", "base_infos")
                .addParams("content", content).build().execute(new StringCallback() {
            // Starts at 0 for each request. If parsing fails or `status` is missing, it stays 0
            // and neither the success toast nor `finish` runs.
            private int status;

            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                // On a network failure the screen stays open with the typed text intact, so the
                // user can tap commit again.
                Toast.makeText(MPostMyCommentActivity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String arg0, int arg1) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0);
                    // `get` throws `JSONException` when the key is absent. The catch below
                    // swallows it, and the check that follows then sees the default 0.
                    status = (Integer) jsonObject.get("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (status == 200) {
                    Toast.makeText(MPostMyCommentActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("href", href);
                    // Result code 1 carries the `href` back only to an activity that started this
                    // screen for a result.
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }
}
