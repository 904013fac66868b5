/*
 * Collects a service record and submits it to the server. Two fixed option lists, service types
 * and industries, are offered through one shared popup list. pickerMode records which list the
 * popup is showing, so a tap on a row writes to the right field. submitForm checks that all four
 * values are filled in, sends them with the item id from the intent, and closes the screen with
 * RESULT_OK when the server reports status 200.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TrajectoryUpadteLogActivity extends AppCompatActivity {

    private static final String TAG = "TrajectoryUpadteLogActi";
    /**
     * One popup and one list serve both pickers. onClick swaps the adapter before each popup is
     * shown.
     */
    private PopupWindow popupWindow;
    private ListView dropdownList;
    private String serviceType;
    private String serviceObject;
    private String industry;
    private String serviceContent;
    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.servicetype)
    TextView servicetypeTxt;
    @BindView(R.id.choicetype)
    LinearLayout choicetype;
    @BindView(R.id.txt_fuwuchanye)
    TextView txtFuwuchanye;
    @BindView(R.id.lin_fuwuchanye)
    LinearLayout linFuwuchanye;
    @BindView(R.id.edit_title)
    EditText editUser;
    @BindView(R.id.content)
    EditText contentEdit;
    @BindView(R.id.message_comit)
    Button messageComit;
    /**
     * Row positions in the popup match indexes in this array. The item click handler reads the
     * chosen label back from here.
     */
    private String[] serviceTypes =
            {"业务包村", "进村入户", "学习观摩", "技术培训", "技术咨询", "灾害应急", "购销服务", "政策宣传", "其他"};
    private String[] industries = {"种植业", "林业", "畜牧兽医", "渔业", "其他"};
    private int itemId;
    private int accountId;

    /**
     * Each picker sets pickerMode and the adapter before showing the popup, so the item click
     * handler knows which array to read from.
     */
    @OnClick({R.id.servicetype, R.id.lin_fuwuchanye, R.id.message_comit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.servicetype:
                pickerMode = 1;
                dropdownList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, serviceTypes));
                togglePopup(servicetypeTxt);
                break;
            case R.id.lin_fuwuchanye:
                pickerMode = 2;
                dropdownList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, industries));
                togglePopup(linFuwuchanye);
                break;
            case R.id.message_comit:
                submitForm();
                break;
        }
    }

    /**
     * 0 until a picker has been opened, 1 for service types and 2 for industries. In mode 0 a row
     * tap only closes the popup.
     */
    private int pickerMode = 0;

    private void initView() {
        // Id of the item the record belongs to, taken from the "id" extra, or 0 if the extra is
        // absent.
        itemId = getIntent().getIntExtra("id", 0);
        accountId = SpUtils.getInt("accountId", 0);
        View popupView = LayoutInflater.from(this).inflate(R.layout.list_string, null);
        dropdownList = (ListView) popupView.findViewById(R.id.lv_standardized_pop);
        // Full-width popup sized to its content. The final true makes it focusable, so it takes
        // key and touch focus while open.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Gives the popup a background. Older platform versions need one before touches outside
        // the popup will close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        setListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trajectory_upadte_log);
        ButterKnife.bind(this);
        initView();
    }

    private void setListeners() {
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates both the visible text and the value that is submitted, so the two always
                // match.
                switch (pickerMode) {
                    case 1://选择服务类型
                        servicetypeTxt.setText(serviceTypes[position]);
                        serviceType = serviceTypes[position];
                        break;
                    case 2://选择服务产业
                        txtFuwuchanye.setText(industries[position]);
                        industry = industries[position];
                        break;
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    /**
     * A second tap on the same anchor closes the popup instead of showing it again.
     */
    private void togglePopup(View anchor) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * Reads both text fields with whitespace trimmed, so input made only of spaces counts as
     * empty.
     */
    private void submitForm() {
        serviceObject = editUser.getText().toString().trim();
        serviceContent = contentEdit.getText().toString().trim();

        // The checks run in order: type, industry, object, then content. Only the first missing
        // value is reported on each tap.
        if (TextUtils.isEmpty(serviceType)) {
            Toast.makeText(this, "请选择服务类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(industry)) {
            Toast.makeText(this, "请选择服务产业", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(serviceObject)) {
            Toast.makeText(this, "请填写服务对象", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(serviceContent)) {
            Toast.makeText(this, "请填写服务内容", Toast.LENGTH_SHORT).show();
            return;
        }

        ServerApi.addServiceRecord(this, itemId, serviceType, serviceObject, industry, serviceContent, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only logs the error. The form stays open with its values, so
                // the user can tap submit again.
                Log.e(TAG, "onError: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optInt returns 0 when "status" is missing, so a reply without it falls
                        // into the failure branch and shows whatever message it has.
                        if (jsonObject.optInt("status") == 200) {
                            Toast.makeText(TrajectoryUpadteLogActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            // Tells the calling screen that a record was added before this screen
                            // closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(TrajectoryUpadteLogActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(TrajectoryUpadteLogActivity.this, "上报失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TrajectoryUpadteLogActivity.this, "上报失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
