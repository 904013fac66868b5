/*
 * Lets the user add a new shipping address, edit or delete an existing one, or only view it.
 * initViews reads the account id from SpUtils, fills the form from a ReceiveAddressBean.ListBean
 * passed as the "data" extra, and creates an AddressDialog whose callback writes the province,
 * city, county, town and areaCode fields. Those fields are shared state: they are set from the
 * passed data or from the dialog, and read again when a save request is built. Save runs
 * addAddress when addressId is 0 and updateAddress otherwise, and the title bar's commit action
 * deletes addressId. Each request shows the server's "message" and closes the screen only when
 * "status" is 200.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.ReceiveAddressBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改、添加收货地址
 */
public class EditShippingAddressActivity extends BaseActivity {

    /**
     * Each bound view is set by EditShippingAddressActivity_ViewBinding and set back to null by
     * its unbind, which is why the network callbacks check mTvSave for null before using it.
     */
    @BindView(R.id.title_view_activity_edit_shipping_address)
    CustomTitleBar mTitleView;//标题
    @BindView(R.id.edt_consignee_activity_edit_shipping_address)
    EditText mEdtConsignee;//收货人
    @BindView(R.id.edt_phone_num_activity_edit_shipping_address)
    EditText mEdtPhoneNum;//手机号
    @BindView(R.id.edt_postcode_activity_edit_shipping_address)
    EditText mEdtPostcode;//邮编
    @BindView(R.id.tv_select_address_activity_edit_shipping_address)
    TextView mTvSelectAddress;//选择地址
    @BindView(R.id.edt_details_address_activity_edit_shipping_address)
    EditText mEdtDetailsAddress;//详细地址
    @BindView(R.id.tv_save_activity_edit_shipping_address)
    TextView mTvSave;//保存
    /**
     * Default-address toggle: it is checked when the passed data has isDefault 1, and it is sent
     * as 1 or 0 in both the add and the update request.
     */
    @BindView(R.id.switch_default_activity_edit_shipping_address)
    Switch mSwitch;
    /**
     * Label for the switch, hidden together with it in read-only mode.
     */
    @BindView(R.id.tv_default_activity_edit_shipping_address)
    TextView mTvDetault;

    /**
     * Read from the SpUtils key "accountId", or 0 when that key is absent.
     */
    private int userId;//用户id
    /**
     * 0 marks a new address; any other value comes from the passed data and makes save update that
     * record and the commit action delete it.
     */
    private int addressId = 0;//当前地址id
    private double price;
    private double points;
    private String consigneeName;//收货人姓名
    private String phoneNum;//手机号码
    private String postCode;//邮编
    private String detailsAddress;//详细地址
    private String fullAddress;//完整地址
    /**
     * Set from the passed data or from the address dialog, and sent unchanged in the save request;
     * town is set only by the dialog.
     */
    private String province;//省
    private String city;//城市
    private String county;//区县
    private String town;//所在乡镇
    private String areaCode;//地址id

    /**
     * Used for toasts in the network callbacks and set to null in onDestroy so the activity
     * reference is dropped there.
     */
    private Context context;
    private AddressDialog addressDialog;

    /**
     * 动态设置状态栏深色字体
     */
    private void initStatusBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. The bar colour only applies once the
        // window draws system bar backgrounds and the translucent-status flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.WHITE);//设置状态栏颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏深色字体
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_shipping_address;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        context = null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;

        userId = SpUtils.getInt("accountId", 0);

        mTitleView.setBackListener(view1 -> finish());
        // The commit action on the title bar deletes the address; it is hidden in read-only mode.
        mTitleView.setCommitListener(view1 -> deleteAddress());

