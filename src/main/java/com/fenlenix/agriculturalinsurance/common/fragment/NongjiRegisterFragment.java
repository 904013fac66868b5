/*
 * Runs a registration form that collects a name, a region from an address dialog, an organisation
 * from a dialog filled by a server request for that region, and an industry type returned by
 * another activity. Each choice is stored in a field, and fillInfo can preset these fields from
 * saved data. buildParams checks the fields in a fixed order and turns them into a request map.
 * Choosing a new region clears the organisation, and the organisation dialog will not open until a
 * region code exists.
 */
package com.fenlenix.agriculturalinsurance.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.SelectPlantActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.bean.Address;
import com.fenlenix.agriculturalinsurance.common.bean.CompleteInfoBean;
import com.fenlenix.agriculturalinsurance.common.bean.RegOrganizationBean;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.NetworkUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressItem;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.OrgChooseDialog;
import com.fenlenix.agriculturalinsurance.mine.personInfo.view.MyInfoView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Registers itself as the listener of both dialogs, so selections arrive through onAddressSelected
 * and onOrgSelected.
 */
public class NongjiRegisterFragment extends BaseFragment implements AddressDialogEngine.OnAddressSelectedListener, OrgChooseDialog.OrgSelectListener {

    private AddressDialog addressDialog;
    /**
     * Region code from the address dialog or from saved data. While it is empty, showOrgDialog
     * shows a prompt instead of the dialog, and buildParams fails.
     */
    private String regionCode;

    /**
     * Zero means no organisation was picked from the dialog. It is also reset to zero whenever the
     * region picker is opened.
     */
    private int orgId;
    private String orgName;

    private String industryTypeName;
    /**
     * Kept as a string because it is built by concatenating an int to "".
     */
    private String industryTypeId;
    @BindView(R.id.edit_nike_nikename)
    EditText editNikeNikename;
    @BindView(R.id.servicearea)
    MyInfoView servicearea;
    @BindView(R.id.unit)
    MyInfoView unit;
    @BindView(R.id.job)
    MyInfoView job;

    private OrgChooseDialog orgDialog;
    private List<RegOrganizationBean.ListBean> orgList;
    private String orgLevel;

