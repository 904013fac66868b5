/*
 * Shows one service log as a centred dialog-style window. onCreate binds the views and sizes the
 * window, then init reads the log id from the intent and loadLogDetail fetches that log. The
 * request callback either fills the four text views from a TraLogBean whose status is 200 or shows
 * a failure toast and closes the screen. One ProgressDialog is shown before the request and
 * dismissed in the error path and at the end of the response path.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.home.log.bean.TraLogBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LogDialogActivity extends Activity {
	@BindView(R.id.txt_fuwuleixing)
	TextView txtFuwuleixing;
	@BindView(R.id.txt_fuwuchanye)
	TextView txtFuwuchanye;
	@BindView(R.id.txt_fuwuduixiang)
	TextView txtFuwuduixiang;
	@BindView(R.id.bbutton)
	TextView button;
	@BindView(R.id.txt_fuwuneirong)
	TextView txtFuwuneirong;
	private int logId;
	private static final String TAG = "LogDialogActivity";
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_dialog);
		ButterKnife.bind(this);
		// 设置Activity的属性
		// 获取窗口对象
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
		// Width is 80% of the default display's width, so 1080 px gives 864; height follows the
		// content, and the area behind the window is dimmed by half.
		lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		lp.alpha = 1f; // 透明度
		lp.dimAmount = 0.5f;
		// 设置Activity展示是的属性
		getWindow().setAttributes(lp);
		getWindow().setGravity(Gravity.CENTER);
		// init runs last because it uses the bound button and creates the progress dialog that
		// loadLogDetail shows.
		init();
	}
	private void init() {
		// A missing id extra falls back to 0, and that value is still sent to the server.
		logId = getIntent().getIntExtra("id", 0);
		progressDialog = new ProgressDialog(this);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		loadLogDetail(logId);
	}
	/**
	 * 加载日志详情
	 * @param id 日志id
	 */
	private void loadLogDetail(int id) {
		// Shows the dialog only when it is not already visible, so repeated calls do not stack it.
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		ServerApi.getServiceRecordById(this,id,new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e(TAG, "onError: " + e);
				// On a network error the dialog is dismissed before finish so that it closes
				// together with the screen.
				progressDialog.dismiss();
				finish();
				Toast.makeText(LogDialogActivity.this,"获取日志失败",Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onResponse(String response, int id) {
				Log.e(TAG, "onResponse: " + response);
				// An empty body skips both branches: no text is set and the screen stays open,
				// though the progress dialog is still dismissed below.
				if (!TextUtils.isEmpty(response)) {
					TraLogBean traLogBean = JsonUtil.fromJson(response, TraLogBean.class);
					// A null parse result or any status other than 200 is treated as a failed
					// load.
					if (traLogBean != null && traLogBean.getStatus() == 200) {
						 txtFuwuchanye.setText(String.valueOf(traLogBean.getResult().getIndustry()));
						 txtFuwuduixiang.setText(String.valueOf(traLogBean.getResult().getServiceuser()));	txtFuwuleixing.setText(String.valueOf(traLogBean.getResult().getServicetype()));
						 txtFuwuneirong.setText("服务内容: "+traLogBean.getResult().getContent());
					} else {
						Toast.makeText(LogDialogActivity.this,"获取日志失败",Toast.LENGTH_SHORT).show();
						finish();
					}
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});
	}
}
