/*
 * Provides rows of forum plates for a list widget. Each row shows the plate's name and, by
 * default, marks checked plates with a white row, a coloured marker and coloured text. Row views
 * are reused through convertView, with their ViewHolder kept in the view's tag. Data arrives
 * through setPlates. setShowSelection(true) makes getView set only the text and leave colours as
 * they are.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.exchange.article.bean.ChoicePlateBean;

import java.util.ArrayList;
import java.util.List;

public class PlateTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount is 0 before setPlates. After that it holds the caller's own list.
     */
    private List<ChoicePlateBean.ResultBean> plates = new ArrayList<>();


    public PlateTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored, which keeps the current plates and skips the refresh.
     */
    public void setPlates(List<ChoicePlateBean.ResultBean> plates) {
        if (plates!=null){
            this.plates = plates;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return plates.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * False by default. When true, getView sets no colours at all.
     */
    private boolean showSelection ;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        final ChoicePlateBean.ResultBean bean = plates.get(position);
        boolean isCheck = bean.isChecked();

        // A new row gets its holder stored in the tag. A reused row gets its holder back from that
        // tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_platetype, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set all three colours because convertView may have last shown a different
        // plate.
        if (!showSelection){
            if (isCheck){
                convertView.setBackgroundResource(R.color.white);
                viewHolder.view.setBackgroundResource(R.color.base__selecte_true);
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.base__selecte_true));
            }else {
                convertView.setBackgroundResource(R.color.background);
                viewHolder.view.setBackgroundResource(R.color.background);
                viewHolder.type.setTextColor(context.getResources().getColor(R.color.textColor_black));
            }
        }

        viewHolder.type.setText(bean.getForumName());
        return convertView;
    }

    /**
     * Triggers no redraw by itself. The setting applies to rows drawn by later getView calls.
     */
    public void setShowSelection(boolean showSelection) {
        this.showSelection = showSelection;
    }

    /**
     * ButterKnife.bind in the constructor fills both fields from the row view.
     */
    static class ViewHolder {

        @BindView(R.id.view)
        View view;
        @BindView(R.id.type)
        TextView type;


        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }

}
