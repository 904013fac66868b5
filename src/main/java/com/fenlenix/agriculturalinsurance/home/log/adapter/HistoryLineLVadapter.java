/*
 * Lists history track records: each row shows a record's address, its image from the server, its
 * creation date and its distance in kilometres, and tapping a row opens PersonalTrajectoryActivity
 * with that record's id. Rows are recycled through a tagged ViewHolder bound by ButterKnife, and
 * setList swaps in a new list and refreshes.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform;
import com.fenlenix.agriculturalinsurance.home.log.activity.PersonalTrajectoryActivity;
import com.fenlenix.agriculturalinsurance.home.log.bean.HistoryLineBean;

import java.text.DecimalFormat;
import java.util.List;

public class HistoryLineLVadapter extends BaseAdapter {
    private Context context;

    public HistoryLineLVadapter(Context context) {
        this.context = context;
    }

    /**
     * Null until setList is called; getCount then reports 0, so getItem and getView are not
     * reached.
     */
    private List<HistoryLineBean.ListBean> list;


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final HistoryLineBean.ListBean bean = list.get(i);
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_history_lin, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txtTitle.setText(bean.getAddress());
        // The image path is appended to baseUrl, cached on disk both as fetched and as
        // transformed, shown with a placeholder while loading and clipped by
        // RoundedCornersTransform with 9.
        Glide.with(context).load(ApiConfig.baseUrl + bean.getImage()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.rz_mr_bg).transform(new RoundedCornersTransform(context, 9))).into(holder.img);
        String date = DateUtils.formatDate(bean.getCreatedate()) + "日";
        holder.txtData.setText(date);
        // The pattern always gives two decimals and at least one integer digit: 1234 becomes 1.234
        // and prints 1.23, while 500 prints 0.50.
        DecimalFormat df = new DecimalFormat("######0.00");
        // distance is stored in metres, shown in kilometres
        String distance = df.format(bean.getDistance() / 1000.0);
        holder.txtDistance.setText(String.valueOf(distance));
        // The listener is set again on every bind so a recycled row opens the record it now shows,
        // not the one it first held.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, PersonalTrajectoryActivity.class).putExtra("id",bean.getId()));
            }
        });
        return view;
    }

    public List<HistoryLineBean.ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list itself; null empties the view.
     */
    public void setList(List<HistoryLineBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_data)
        TextView txtData;
        @BindView(R.id.txt_distance)
        TextView txtDistance;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_likenum)
        TextView txtLikenum;
        @BindView(R.id.txt_zujinum)
        TextView txtZujinum;
        @BindView(R.id.txt_huifunum)
        TextView txtHuifunum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
