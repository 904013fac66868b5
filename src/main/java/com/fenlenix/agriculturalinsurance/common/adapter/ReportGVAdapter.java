/*
 * Lists report types in a grid and lets the user pick one at a time. getView inflates or reuses a
 * cell and marks its img as selected from the selectedStates flag at its position. It also
 * attaches a click listener on lin that clears every flag, sets the clicked one, redraws the grid
 * and reports the type id to the listener. selectedStates starts empty and is only filled to the
 * list's size on the first click, so before that no cell shows as selected.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.ReportTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ReportGVAdapter extends BaseAdapter {
    private List<ReportTypeBean.ResultBean> reportTypes;
    private Context context;
    private OnReportTypeSelectedListener listener;
    private static final String TAG = "ReportGVAdapter";
    // one selection flag per report type
    private List<Boolean> selectedStates = new ArrayList<>();
    public ReportGVAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return reportTypes == null ? 0 : reportTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the BaseAdapter API; getReportTypes returns the list
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            // The cell is inflated without a parent, so layout parameters declared on the item's
            // root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_type_layout, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReportTypeBean.ResultBean reportType = reportTypes.get(position);
        viewHolder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop resets the existing flags. clearSelection then rebuilds the list with
                // one false per report type, so a list that was still empty gets its size before
                // the set below. Without that step, set(position, true) would throw on the first
                // click.
                for (int i = 0; i < selectedStates.size(); i++) {
                    selectedStates.set(i, false);
                }
                clearSelection();
                selectedStates.set(position, true);
                Log.e(TAG, "getView: "+String.valueOf(selectedStates) );
                notifyDataSetChanged();
                // notifyDataSetChanged redraws every cell from selectedStates, and this call marks
                // the clicked cell right away.
                viewHolder.img.setSelected(true);
                // setListener must have been called before the first click.
                listener.onReportTypeSelected(reportType.getId());
            }
        });
        // The size check stops cells drawn before the first click, while selectedStates is still
        // empty, from reading past its end.
        if (null != selectedStates && position < selectedStates.size() && selectedStates.get(position)){
            viewHolder.img.setSelected(true);
        }else{
            viewHolder.img.setSelected(false);
        }
        viewHolder.name.setText(reportType.getName());
        return convertView;
    }

    private void clearSelection() {
        selectedStates.clear();
        if (reportTypes != null && reportTypes.size() > 0) {
            for (int i = 0; i < reportTypes.size(); i++) {
                selectedStates.add(false);
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.radiobutton)
        RadioButton radiobutton;
        @BindView(R.id.radiogroup)
        RadioGroup radiogroup;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.lin)
        LinearLayout lin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public List<ReportTypeBean.ResultBean> getReportTypes() {
        return reportTypes;
    }

    public OnReportTypeSelectedListener getListener() {
        return listener;
    }

    /**
     * Replacing the list does not resize selectedStates. The old flags stay until the next click
     * rebuilds them.
     */
    public void setReportTypes(List<ReportTypeBean.ResultBean> reportTypes) {
        this.reportTypes = reportTypes;
        notifyDataSetChanged();
    }

    public void setListener(OnReportTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnReportTypeSelectedListener {
        void onReportTypeSelected(int id);
    }

}
