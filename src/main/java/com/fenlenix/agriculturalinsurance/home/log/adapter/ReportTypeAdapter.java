/*
 * Lists report types as single-choice rows of a name and a checkbox inside a RecyclerView.
 * selectedPosition, reset to 0 by setItems, decides which row binds checked. A row tap handled in
 * onClick moves it, checks only the tapped row's box among those collected in checkBoxes and sets
 * only that bean's selected flag, so callers read the choice from the beans.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.home.log.bean.SendReportedDataTypeBean;

import java.util.ArrayList;
import java.util.List;

public class
ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.ReportTypeViewHolder> implements View.OnClickListener {
    private List<SendReportedDataTypeBean.ListBean> items = new ArrayList<>();
    /**
     * Every bind appends the row's box, so this list can hold the same box more than once; onClick
     * still sets each one from its holder's current position.
     */
    private List<CheckBox> checkBoxes  = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private int selectedPosition = 0;

    public ReportTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ReportTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportTypeViewHolder(inflater.inflate(R.layout.item_dialog_push_search_engine,parent,false));
    }
    @Override
    public void onBindViewHolder(ReportTypeViewHolder holder, int position) {
        // Without a context the row stays unbound; it is null only if the constructor received
        // null.
        if (context == null)return;
        SendReportedDataTypeBean.ListBean bean = items.get(position);
        // Binding the chosen row marks its bean selected; the first item is the default choice.
        if(position == selectedPosition){
            // Binding only ever sets the flag to true; other beans are cleared only in onClick.
            bean.setSelected(true);
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setTag(holder);
        checkBoxes.add(holder.checkBox);
        String s = bean.getName();
        if(s == null){
            holder.textView.setText("");
        }else {
            holder.textView.setText(s);
        }
        holder.itemView.setTag(holder);
        // The adapter itself is the click listener and finds the row through the holder stored in
        // the tag.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        //在这儿获取复选框的位置
        ReportTypeViewHolder viewHolder =  (ReportTypeViewHolder)view.getTag();
        int position = viewHolder.getLayoutPosition();//拿到孩子视图的位置
        // Kept so that rows bound later, such as after scrolling, come back checked at the right
        // position.
        selectedPosition = position;
        //遍历所有复选框
        for (CheckBox checkBox : checkBoxes){
            ReportTypeViewHolder holder = (ReportTypeViewHolder)checkBox.getTag();//这里的tag是holder
            int inner = holder.getLayoutPosition();
            if(inner == position){//判断当前复选框位置是否与条目位置一样
                checkBox.setChecked(true);//只有当前复选框是选中状态
            }else {
                checkBox.setChecked(false);
            }
        }
        //更改bean
        for(int i = 0; i < items.size(); i++){
            if(i == position){
                items.get(i).setSelected(true);
            }else {
                items.get(i).setSelected(false);
            }
        }
    }

    /**
     * @param items 数据源
     */
    public void setItems(List<SendReportedDataTypeBean.ListBean> items){
        // items must not be null, since getItemCount calls size() on it without a check.
        this.items = items;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
    class ReportTypeViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        private CheckBox checkBox;
        public ReportTypeViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.tv_item_dialog_push_search_engine);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_dialog_push_search_engine);
        }
    }
}
