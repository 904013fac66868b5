/*
 * Shows a person's track summary above a list of track points. onCreate binds the views, then
 * initData fills the header from the PersonalInfoBean passed as the "bean" extra: name, distance,
 * date, work unit and photo. The list rows do not come from that bean but from a JSON string
 * SpUtils holds under "locationstr", which is parsed into GuiJiPointBean objects and handed to a
 * PersonalTraMoreAddressLVAdapter. Without the extra, the header keeps its layout defaults and the
 * list is still filled.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.log.adapter.PersonalTraMoreAddressLVAdapter;
import com.fenlenix.agriculturalinsurance.home.log.bean.GuiJiPointBean;
import com.fenlenix.agriculturalinsurance.home.log.bean.PersonalInfoBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @name MoreAddressActivity
 * @describe 更多地址，路线
 */

public class MoreAddressActivity extends AppCompatActivity {


    @BindView(R.id.tb_title)
    CustomTitleBar tbTitle;
    @BindView(R.id.icon)
    ATCircleImageView icon;
    @BindView(R.id.rel_expertinfo)
    RelativeLayout relExpertinfo;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.lin_adress)
    LinearLayout linAdress;
    @BindView(R.id.txt_sumlong)
    TextView txtSumlong;
    @BindView(R.id.lin_sum)
    LinearLayout linSum;
    @BindView(R.id.txt_data)
    TextView txtData;
    @BindView(R.id.listview)
    ListView listview;
    private PersonalInfoBean bean;
    private static final String TAG = "MoreAddressActivity";
    /**
     * Converts a JSON array into a list of GuiJiPointBean through a Gson TypeToken, which keeps
     * the element type that a plain class argument would lose; the caller treats a null result as
     * nothing to show.
     */
    private List<GuiJiPointBean> parseTrackPoints(String json) {
        LogUtils.logErrorWithTag(TAG, "parseStringToBean: " + json);
        List<GuiJiPointBean> beans = JsonUtil.jsonToList(json, new TypeToken<List<GuiJiPointBean>>() {
        }.getType());
        return beans;
    }

    private PersonalTraMoreAddressLVAdapter adapter;
    protected void initData() {

        bean = getIntent().getParcelableExtra("bean");
        if (bean != null) {
            // An empty name or work unit leaves the layout's text in place instead of clearing it.
            if (!TextUtils.isEmpty(bean.getName())) {
                txtName.setText(bean.getName());
            }
            // Distance is divided by 1000 and shown with two decimals, so 1500 gives "1.50"; a
            // result under 0.01, such as from 5, shows "<0.01" instead of "0.00".
            if (bean.getDistance() / 1000D < 0.01) {
                txtSumlong.setText("<0.01");
            } else {
                DecimalFormat df = new DecimalFormat("######0.00");
                String s = df.format(bean.getDistance() / 1000D);
                txtSumlong.setText(String.valueOf(s));
            }
            txtData.setText(DateUtils.formatChineseDate(bean.getCreatedate()/1000 + ""));
            if (!TextUtils.isEmpty(bean.getWorkunit())) {
                txtAddress.setText(bean.getWorkunit());
            }

            // The photo path is appended to the base URL plus "mobile/"; the placeholder shows
            // until the image loads, and the image is centre-cropped to the icon.
            Glide.with(this).load(ApiConfig.baseUrl+"mobile/"+bean.getPhoto()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.nongjirenyuan_tx_icon)).into(icon);
        }

        adapter = new PersonalTraMoreAddressLVAdapter(this);
        tbTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview.setAdapter(adapter);
        // Parsing runs only for a non-empty stored string, and a null parse result leaves the
        // adapter without beans.
        if (!TextUtils.isEmpty(SpUtils.getString("locationstr", ""))){
            List<GuiJiPointBean> beans = parseTrackPoints(SpUtils.getString("locationstr", ""));
            if (beans != null) {
                adapter.setBeans(beans);
            }
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_address);
        // Views must be bound before initData, which writes to them directly.
        ButterKnife.bind(this);
        initData();


    }
}
