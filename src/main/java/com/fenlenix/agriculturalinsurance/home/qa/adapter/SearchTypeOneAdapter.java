/*
 * Shows SearchTypeBean names as clickable cells in one of two modes fixed at construction. Mode 1
 * highlights in white the item whose name matches the one stored by selectItem and shows the rest
 * in grey. Mode 2 marks items as checked, either because their id appears in the checkedItems list
 * passed to setData or because they were tapped, and gives checked items a green background,
 * tighter padding and a smaller font for long names. In both modes a tap calls the listener with
 * the position and mode and then redraws. In mode 1 the highlight moves only through selectItem,
 * not through the tap itself.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SearchTypeOneAdapter extends BaseAdapter {

    private List<SearchTypeBean> items = new ArrayList<>();
    private Context context;
    private int selectedPosition = -1;
    private String selectedName;
    /**
     * Only 1 and 2 have behavior; any other value shows plain text cells whose taps do nothing.
     */
    private int mode;
    private List<SearchTypeBean> checkedItems = new ArrayList<>();

    //分类按钮
    public interface OnTypeSelectedListener {
        //点击
        void onTypeSelected(int selectedPosition, int mode);
    }

    public SearchTypeOneAdapter(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public int getCount() {
        // items is never null: it starts empty and setData replaces it only with a non-null list.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type1, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = items.get(position).getName();
        if (mode == 1) {
            // Matching is by name, so in mode 1 two items with the same name are both highlighted.
            if (this.selectedName != null && this.selectedName.equals(name)) {
                convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            }
        } else if (mode == 2) {
            // Checked flags are copied in from checkedItems by id on every bind, and nothing in
            // this adapter clears them.
            for (int i = 0; i < this.checkedItems.size(); i++) {
                if (this.checkedItems.get(i).getId() == this.items.get(position).getId()) {
                    this.items.get(position).setChecked(true);
                }
            }
            holder.type1.setPadding(3, 10, 3, 10);
            // Names over four characters get 12sp, others 15sp; for example a 5-character name is
            // drawn at 12sp.
            if (name.length() > 4) {
                holder.type1.setTextSize(12);
            } else {
                holder.type1.setTextSize(15);
            }
        }

        if (mode == 2) {
            if (this.items.get(position).isChecked()) {
                convertView.setBackgroundResource(R.color.title_green);
            } else {
                convertView.setBackgroundResource(R.drawable.shape_line);
            }
        }
        holder.type1.setText(items.get(position).getName());
        // A new listener is attached on every bind and captures this call's position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode == 2) {
                    // A tap in mode 2 only ever checks an item, so tapping it again keeps it
                    // checked; the listener must already be set.
                    items.get(position).setChecked(true);
                    listener.onTypeSelected(position, mode);
                    notifyDataSetChanged();
                }
                if (mode == 1) {
                    listener.onTypeSelected(position, mode);
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Positions at or past the end are ignored; the name is stored, so the highlight follows that
     * name in getView.
     */
    public void selectItem(int position) {
        if (items == null || position >= items.size()) {
            return;
        }
        selectedPosition = position;
        selectedName = items.get(position).getName();
        notifyDataSetChanged();
    }

    /**
     * A null beans list ignores the whole call, including the new checkedItems.
     */
    public void setData(List<SearchTypeBean> beans, ArrayList<SearchTypeBean> checkedItems) {
        if (beans != null) {
            items = beans;
            this.checkedItems = checkedItems;
            notifyDataSetChanged();
        }
    }

    public OnTypeSelectedListener listener;

    //点击监听
    public void setOnItemSelectListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the cell's text view, bound by ButterKnife from R.id.type1 when the holder is created.
     */
    static
    class ViewHolder {
        @BindView(R.id.type1)
        TextView type1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
