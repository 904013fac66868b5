/*
 * Fragment with the fragment_peasant_family layout. It exposes that layout's web view as mWv
 * through ButterKnife's @BindView once a binding is made.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.fragment;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.tencent.smtt.sdk.WebView;

/**
 * 农户页面（网页）
 */
public class PeasantFamilyFragment extends BaseFragment {

    @BindView(R.id.wv_fragment_peasant_family)
    WebView mWv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_peasant_family;
    }
}
