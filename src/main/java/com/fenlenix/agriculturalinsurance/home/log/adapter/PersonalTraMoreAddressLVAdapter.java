/*
 * Lists places, one row per GuiJiPointBean, showing the first point's time, the address (or the
 * street when the address is empty) and the time span covered by its location points. setBeans
 * replaces the list and redraws. getView reuses row views through a ViewHolder kept in the view's
 * tag and normalises the mixed second and millisecond stamps before formatting.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.home.log.bean.GuiJiPointBean;

import java.util.List;

/**
 * function: 更多地址适配器
 */
public class PersonalTraMoreAddressLVAdapter extends BaseAdapter {
    private Context context;
    private List<GuiJiPointBean> beans;

    public PersonalTraMoreAddressLVAdapter(Context context) {
        this.context = context;
    }

    public List<GuiJiPointBean> getBeans() {
        return beans;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder rides on the view's
        // tag, so reuse skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_moreaddress, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GuiJiPointBean bean = beans.get(position);
        // The first location point gives the start time, so every bean must hold at least one
        // point or get(0) throws.
        long creatDate_Int = bean.getLocation().get(0).getCreatDate();
        // 10 digits: seconds, convert to milliseconds
        if (String.valueOf(creatDate_Int).length() == 10) {
            // For example 1234567890 has 10 digits and becomes 1234567890000.
            creatDate_Int = (long) creatDate_Int * 1000;
        }
        holder.txtTime.setText(DateUtils.formatDateTimeMinutes(creatDate_Int));
        if (!TextUtils.isEmpty(bean.getAddress())) {
            holder.txtAddress.setText(String.valueOf(bean.getAddress()));
        } else {
            holder.txtAddress.setText(String.valueOf(bean.getStreet()));
        }
        // Duration is the last point minus the first; e.g. 13-digit stamps 5000 apart give 5000,
        // divided to 5 seconds. The unit check looks only at the first point, and with fewer than
        // two points a fixed five seconds is shown.
        if (bean.getLocation().size() >= 2) {
            long time = bean.getLocation().get(bean.getLocation().size() - 1).getCreatDate() - bean.getLocation().get(0).getCreatDate();
            // 13 digits: milliseconds, convert to seconds
            if (String.valueOf(bean.getLocation().get(0).getCreatDate()).length() == 13) {
                time = (long) time / 1000;
            }
            // Casting to Object picks that overload of formatDuration for the seconds string.
            holder.txtTimelong.setText(DateUtils.formatDuration((Object) (time + "")));
        } else {
            holder.txtTimelong.setText("00:00:05");
        }
        return convertView;
    }

    public void setBeans(List<GuiJiPointBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.txt_time)
        TextView txtTime;//时间
        @BindView(R.id.txt_address)
        TextView txtAddress;//地址
        @BindView(R.id.txt_timelong)
        TextView txtTimelong;//时长

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
