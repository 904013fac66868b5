/*
 * Shows one points-mall item being redeemed and sends an order for it, with the item's picture,
 * name and point price taken from the launching Intent. A shipping address comes from one of three
 * places: the user's server address list (the entry marked default), the address manager screen,
 * or the address editor screen. The two screens return their result through onActivityResult. The
 * receiver fields are shared state: the address-list callback and onActivityResult write them, and
 * submitOrder reads them. initViews must run first, because it sets mUserId and mContext before
 * the address request and before any click can submit.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsMsgBean;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.ReceiveAddressBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：ConfirmOrderFormActivity
 * 类描述：积分兑现多种收货地址，确认订单界面
 */

public class ConfirmOrderFormActivity extends BaseActivity {
    /**
     * Request codes tell the two returned results apart in onActivityResult. The editor returns
     * separate string extras, while the manager returns a parcelable ListBean under "data".
     */
    public static final int EDIT_ADDRESS_REQUEST_CODE = 1001;
    public static final int MANAGE_ADDRESS_REQUEST_CODE = 1002;
    @BindView(R.id.tv_shipping_address_activity_confirm_order_form)
    TextView mTvShippingAddress;
    @BindView(R.id.title_view_activity_confirm_order_form)
    CustomTitleBar mTitleView;

    @BindView(R.id.img_activity_confirm_order_form)
    ImageView mImg;
    @BindView(R.id.tv_trade_name_activity_confirm_order_form)
    TextView mTvTradeName;
    @BindView(R.id.tv_integral_activity_confirm_order_form)
    TextView mTvIntegral;
    @BindView(R.id.tv_count_activity_confirm_order_form)
    TextView mTvCount;
    @BindView(R.id.tv_confirm_pay_activity_confirm_order_form)
    TextView mTvConfirmPay;
    @BindView(R.id.tv_total_integral_activity_confirm_order_form)
    TextView mTvTotalIntegral;
    /**
     * Together these two flags choose the screen the address row opens. mHasDefaultAddress is only
     * ever set to true here, never reset to false.
     */
    private boolean mHasAddress = false;
    private boolean mHasDefaultAddress = false;
    /**
     * Set by the address-list callback or by onActivityResult. submitOrder sends only when
     * province, city, region and detail are all non-empty; name, phone and post code are passed as
     * they are.
     */
    private String mReceiverName;
    private String mReceiverPhone;
    private String mReceiverPostCode;
    private String mProvince;
    private String mCity;
    private String mRegion;
    private String mDetailAddress;
    private Context mContext;
    /**
     * Product id and price come from the Intent extras "id" and "price", and fall back to 0 when
     * they are missing.
     */
    private int mProductId;
    private float mPrice;
    private int mUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order_form;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = this;
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If no "accountId" is stored the id is 0, and that 0 is sent to both server calls.
        mUserId = SpUtils.getInt("accountId", 0);
        Intent intent = getIntent();
        if (intent != null) {
            String goodsImgUrl = intent.getStringExtra("goodsImgUrl");
            // The placeholder drawable shows until the image loads.
            Glide.with(mContext).load(goodsImgUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun))
                    .into(mImg);
            mProductId = intent.getIntExtra("id", 0);
            mPrice = intent.getFloatExtra("price", 0);
            // Both labels show the unit price. The total equals the price because submitOrder
            // always orders a count of 1.
            mTvIntegral.setText(String.format(mContext.getResources().getString(R.string.integral),mPrice));
            String goodsName = intent.getStringExtra("goodsName");
            mTvTradeName.setText(goodsName);
            mTvTotalIntegral.setText(String.format(mContext.getResources().getString(R.string.totalIntegral),mPrice));
        }
        // Runs after the views and mUserId are set, and the reply arrives asynchronously. A click
        // on pay before the reply arrives finds the address fields empty and gets the "incomplete
        // address" toast.
        loadDefaultAddress();
    }

    /**
     * Three outcomes. A non-200 status, unparsable JSON or an empty list sets the label to "add
     * address" and clears mHasAddress. A default entry found fills the receiver fields and shows
     * "收货地址：…". Addresses with no default ask the user to choose one and leave the fields
     * untouched.
     */
    private void loadDefaultAddress() {
        ServerApi.getAddressList(mUserId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only a log line is written; the label keeps its layout text
                // and both flags stay false.
                Log.e("ConfirmOrderFormActivit", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                ReceiveAddressBean bean = JsonUtil.jsonToBean(response, ReceiveAddressBean.class);
                if (bean == null || bean.getStatus() != 200) {
                    // The view can already be unbound if the reply arrives after the activity is
                    // gone.
                    if (mTvShippingAddress != null) {
                        mTvShippingAddress.setText("新增收货地址");
                    }
                    mHasAddress = false;
                    return;

                }
                List<ReceiveAddressBean.ListBean> list = bean.getList();
                if (list == null || list.size() == 0) {
                    if (mTvShippingAddress != null) {
                        mTvShippingAddress.setText("新增收货地址");
                    }
                    mHasAddress = false;
                    return;
                }
                mHasAddress = true;
                ReceiveAddressBean.ListBean listBean = null;
                // The first entry with isDefault == 1 wins, and any later defaults are ignored.
                for (ReceiveAddressBean.ListBean addressBean : list) {
                    if (addressBean.getIsDefault() == 1) {
                        mHasDefaultAddress = true;
                        listBean = addressBean;
                        break;
                    }
                }
                if (mHasDefaultAddress) {
                    // listBean is non-null here because mHasDefaultAddress became true in the loop
                    // above, or stayed true from an earlier pick.
                    mReceiverName = listBean.getReceiverName();
                    mReceiverPhone = listBean.getReceiverPhone();
                    mReceiverPostCode = listBean.getReceiverPostCode();
                    // Parts are joined with no separator, and a space goes before the detail only.
                    // For example, province "P", city "C", empty region and detail "D 1" give "PC
                    // D 1"; a missing part is simply skipped.
                    StringBuffer sb = new StringBuffer();
                    mProvince = listBean.getReceiverProvince();
                    mCity = listBean.getReceiverCity();
                    mRegion = listBean.getReceiverRegion();
                    mDetailAddress = listBean.getReceiverDetailAddress();
                    if (!TextUtils.isEmpty(mProvince)) {
                        sb.append(mProvince);
                    }
                    if (!TextUtils.isEmpty(mCity)) {
                        sb.append(mCity);
                    }
                    if (!TextUtils.isEmpty(mRegion)) {
                        sb.append(mRegion);
                    }
                    if (!TextUtils.isEmpty(mDetailAddress)) {
                        sb.append(" ").append(mDetailAddress);
                    }
                    if (mTvShippingAddress != null) {
                        mTvShippingAddress.setText(String.format("收货地址：%s",sb.toString()));
                    }
                } else {
                    if (mTvShippingAddress != null) {
                        mTvShippingAddress.setText("请选择收货地址");
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_shipping_address_activity_confirm_order_form, R.id.tv_confirm_pay_activity_confirm_order_form})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shipping_address_activity_confirm_order_form://选择收货地址
                // With no address at all the editor opens; otherwise both branches open the
                // manager to pick one.
                if (!mHasAddress) {//如果没有地址，跳转编辑收获地址界面
                    Intent intent = new Intent(this, EditShippingAddressActivity.class);
                    startActivityForResult(intent, EDIT_ADDRESS_REQUEST_CODE);
                } else {
                    if (!mHasDefaultAddress) {//没有默认地址，则跳转管理收货地址界面，选择收获地址
                        Intent intent = new Intent(mContext, ManageReceiveAddressActivity.class);
                        startActivityForResult(intent, MANAGE_ADDRESS_REQUEST_CODE);
                    } else {//有默认收货地址，跳转管理收获地址界面
                        Intent intent = new Intent(ConfirmOrderFormActivity.this, ManageReceiveAddressActivity.class);
                        startActivityForResult(intent, MANAGE_ADDRESS_REQUEST_CODE);
                    }
                }
                break;
            case R.id.tv_confirm_pay_activity_confirm_order_form://确认支付
                submitOrder();
                break;
        }
    }

    /**
     * The button is disabled first so that repeated taps cannot send duplicate orders. Every path
     * re-enables it: the incomplete-address branch at once, and the request callbacks when they
     * finish.
     */
    private void submitOrder() {
        mTvConfirmPay.setEnabled(false);
        GoodsMsgBean bean = new GoodsMsgBean();
        bean.setProductId(mProductId);
        bean.setCount(1);
        // This becomes a JSON array holding one object with the product id and a count of 1.
        List msg = new ArrayList();
        msg.add(bean);
        String goodsMsg = JsonUtil.objectToJson(msg);
        if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)
                && !TextUtils.isEmpty(mRegion) && !TextUtils.isEmpty(mDetailAddress)) {
            // mPrice is sent as the amount, which matches a quantity of one.
            ServerApi.createScoreOrder(mUserId, mPrice, mReceiverPhone, mReceiverName, mReceiverPostCode
                    , mProvince, mCity, mRegion, mDetailAddress, "", goodsMsg, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network failure shows a generic retry toast and frees the button for another
                    // try.
                    LogUtils.logErrorForObject(this, e.toString());
                    ToastUtil.showLong(mContext, "网络错误，请稍后重试");
                    if (mTvConfirmPay != null) {
                        mTvConfirmPay.setEnabled(true);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    // The button is re-enabled before parsing, so it is usable again whatever the
                    // server answered.
                    if (mTvConfirmPay != null) {
                        mTvConfirmPay.setEnabled(true);
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing "status" or "message" key throws a JSONException, which is
                        // only printed, so the user gets no toast in that case.
                        int status = jsonObject.getInt("status");
                        String message = jsonObject.getString("message");
                        ToastUtil.showLong(mContext, message);
                        // Only status 200 closes the screen; any other status shows the server's
                        // message and keeps the form open.
                        if (status == 200) {
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Re-enabled at once so the user can fix the address and tap again.
            mTvConfirmPay.setEnabled(true);
            ToastUtil.showLong(mContext, "请选择完整收货地址");
        }
    }

    /**
     * 改变状态栏为浅色，黑色字体
     */
    private void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//安卓6.0及以上版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//添加Flag把状态栏设为可绘制模式
            // The translucent status flag must be cleared or the colour set next does not show.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.WHITE);//设置状态栏颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏白底黑字
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null data is applied, whatever result the other
        // screen set.
        switch (requestCode) {
            case MANAGE_ADDRESS_REQUEST_CODE:
                // Leaving the manager without a result gives null data, and the current address
                // stays as it was.
                if (data == null) {
                    return;
                }
                ReceiveAddressBean.ListBean bean = data.getParcelableExtra("data");
                if (bean == null) {
                    return;
                }
                mReceiverName = bean.getReceiverName();
                mReceiverPhone = bean.getReceiverPhone();
                mReceiverPostCode = bean.getReceiverPostCode();
                StringBuffer sb = new StringBuffer();
                mProvince = bean.getReceiverProvince();
                mCity = bean.getReceiverCity();
                mRegion = bean.getReceiverRegion();
                mDetailAddress = bean.getReceiverDetailAddress();
                if (!TextUtils.isEmpty(mProvince)) {
                    sb.append(mProvince);
                }
                if (!TextUtils.isEmpty(mCity)) {
                    sb.append(mCity);
                }
                if (!TextUtils.isEmpty(mRegion)) {
                    sb.append(mRegion);
                }
                if (!TextUtils.isEmpty(mDetailAddress)) {
                    sb.append(" ").append(mDetailAddress);
                }
                if (mTvShippingAddress != null) {
                    mTvShippingAddress.setText(String.format("收货地址：%s",sb.toString()));
                }
                // After a pick both flags are true, so the next tap on the address row opens the
                // manager.
                mHasAddress = true;
                mHasDefaultAddress = true;
                break;
            case EDIT_ADDRESS_REQUEST_CODE:
                if (data == null) {
                    return;
                }
                // The editor's "county" extra is stored as mRegion. mHasDefaultAddress is left as
                // it is, but with mHasAddress true the next tap opens the manager either way.
                mHasAddress = true;
                mReceiverName = data.getStringExtra("name");
                mReceiverPhone = data.getStringExtra("phoneNum");
                mReceiverPostCode = data.getStringExtra("postCode");
                StringBuffer sb1 = new StringBuffer();
                mProvince = data.getStringExtra("province");
                mCity = data.getStringExtra("city");
                mRegion = data.getStringExtra("county");
                mDetailAddress = data.getStringExtra("detailsAddress");
                if (!TextUtils.isEmpty(mProvince)) {
                    sb1.append(mProvince);
                }
                if (!TextUtils.isEmpty(mCity)) {
                    sb1.append(mCity);
                }
                if (!TextUtils.isEmpty(mRegion)) {
                    sb1.append(mRegion);
                }
                if (!TextUtils.isEmpty(mDetailAddress)) {
                    sb1.append(" ").append(mDetailAddress);
                }
                if (mTvShippingAddress != null) {
                    mTvShippingAddress.setText(String.format("收货地址：%s",sb1.toString()));
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity reference held in this field.
        mContext = null;
    }
}
