/*
 * Shows technology article rows in a ListView and picks one of two row layouts by how many
 * comma-separated picture names an item's pics string holds. getItemViewType picks the type.
 * getView inflates or reuses a row with the matching holder, fills it, and loads up to three
 * pictures with Glide from the base URL plus /mobile/. Tapping a row opens a web page for its
 * item. Items arrive only through setItems, which keeps the caller's list object rather than
 * copying it.
 */
package com.fenlenix.agriculturalinsurance.study.technology.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform;
import com.fenlenix.agriculturalinsurance.study.technology.bean.UserTecBean;

import java.util.ArrayList;
import java.util.List;

public class TecLVAdapter extends BaseAdapter {

    /**
     * Holder for item_tec_one_layout, with one picture plus the text labels. It is stored as the
     * row's tag, so a reused row skips the view lookups.
     */
    class ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_source_title)
        TextView tvSourceTitle;
        @BindView(R.id.tv_source_item_usertec)
        TextView tvSourceItemUsertec;
        @BindView(R.id.tv_time_title)
        TextView tvTimeTitle;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_tec_two_layout, with up to three pictures inside linPics.
     */
    static class ViewHolder2 {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.img_one)
        ImageView imgOne;
        @BindView(R.id.img_two)
        ImageView imgTwo;
        @BindView(R.id.img_three)
        ImageView imgThree;
        @BindView(R.id.lin_pics)
        LinearLayout linPics;
        @BindView(R.id.tv_source_title)
        TextView tvSourceTitle;
        @BindView(R.id.tv_source_item_usertec)
        TextView tvSourceItemUsertec;
        @BindView(R.id.tv_time_title)
        TextView tvTimeTitle;
        @BindView(R.id.time)
        TextView time;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    /**
     * Starts empty so getCount is 0 before the first setItems. After that call it is the caller's
     * own list.
     */
    private List<UserTecBean.ResultBean> items = new ArrayList<>();
    /**
     * These two values must stay 0 and 1, because ListView requires view types in the range 0 to
     * getViewTypeCount() - 1.
     */
    private static final int VIEW_TYPE_TEXT = 0;
    private static final int VIEW_TYPE_IMAGES = 1;

    public TecLVAdapter(Context context) {
        this.context = context;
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
    public int getItemViewType(int position) {
        // A null or empty pics uses the multi-image layout, which then hides its picture row.
        if (TextUtils.isEmpty(items.get(position).getPics())) {
            return VIEW_TYPE_IMAGES;
        } else {
            // Exactly one name selects the single-image layout: "a.jpg" gives 1 and "a.jpg,b.jpg"
            // gives 2. split drops trailing empty strings, so "a.jpg," still counts as 1.
            if (items.get(position).getPics().split(",").length == 1) {
                return VIEW_TYPE_TEXT;
            } else {
                return VIEW_TYPE_IMAGES;
            }
        }

    }

    @Override
    public int getViewTypeCount() {
        // This must match the two type constants so that ListView keeps a separate recycle pool
        // for each layout, which is what makes the tag casts below hold.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // item is read once and captured by the click listener below, which is why it is final.
        final UserTecBean.ResultBean item = items.get(position);
        ViewHolder holder = null;
        ViewHolder2 holder1 = null;
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case VIEW_TYPE_TEXT:
                    convertView = LayoutInflater.from(context)
                            .inflate(R.layout.item_tec_one_layout, null, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case VIEW_TYPE_IMAGES:
                    convertView = LayoutInflater.from(context)
                            .inflate(R.layout.item_tec_two_layout, null, false);
                    holder1 = new ViewHolder2(convertView);
                    convertView.setTag(holder1);
                    break;
                default:
                    convertView = LayoutInflater.from(context)
                            .inflate(R.layout.item_tec_one_layout, null, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;

            }
        } else {
            // A recycled convertView comes from the pool for this position's type, so its tag is
            // the matching holder class.
            switch (getItemViewType(position)) {
                case VIEW_TYPE_TEXT:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case VIEW_TYPE_IMAGES:
                    holder1 = (ViewHolder2) convertView.getTag();
                    break;
                default:
                    holder = (ViewHolder) convertView.getTag();
                    break;

            }
        }

        switch (getItemViewType(position)) {
            case VIEW_TYPE_TEXT:
                if (context != null) {
                    // This branch only runs when pics splits into exactly one name, so split[0] is
                    // that name.
                    String[] split = items.get(position).getPics().split(",");
                    if (split.length > 0) {
                        // Loads from ApiConfig.baseUrl + "/mobile/" + name with
                        // RoundedCornersTransform(context, 5), showing the placeholder drawable
                        // while loading and on error.
                        Glide.with(context).load(ApiConfig.baseUrl +
                                "/mobile/" + split[0]).apply(new RequestOptions().transform
                                (new RoundedCornersTransform(context, 5)).placeholder(R.drawable.zhanweitu_nongyezixun).error(R.drawable
                                .zhanweitu_nongyezixun)).into(holder.img);
                    }
                }
                // An empty source is set explicitly so that a recycled row never keeps the
                // previous item's source.
                String source = item.getSource();
                if (!TextUtils.isEmpty(source)) {
                    holder.tvSourceItemUsertec.setText(source);
                } else {
                    holder.tvSourceItemUsertec.setText("");
                }
                String title = item.getTitle();
                // Title, date and content are set every time, so a reused row always shows this
                // item's text.
                holder.txtTitle.setText(title);
                String createdate = item.getCreatedate();
                holder.time.setText(createdate);
                holder.txtContent.setText(item.getContent());

                break;
            case VIEW_TYPE_IMAGES:
                // An empty pics hides the whole picture container. The three image views keep
                // their earlier visibility, but they are not seen.
                if (TextUtils.isEmpty(items.get(position).getPics())) {
                    holder1.linPics.setVisibility(View.GONE);
                } else {
                    holder1.linPics.setVisibility(View.VISIBLE);
                    String[] split = items.get(position).getPics().split(",");
                    // Reached when pics consists only of commas, such as "," or ",,", which split
                    // turns into an empty array.
                    if (split.length == 0) {
                        holder1.linPics.setVisibility(View.GONE);
                        holder1.imgOne.setVisibility(View.GONE);
                        holder1.imgTwo.setVisibility(View.GONE);
                        holder1.imgThree.setVisibility(View.GONE);
                    } else {
                        holder1.linPics.setVisibility(View.VISIBLE);
                        // Each case sets the visibility of all three slots so that a recycled row
                        // shows exactly as many pictures as this item has.
                        if (split.length == 1) {
                            holder1.imgOne.setVisibility(View.VISIBLE);
                            holder1.imgTwo.setVisibility(View.GONE);
                            holder1.imgThree.setVisibility(View.GONE);
                            Glide.with(context).load(ApiConfig.baseUrl + "/mobile/"
                                    + split[0]).apply(new RequestOptions().transform(new RoundedCornersTransform(context, 5)).placeholder(
                                    R.drawable.zhanweitu_nongyezixun).error(R.drawable.zhanweitu_nongyezixun)).into(holder1.imgOne);
                        } else if (split.length == 2) {
                            holder1.imgOne.setVisibility(View.VISIBLE);
                            holder1.imgTwo.setVisibility(View.VISIBLE);
                            holder1.imgThree.setVisibility(View.GONE);
                            Glide.with(context).load(ApiConfig.baseUrl + "/mobile/" + split[0]).apply(new RequestOptions()
                                    .transform(new RoundedCornersTransform(context, 5)).placeholder(
                                    R.drawable.zhanweitu_nongyezixun).error(R.drawable.zhanweitu_nongyezixun)).into(holder1.imgOne);
                            Glide.with(context).load(ApiConfig.baseUrl + "/mobile/" + split[1]).apply(new RequestOptions()
                                    .transform(new RoundedCornersTransform(context, 5)).placeholder(
                                    R.drawable.zhanweitu_nongyezixun).error(R.drawable.zhanweitu_nongyezixun)).into(holder1.imgTwo);
                        } else {
                            // Three or more names show only the first three: "a,b,c,d" loads a, b
                            // and c, and d is not shown.
                            holder1.imgOne.setVisibility(View.VISIBLE);
                            holder1.imgTwo.setVisibility(View.VISIBLE);
                            holder1.imgThree.setVisibility(View.VISIBLE);
                            Glide.with(context).load(ApiConfig.baseUrl + "/mobile/" + split[0]).apply(new RequestOptions()
                                    .transform(new RoundedCornersTransform(context, 5)).placeholder(
                                    R.drawable.zhanweitu_nongyezixun).error(R.drawable.zhanweitu_nongyezixun)).into(holder1.imgOne);
                            Glide.with(context).load(ApiConfig.baseUrl + "/mobile/" + split[1]).apply(new RequestOptions()
                                    .transform(new RoundedCornersTransform(context, 5)).placeholder(
                                    R.drawable.zhanweitu_nongyezixun).error(R.drawable.zhanweitu_nongyezixun)).into(holder1.imgTwo);
                            Glide.with(context).load(ApiConfig.baseUrl + "/mobile/" + split[2]).apply(new RequestOptions()
                                    .transform(new RoundedCornersTransform(context, 5)).placeholder(
                                    R.drawable.zhanweitu_nongyezixun).error(R.drawable.zhanweitu_nongyezixun)).into(holder1.imgThree);
                        }


                    }

                }

                if (!TextUtils.isEmpty(item.getSource())) {
                    holder1.tvSourceItemUsertec.setText(item.getSource());
                } else {
                    holder1.tvSourceItemUsertec.setText("");
                }

                holder1.txtTitle.setText(item.getTitle());
                holder1.time.setText(item.getCreatedate());
                holder1.txtContent.setText(item.getContent());

                break;

        }
        // A new listener is set on every call so that a reused row opens the item it now shows,
        // not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebViewActivity receives the item's href, id and title, with the title also sent
                // as des and sharing turned on.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", item.getHref());
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("showshare", true);
                intent.putExtra("des", item.getTitle());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * null is ignored and the current list stays. The passed list itself is kept, so the caller's
     * later changes show after the next notifyDataSetChanged.
     */
    public void setItems(List<UserTecBean.ResultBean> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