    private void initListeners() {
        servicearea.setRightArrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new region makes the chosen organisation meaningless, so it is cleared and a
                // new organisation must be picked before submitting.
                addressDialog.showDialog(getActivity());
                orgId = 0;
                orgName = null;
                orgLevel = null;
                unit.setText("推广机构");
            }
        });
        unit.setRightArrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrgDialog();
            }
        });
        job.setRightArrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectPlantActivity.class);
                intent.putExtra("typeid", "4");
                intent.putExtra("title", "从事行业");
                // Request code 9 is passed, but onActivityResult does not check it and treats any
                // RESULT_OK result as an industry choice.
                startActivityForResult(intent, 9);
            }
        });
    }

    /**
     * The dialog is created once and reused. On each open, its list is emptied, it is set to
     * loading, and it is shown at once, so the organisations for the current regionCode appear
     * when requestOrgList gets its response.
     */
    private void showOrgDialog() {
        if (!TextUtils.isEmpty(regionCode)) {
            if (orgDialog == null) {
                orgDialog = new OrgChooseDialog(getActivity());
            }
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                if (orgList != null) {
                    orgList.clear();
                }
                ToastUtil.showLong(getActivity(), "网络不可用，请检查网络");
            }
            if (orgDialog != null) {
                // Emptying the list first keeps a previous region's organisations from showing
                // while the new request is pending.
                orgDialog.setData((List<RegOrganizationBean.ListBean>) null);
            }
            orgDialog.setLoading(true);
            requestOrgList(regionCode);
            orgDialog.setOrgSelectListener(this);
            orgDialog.show();
        } else {
            ToastUtil.showLong(getActivity(), "请先选择机构所在区域");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nongji_set_icon_and_nick;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Checks the name, region, organisation name and industry in that order. On the first empty
     * one it returns a map holding only statue false and a message. For example, with a name
     * entered but no region chosen, it returns statue false with the region prompt. When all four
     * are set, statue is true and the form fields are added.
     */
    public HashMap buildParams() {
        String username = editNikeNikename.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(username)) {
            params.put("statue", false);
            params.put("message", "请输入姓名！");
            return params;
        }
        if (TextUtils.isEmpty(regionCode)) {
            params.put("statue", false);
            params.put("message", "请选择机构所在区域！");
            return params;
        }

        if (TextUtils.isEmpty(orgName)) {
            params.put("statue", false);
            params.put("message", "请选择推广机构！");
            return params;
        }
        if (TextUtils.isEmpty(industryTypeName)) {
            params.put("statue", false);
            params.put("message", "请选择从事行业！");
            return params;
        }
        params.put("orgLevel", orgLevel);
        params.put("statue", true);
        params.put("realName", username);
        params.put("xzqhCode", regionCode);
        params.put("IndustryTypeId", industryTypeId);
        params.put("IndustryType", industryTypeName);
        // Sent as a string, so an organisation without a dialog pick goes out as "0".
        params.put("orgId", orgId + "");
        params.put("orgName", orgName);
        // orgId 0 means no organisation was picked from the dialog, for example when the saved
        // data held none. That gives source "2".
        if (orgId == 0) {
            params.put("orgSource", "2");
        } else {
            params.put("orgSource", "1");

        }
        return params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The returned intent is read without a null check, so it must be present whenever the
            // result is RESULT_OK.
            industryTypeName = data.getStringExtra("typename");
            // If the intent has no typeid extra, getIntExtra gives 0 and the stored id becomes
            // "0".
            industryTypeId = "" + data.getIntExtra("typeid", 0);
            job.setText("从事行业：" + industryTypeName);
        }
    }

    /**
     * Asks the server for the organisations in zoneCode and passes the result to orgDialog. A
     * network error is only logged. A response that fails to parse is dropped, because the
     * exception is swallowed and bean stays null.
     */
    public void requestOrgList(String zoneCode) {
        ServerApi.getOrgChoose(getActivity(), zoneCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logErrorWithTag(e + "", "联网错误");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取结果", response);
                RegOrganizationBean bean = null;
                try {
                    bean = new Gson().fromJson(response, RegOrganizationBean.class);
                } catch (Exception e) {
                }
                if (bean == null) {
                    return;
                }

                // Status 200 with a non-empty list fills the dialog. Status 200 with an empty list
                // shows a toast and ends loading. Any other status ends loading and shows the
                // server message, or a fixed text when that message is empty.
                if (bean.getStatus() == 200) {
                    List<RegOrganizationBean.ListBean> orgList = bean.getList();
                    if (orgList == null || orgList.size() < 1) {
                        Toast.makeText(getActivity(), "暂无机构", Toast.LENGTH_SHORT).show();
                        orgDialog.setLoading(false);
                        return;
                    }
                    if (orgDialog != null) {
                        orgDialog.setData(orgList);
                    }
                } else {
                    orgDialog.setLoading(false);
                    String message = bean.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(getActivity(), message + "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "获取机构列表失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ArrayList<AddressItem> items = new ArrayList<>();
        // The dialog starts with an empty item list and is given fixed province and city names.
        addressDialog = new AddressDialog(getActivity(), items, "广东省", "清远市");
        addressDialog.setOnAddressSelectedListener(this);
        addressDialog.setEnabled(true);
        initListeners();
    }

    @Override
    public void onAddressSelected(String province, String city, String county, String town, String Code) {
        servicearea.setText("机构所在区域：" + province + city + county + town);
        this.regionCode = Code;
        Address address = new Address();
        address.setProvince(province);
        address.setCity(city);
        address.setCounty(county);
        address.setTown(town);
        Gson gson = new Gson();
        String s = gson.toJson(address);
        // The dialog is closed here, after the code is stored, rather than by the region click
        // handler.
        addressDialog.dismiss();
    }

    @Override
    public void onOrgSelected(String orgName, int orgId, String orgLevel) {
        if (TextUtils.isEmpty(orgLevel)) {
            unit.setText("推广机构：" + orgName);
        } else {
            unit.setText("推广机构：" + orgName + "(" + orgLevel + ")");
        }
        this.orgName = orgName;
        this.orgId = orgId;
        this.orgLevel = orgLevel;

    }

    /**
     * Prefills the form from saved data, ids and level included, so what the user leaves
     * unchanged is sent again as saved.
     */
    public void fillInfo(CompleteInfoBean.ResultBean bean) {
        // The fields are set before any view text, so buildParams succeeds even if a label stays
        // unchanged.
        regionCode = bean.getXzqhcode();
        orgName = bean.getOrgname();
        orgId = bean.getOrgid();
        orgLevel = bean.getLevel();
        industryTypeName = bean.getCoreexperttype();
        // The id getter's value is turned into a string by concatenation, in the same way as in
        // onActivityResult.
        industryTypeId = "" + bean.getCoreexperttypeid();
        editNikeNikename.setText(bean.getName());
        // The saved address only changes the label. regionCode was already set from the saved code
        // above.
        if (!TextUtils.isEmpty(bean.getAddress())) {
            servicearea.setText("机构所在区域：" + bean.getAddress());
        }
        String level = bean.getLevel();
        if (!TextUtils.isEmpty(level)) {
            unit.setText("推广机构：" + bean.getOrgname() + "(" + level + ")");
        } else {
            unit.setText("推广机构：" + bean.getOrgname());
        }
        job.setText("从事行业：" + bean.getCoreexperttype());
    }
}
