/*
 * Dialog that lists organisation names and reports the one tapped. setData replaces orgs and
 * refills the adapter with their names in the same order, so a list position indexes both. A tap
 * reads the entry, dismisses the dialog and then calls the listener with its name, id and level.
 * setLoading toggles the progress bar, which setData hides once real data arrives.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.RegOrganizationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广机构选择框：加载中显示进度，数据到达后列出机构，点击一项回调并关闭
 */
public class OrgChooseDialog extends Dialog {
    private ProgressBar mProgressBar;
    private ArrayAdapter<String> adapter;
    /**
     * Kept parallel to the adapter's names and never null.
     */
    private List<RegOrganizationBean.ListBean> orgs = new ArrayList<>();
    private OrgSelectListener orgSelectListener;

    public OrgChooseDialog(Context context) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_org_choose);
        mProgressBar = findViewById(R.id.pb_dialog_org_choose);
        ListView mLv = findViewById(R.id.lv_dialog_org_choose);
        adapter = new ArrayAdapter<>(context, R.layout.item_org_choose, R.id.tv_item_org_choose);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RegOrganizationBean.ListBean org = orgs.get(position);
                dismiss();
                // With no listener set, a tap only closes the dialog.
                if (orgSelectListener != null) {
                    orgSelectListener.onOrgSelected(org.getName(), org.getId(), org.getLevel());
                }
            }
        });
    }

    /**
     * null清空列表；有数据时结束加载状态
     */
    public void setData(List<RegOrganizationBean.ListBean> list) {
        // Null becomes an empty list, so the later iteration and item clicks need no null checks;
        // in that case the loading indicator is left as it is.
        orgs = list != null ? list : new ArrayList<RegOrganizationBean.ListBean>();
        adapter.clear();
        for (RegOrganizationBean.ListBean org : orgs) {
            adapter.add(org.getName());
        }
        if (list != null) {
            setLoading(false);
        }
    }

    public void setLoading(boolean loading) {
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setOrgSelectListener(OrgSelectListener orgSelectListener) {
        this.orgSelectListener = orgSelectListener;
    }

    public interface OrgSelectListener {
        void onOrgSelected(String name, int id, String level);
    }
}
