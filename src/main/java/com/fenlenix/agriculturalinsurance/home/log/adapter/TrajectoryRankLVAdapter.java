/*
 * Shows a ranked list in which list position gives the rank; each row shows rank, name, avatar and
 * distance. A tap opens PersonalTrajectoryActivity for that row. Rows reuse their views through a
 * ViewHolder kept in the view's tag, so every bind must reset the visibility it changes. setBeans
 * swaps the list and redraws.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.home.log.activity.PersonalTrajectoryActivity;
import com.fenlenix.agriculturalinsurance.home.log.bean.TrajectoryRankBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 轨迹排名
 */

public class TrajectoryRankLVAdapter extends BaseAdapter {
    private static final String TAG = "TrajectoryRankLVAdapter";
    private Context context;
    private List<TrajectoryRankBean.ListBean> beans;

    public TrajectoryRankLVAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated and bound only when no recycled view is given; otherwise the
            // holder is read back from the tag.
            convertView = View.inflate(parent.getContext(), R.layout.item_teajectory_ranking_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TrajectoryRankBean.ListBean bean = beans.get(position);

        if (bean.getName() != null) {
            holder.txtName.setText(String.valueOf(bean.getName()));
        }
        if (!TextUtils.isEmpty(bean.getPhoto())) {
            // Photo paths are relative and joined to the API base URL under mobile/; the default
            // avatar serves as placeholder while loading.
            Glide.with(context).load(ApiConfig.baseUrl + "mobile/" + bean.getPhoto())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.nongjirenyuan_tx_icon))
                    .into(holder.civIcon);
        } else {
            // An empty or null photo sets the default avatar directly, which also replaces a
            // picture left by a recycled row.
            holder.civIcon.setImageResource(R.drawable.nongjirenyuan_tx_icon);
        }
        // Distance is shown divided by 1000. Below 0.01 the raw double is printed, e.g. 5 gives
        // "0.005". Larger values get at least one integer digit and exactly two decimals, e.g.
        // 1500 gives "1.50".
        if ((bean.getDistance() / 1000.0) < 0.01) {
            holder.txtLineNum.setText("" + bean.getDistance() / 1000.0);
        } else {
            DecimalFormat df = new DecimalFormat("######0.00");
            String disTance = df.format(bean.getDistance() / 1000.0);
            holder.txtLineNum.setText(String.valueOf(disTance));
        }

        // Positions 0 to 2 show the medal images and hide the number; from position 3 on, the
        // number position + 1 is shown instead, e.g. "4". Each branch sets both visibilities so a
        // reused row never keeps the other state.
        switch (position) {
            case 0:
                holder.imgNum.setVisibility(View.VISIBLE);
                holder.imgNum.setImageResource(R.drawable.no1);
                holder.txtNum.setVisibility(View.GONE);
                break;
            case 1:
                holder.imgNum.setVisibility(View.VISIBLE);
                holder.imgNum.setImageResource(R.drawable.no2);
                holder.txtNum.setVisibility(View.GONE);
                break;
            case 2:
                holder.imgNum.setVisibility(View.VISIBLE);
                holder.imgNum.setImageResource(R.drawable.no3);
                holder.txtNum.setVisibility(View.GONE);
                break;
            default:
                holder.txtNum.setVisibility(View.VISIBLE);
                holder.imgNum.setVisibility(View.GONE);
                holder.txtNum.setText(String.valueOf(position + 1));
                break;
        }
        //item点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PersonalTrajectoryActivity.class)
                        .putExtra("id", bean.getId())
                        .putExtra("accountid", bean.getAccountid()));
            }
        });
        return convertView;
    }

    public List<TrajectoryRankBean.ListBean> getBeans() {
        return beans;
    }

    /**
     * Stores the given list itself, not a copy, and redraws; getBeans returns that same list.
     */
    public void setBeans(List<TrajectoryRankBean.ListBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }


    static class ViewHolder {
        @BindView(R.id.img_num)
        ImageView imgNum;
        @BindView(R.id.txt_num)
        TextView txtNum;
        @BindView(R.id.civ_icon)
        ATCircleImageView civIcon;
        @BindView(R.id.img_man)
        ImageView imgMan;
        @BindView(R.id.imh_woman)
        ImageView imgWoman;
        @BindView(R.id.rel_icon)
        RelativeLayout relIcon;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_line_num)
        TextView txtLineNum;
        @BindView(R.id.txt_likenum)
        TextView txtLikenum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