        Intent intent = getIntent();
        if (intent != null) {
            // A missing "canEdit" extra defaults to true, so the form is editable unless the
            // caller asks otherwise.
            boolean canEdit = intent.getBooleanExtra("canEdit",true);
            // Read-only mode disables the inputs, removes the picker's drawables and hides save,
            // the switch and the delete action; INVISIBLE keeps their layout space.
            if (!canEdit){
                mTitleView.setTitle("收货信息详情");
                mEdtConsignee.setEnabled(false);
                mEdtDetailsAddress.setEnabled(false);
                mEdtPhoneNum.setEnabled(false);
                mEdtPostcode.setEnabled(false);
                mTvSelectAddress.setEnabled(false);
                mTvSelectAddress.setCompoundDrawables(null,null,null,null);
                mTvSave.setVisibility(View.INVISIBLE);
                mTvDetault.setVisibility(View.INVISIBLE);
                mSwitch.setVisibility(View.INVISIBLE);
                mTitleView.getCommit().setVisibility(View.INVISIBLE);
            }
            ReceiveAddressBean.ListBean tempData = intent.getParcelableExtra("data");
            // With no "data" extra the form stays empty and addressId stays 0, so save adds a new
            // address.
            if (tempData != null) {
                addressId = tempData.getId();
                String receiverName = tempData.getReceiverName();
                if (!TextUtils.isEmpty(receiverName)) {
                    mEdtConsignee.setText(receiverName);
                }
                String receiverPhone = tempData.getReceiverPhone();
                if (!TextUtils.isEmpty(receiverPhone)) {
                    mEdtPhoneNum.setText(receiverPhone);
                }
                String receiverPostCode = tempData.getReceiverPostCode();
                if (!TextUtils.isEmpty(receiverPostCode)) {
                    mEdtPostcode.setText(receiverPostCode);
                }
                // The region text joins province, city and county with no separator and skips
                // empty parts; for example province "A", city null and county "C" show "AC".
                StringBuffer stringBuffer = new StringBuffer();
                province = tempData.getReceiverProvince();
                city = tempData.getReceiverCity();
                county = tempData.getReceiverRegion();
                if (!TextUtils.isEmpty(province)) {
                    stringBuffer.append(province);
                }
                if (!TextUtils.isEmpty(city)) {
                    stringBuffer.append(city);
                }
                if (!TextUtils.isEmpty(county)) {
                    stringBuffer.append(county);
                }
                mTvSelectAddress.setText(stringBuffer.toString());
                String receiverDetailAddress = tempData.getReceiverDetailAddress();
                if (!TextUtils.isEmpty(receiverDetailAddress)) {
                    mEdtDetailsAddress.setText(receiverDetailAddress);
                }
                // Only isDefault 1 checks the switch; any other value leaves it unchecked.
                mSwitch.setChecked(tempData.getIsDefault() == 1 ? true : false);
            }
        }

