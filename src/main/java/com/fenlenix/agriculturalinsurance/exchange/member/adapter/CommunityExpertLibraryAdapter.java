/*
 * Fills a list of expert rows from result beans, one row layout per item. setItems swaps in the
 * backing list and asks the list to redraw. getView then reads the bean at each position, reuses
 * or inflates a row, and fills the photo, title, role label, work unit, post category and name.
 * Rows are recycled through a ViewHolder kept as the row's tag, so a reused row still carries
 * whatever an earlier item wrote to any field the current call leaves alone.
 */
package com.fenlenix.agriculturalinsurance.exchange.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.exchange.member.bean.CommunityExpertInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CommunityExpertLibraryAdapter extends BaseAdapter {
    boolean selectable, showHeader;
    private Context context;
    private List<CommunityExpertInfoBean.ResultBean> items = new ArrayList<>();
    /**
     * Read once at construction from SpUtils under the key "accountId", with -1 passed as the
     * default.
     */
    private final int accountId;

    public CommunityExpertLibraryAdapter(Context context, boolean selectable, boolean showHeader) {
        this.context = context;
        this.selectable = selectable;
        this.showHeader = showHeader;
        accountId = SpUtils.getInt("accountId", -1);
    }

    /**
     * A null argument is ignored, keeping the current list and skipping the redraw. Otherwise the
     * caller's list object itself becomes the backing list, so later changes to it show on the
     * next redraw.
     */
    public void setItems(List<CommunityExpertInfoBean.ResultBean> data) {
        if (data != null) {
            items = data;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return items.size();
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
        CommunityExpertInfoBean.ResultBean res = items.get(position);

        ViewHolder holder;
        // No recycled row is available, so a new one is inflated and its holder stored as the tag;
        // later reuse of this row then skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plantexpertinfo, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The URL joins baseUrl, "mobile" and the photo path with no separator added, e.g. a path
        // "/img/a.jpg" gives baseUrl + "mobile/img/a.jpg". The else branch sets the placeholder
        // directly so a recycled row does not keep a previous expert's photo.
        if (!TextUtils.isEmpty(res.getPhoto())) {
            String imageUrl = ApiConfig.baseUrl + "mobile" + res.getPhoto();
            Glide.with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.zhuanjia_tx_icon)).into(holder.experticon);
        } else {

            holder.experticon.setImageResource(R.drawable.zhuanjia_tx_icon);
        }

        // An empty title hides the view; the placeholder text is still written but stays hidden
        // unless something makes the view visible.
        if (!TextUtils.isEmpty(res.getTecTitle())) {
            holder.zhicheng.setText(res.getTecTitle());
            holder.zhicheng.setVisibility(View.VISIBLE);
        } else {
            holder.zhicheng.setText("暂无");
            holder.zhicheng.setVisibility(View.GONE);
        }


        // Codes 1, 2 and 3 pick one of three role labels; any other value writes nothing to
        // txtType.
        switch (res.getIsChief()) {
            case 1:
                holder.txtType.setText("首席");
                break;
            case 2:
                holder.txtType.setText("岗位科学家");
                break;
            case 3:
                holder.txtType.setText("实验站站长");
                break;
            default:
                break;
        }

        // A missing work unit shows the same placeholder text as the title branch.
        if (!TextUtils.isEmpty(res.getWorkUnit())) {
            holder.organization.setText(res.getWorkUnit());
        } else {
            holder.organization.setText("暂无");
        }
        // An empty post category clears the text so the previous item's value does not remain.
        if (!TextUtils.isEmpty(res.getPosts())) {
            holder.txtGangweileibie.setText(res.getPosts());
        } else {
            holder.txtGangweileibie.setText("");
        }
        holder.name.setText(res.getName());
        return convertView;
    }

    /**
     * Holder for one row's child views. ButterKnife fills its fields by id through the binding
     * class, so ids, names and types must match that class.
     */
    class ViewHolder {
        @BindView(R.id.experticon)
        ATCircleImageView experticon;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.zhicheng)
        TextView zhicheng;
        @BindView(R.id.organization)
        TextView organization;
        @BindView(R.id.experttype)
        TextView experttype;
        @BindView(R.id.txt_gangweileibie)
        TextView txtGangweileibie;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
