/*
 * Shows each string of its list as one text row, reusing row views through a tagged ViewHolder
 * whose type1 field ButterKnife binds.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceTypeAdapter extends BaseAdapter {
    private List<String> items = new ArrayList<>();
    private Context context;

    public ChoiceTypeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<String> items) {
        // A null list is ignored and the old list kept; a non-null one is stored as given, not
        // copied, and the view is told to refresh.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row returns id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating without a parent means the row root's layout_* attributes have no parent
            // LayoutParams to be applied to.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type1, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.type1.setText(items.get(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.type1)
        TextView type1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