        // The dialog is created in both modes, but in read-only mode the picker view is disabled
        // and cannot open it.
        addressDialog = new AddressDialog(EditShippingAddressActivity.this,new ArrayList());
        addressDialog.setOnAddressSelectedListener(new AddressDialogEngine.OnAddressSelectedListener() {

            @Override
            public void onAddressSelected(String province, String city, String county, String street, String areaCode) {
                EditShippingAddressActivity.this.province = province;
                EditShippingAddressActivity.this.city = city;
                EditShippingAddressActivity.this.county = county;
                EditShippingAddressActivity.this.town = street;
                EditShippingAddressActivity.this.areaCode = areaCode;
                fullAddress = province + city + county + street;
                mTvSelectAddress.setText(province + city + county + street);
                addressDialog.dismiss();
            }
        });
    }

    /**
     * 删除地址
     */
    private void deleteAddress() {
        // The screen closes only on status 200; any other status shows the server message and
        // stays open. A reply that is not the expected JSON is only printed.
        ServerApi.deleteAddress(addressId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("EditShippingAddressActi", e.toString());
                ToastUtil.showLong(context, "删除失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    ToastUtil.showLong(context, message);
                    if (status == 200) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick({R.id.tv_select_address_activity_edit_shipping_address, R.id.tv_save_activity_edit_shipping_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_address_activity_edit_shipping_address://选择地址
                if (addressDialog != null) {
                    addressDialog.show();
                }
                break;
            case R.id.tv_save_activity_edit_shipping_address://保存
                // Save chooses the request by addressId: 0 means add, anything else means update.
                if (addressId == 0) {
                    addAddress();
                } else {
                    updateAddress();
                }
                break;
        }
    }

    /**
     * 修改地址
     */
    private void updateAddress() {
        // Save is disabled first so repeated taps cannot send a second request, and every early
        // return enables it again.
        mTvSave.setEnabled(false);//不可点击
        consigneeName = mEdtConsignee.getText().toString().trim();
        if (TextUtils.isEmpty(consigneeName)) {
            ToastUtil.showLong(context, "请输入收货人姓名");
            mTvSave.setEnabled(true);//可点击
            return;
        }
        phoneNum = mEdtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showLong(context, "请输入手机号码");
            mTvSave.setEnabled(true);//可点击
            return;
        }
        // Only name and phone are checked; postcode and detail address may be sent empty.
        postCode = mEdtPostcode.getText().toString().trim();
        detailsAddress = mEdtDetailsAddress.getText().toString().trim();
        fullAddress = fullAddress + mEdtDetailsAddress.getText().toString().trim();
        // isDefault is derived from the switch: checked sends 1, unchecked sends 0.
        ServerApi.updateAddress(addressId, userId, phoneNum, consigneeName, postCode, province, city, county, detailsAddress, mSwitch.isChecked() ? 1 : 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(context, "保存失败，请稍后重试");
                if (mTvSave != null) {
                    mTvSave.setEnabled(true);//可点击
                }

            }

            @Override
            public void onResponse(String response, int id) {
                // Save is enabled again before parsing, so it stays usable when the reply is not
                // JSON or the status is not 200.
                if (mTvSave != null) {
                    mTvSave.setEnabled(true);//可点击
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    ToastUtil.showLong(context, message);
                    if (status == 200) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加地址
     */
    private void addAddress() {
        // Same guard as in updateAddress: save stays disabled while the request is in flight.
        mTvSave.setEnabled(false);//不可点击
        consigneeName = mEdtConsignee.getText().toString().trim();
        if (TextUtils.isEmpty(consigneeName)) {
            ToastUtil.showLong(context, "请输入收货人姓名");
            mTvSave.setEnabled(true);//可点击
            return;
        }
        phoneNum = mEdtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showLong(context, "请输入手机号码");
            mTvSave.setEnabled(true);//可点击
            return;
        }
        postCode = mEdtPostcode.getText().toString().trim();
        detailsAddress = mEdtDetailsAddress.getText().toString().trim();
        fullAddress = fullAddress + mEdtDetailsAddress.getText().toString().trim();
        // Same arguments as the update request, without an address id.
        ServerApi.addAddress(userId, phoneNum, consigneeName, postCode, province, city, county, detailsAddress, mSwitch.isChecked() ? 1 : 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(context, "保存失败，请稍后重试");
                if (mTvSave != null) {
                    mTvSave.setEnabled(true);//可点击
                }

            }

            @Override
            public void onResponse(String response, int id) {
                if (mTvSave != null) {
                    mTvSave.setEnabled(true);//可点击
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    ToastUtil.showLong(context, message);
                    if (status == 200) {
                        // Only adding returns a result: code 1 with the entered values, so the
                        // caller can use the new address without reloading. Update and delete just
                        // finish.
                        Intent intent = new Intent();
                        intent.putExtra("name",consigneeName);
                        intent.putExtra("phoneNum",phoneNum);
                        intent.putExtra("postCode",postCode);
                        intent.putExtra("province",province);
                        intent.putExtra("city",city);
                        intent.putExtra("county",county);
                        intent.putExtra("detailsAddress",detailsAddress);
                        setResult(1,intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
