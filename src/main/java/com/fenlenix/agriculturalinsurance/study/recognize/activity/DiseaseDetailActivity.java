/*
 * Shows one pest or disease. initViews binds the views and reads the id from the intent. loadData
 * then sends that id to ServerApi.getPestInfoDetail. The callback parses the answer into
 * DiseaseDetailBean and fills the title, the name, the feature, reation and prevention texts, and
 * one image. loadData depends on diseaseId having been read in initViews first.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.study.recognize.bean.DiseaseDetailBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 病虫害详情：图片、症状、发病规律、防治方法。带病虫害的id进入
 */
public class DiseaseDetailActivity extends BaseActivity {
    private static final String TAG = "DiseaseDetailActivity";

    private CustomTitleBar mTitleView;
    private ImageView mImg;
    private TextView mTvName;
    private TextView mTvFeature;
    private TextView mTvReation;
    private TextView mTvPrevention;
    private int diseaseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disease_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitleView = findViewById(R.id.title_view_activity_disease_detail);
        mImg = findViewById(R.id.img_activity_disease_detail);
        mTvName = findViewById(R.id.tv_name_activity_disease_detail);
        mTvFeature = findViewById(R.id.tv_feature_activity_disease_detail);
        mTvReation = findViewById(R.id.tv_reation_activity_disease_detail);
        mTvPrevention = findViewById(R.id.tv_prevention_activity_disease_detail);
        // A missing id falls back to 0, and the request is still sent with that value.
        diseaseId = getIntent().getIntExtra("id", 0);
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        ServerApi.getPestInfoDetail(this, diseaseId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the failure is only logged and shown as a toast, and the
                // views keep their layout defaults.
                Log.e(TAG, "onError: " + e);
                ToastUtil.showShort(DiseaseDetailActivity.this, "网络连接错误");
            }

            @Override
            public void onResponse(String response, int id) {
                DiseaseDetailBean bean = JsonUtil.fromJson(response, DiseaseDetailBean.class);
                // A null bean or a missing PestDiseaseInfo block stops the fill at this point,
                // leaving every field empty.
                if (bean == null || bean.getPestDiseaseInfo() == null) {
                    ToastUtil.showShort(DiseaseDetailActivity.this, "暂无数据");
                    return;
                }
                DiseaseDetailBean.PestDiseaseInfoBean info = bean.getPestDiseaseInfo();
                // The same name fills both the title bar and the name text.
                mTitleView.setTitle(info.getName());
                mTvName.setText(info.getName());
                mTvFeature.setText(info.getFeature());
                mTvReation.setText(info.getReation());
                mTvPrevention.setText(info.getPrevention());
                // 有图集时显示第一张，否则显示封面
                String pic = info.getCoverPic();
                // A gallery whose first entry has an empty URL still falls back to the cover. For
                // example, a list holding one entry with url "" gives the cover picture, while a
                // first url of "a.jpg" gives "a.jpg".
                if (bean.getListPic() != null && bean.getListPic().size() > 0
                        && !TextUtils.isEmpty(bean.getListPic().get(0).getUrl())) {
                    pic = bean.getListPic().get(0).getUrl();
                }
                // The placeholder drawable shows while the chosen picture loads.
                Glide.with(DiseaseDetailActivity.this).load(pic)
                        .apply(new RequestOptions().placeholder(R.drawable.zanwutupian_gb_bg))
                        .into(mImg);
            }
        });
    }
}
