/*
 * Shows news entries in a RecyclerView and picks each row's layout from how many comma-separated
 * picture paths an entry's pic holds. setItems swaps in the caller's list and signals a full
 * refresh or an appended range. onCreateViewHolder maps type 0 to a text-only holder, 1 to a
 * single-image holder, 2 to a nested three-column picture grid and 3 to a video holder. The
 * payload-aware onBindViewHolder fills every view and wires the row click when there is no
 * payload, and with a payload only rewrites the view count. Clicks report the holder's layout
 * position to the OnPositionClickListener.
 */
package com.fenlenix.agriculturalinsurance.home.policy.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.TopIconSpan;
import com.fenlenix.agriculturalinsurance.common.view.GridSpacingItemDecoration;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.home.policy.bean.NewsListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Holds the caller's list itself, and setItems replaces the reference.
     */
    private List<NewsListBean.ResultBean> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private int categoryId;
    private int lastIndex;
    /**
     * Built once from the context and used for the single-image and video cover loads. The nested
     * grid's ItemRvIvAdapter makes its own request manager.
     */
    private final RequestManager requestManager;
    private Dialog dialog;
    private CommonDialog commonDialog;
    /**
     * Optional. When it is null, a click only records clickedPosition.
     */
    private OnPositionClickListener itemClickListener;
    private RadioGroup radioGroup;
    /**
     * Layout position of the last clicked row, written in onClick.
     */
    private int clickedPosition;


    public NewsListAdapter(Context context, int categoryId) {
        this.context = context;
        this.categoryId = categoryId;
        this.inflater = LayoutInflater.from(this.context);
        this.requestManager = Glide.with(this.context);
    }

    /**
     * tempSize is how many entries were just appended at the end of items, and 0 means the list
     * was replaced. With 30 items and tempSize 10, positions 20 to 29 are reported as inserted.
     */
    public void setItems(List<NewsListBean.ResultBean> items, int tempSize) {
        this.items = items;

        if (tempSize == 0) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(this.items.size() - tempSize, tempSize);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public interface OnPositionClickListener {

        void onPositionClick(int to);

    }

    // 0: no image, 1: one or two images, 2: three or more images
    @Override
    public int getItemViewType(int position) {
        // An entry's picture paths are stored together in one string, separated by commas.
        NewsListBean.ResultBean item = items.get(position);
        String pic = item.getPic();
        if (!TextUtils.isEmpty(pic)) {
            // "a.jpg,b.jpg" splits into two entries and gives type 1, while "a,b,c" gives type 2.
            // A value made only of commas splits into an empty array, because split drops trailing
            // empty strings, and so falls through to type 0.
            String[] picArray = pic.split(",");
            if (picArray.length >= 3){
                return 2;
            } else if (picArray.length > 0){
                return 1;
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positionnum) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positionnum, List<Object> payloads) {

        // With no context nothing is bound, so the row keeps whatever it showed before.
        if (context == null) {
            return;
        }
            final NewsListBean.ResultBean item = items.get(positionnum);

        // An empty payload list means a full bind. A non-empty one comes from a change notified
        // with a payload and takes the lighter branch below.
        if (payloads.isEmpty()) {


            if (holder instanceof NoImageViewHolder) {
                NoImageViewHolder noImageViewHolder = (NoImageViewHolder) holder;


                // Pinned entries (istop 1) get two leading spaces. The first space is covered by a
                // TopIconSpan that draws the icon drawable, and the second leaves a gap before the
                // title.
                if (item.getIstop() == 1){
                    SpannableString ss = new SpannableString("  " + item.getTitle());
                    TopIconSpan sp = new TopIconSpan(context, R.drawable.zhiding_icon);
                    ss.setSpan(sp, 0, 1, 1);
                    noImageViewHolder.titleView.setText(ss);

                } else{
                    noImageViewHolder.titleView.setText(item.getTitle());
                }

                noImageViewHolder.timeView.setText(item.getTime());

                // The page_view string is a format pattern that is filled with the click count.
                noImageViewHolder.viewCountView.setText(String.format(context.getString(R.string.page_view), item.getClicknum()));

            } else if (holder instanceof SingleImageViewHolder) {
                SingleImageViewHolder singleImageViewHolder = (SingleImageViewHolder) holder;

                if (item.getIstop() == 1){
                    SpannableString ss = new SpannableString("  " + item.getTitle());
                    TopIconSpan sp = new TopIconSpan(context, R.drawable.zhiding_icon);
                    ss.setSpan(sp, 0, 1, 1);
                    singleImageViewHolder.titleView.setText(ss);

                } else{
                    singleImageViewHolder.titleView.setText(item.getTitle());
                }

                singleImageViewHolder.timeView.setText(item.getTime());

                // Only the first comma-separated path is shown. An empty pic leaves pic1 empty.
                String pic = item.getPic();
                String pic1 = "";
                if (!TextUtils.isEmpty(pic)) {
                    String[] picArray = pic.split(",");
                    if (picArray.length > 0) {
                        pic1 = picArray[0];
                    }
                }

                String fileName = pic1;
                if (!TextUtils.isEmpty(pic1) && !pic1.startsWith("http")) {
                    fileName = ApiConfig.baseUrl + "/mobile/" + fileName;
                }

                // The placeholder shows until the load completes.
                requestManager.load(fileName).apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun)).into(singleImageViewHolder.imageView);

                singleImageViewHolder.viewCountView.setText(String.format(context.getString(R.string.page_view), item.getClicknum()));


            } else if (holder instanceof ThreeImageViewHolder) {
                ThreeImageViewHolder threeImageViewHolder = (ThreeImageViewHolder) holder;

                if (item.getIstop() == 1){
                    SpannableString ss = new SpannableString("  " + item.getTitle());
                    TopIconSpan sp = new TopIconSpan(context, R.drawable.zhiding_icon);
                    ss.setSpan(sp, 0, 1, 1);
                    threeImageViewHolder.titleView.setText(ss);

                } else{
                    threeImageViewHolder.titleView.setText(item.getTitle());
                }

                // getPic is non-empty here, because type 2 needs at least three split entries. The
                // same list is passed to ItemRvIvAdapter as both of its list arguments.
                List<String> picList = Arrays.asList(item.getPic().split(","));
                // A new three-column layout manager is set on every bind.
                threeImageViewHolder.imageList.setLayoutManager(new GridLayoutManager(context, 3));
                // Holders and their nested lists are reused across rows, so the spacing decoration
                // is added only the first time. Adding it on each bind would stack the spacing.
                if (threeImageViewHolder.imageList.getItemDecorationCount() == 0) {
                    threeImageViewHolder.imageList.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
                }
                // A fresh adapter is made on each bind from this item's picture list.
                threeImageViewHolder.imageList.setAdapter(new ItemRvIvAdapter(context, picList,picList));
                // Freezing the nested grid stops it from scrolling inside the row.
                threeImageViewHolder.imageList.setLayoutFrozen(true);

                threeImageViewHolder.timeView.setText(item.getTime());

                threeImageViewHolder.viewCountView.setText(String.format(context.getString(R.string.page_view), item.getClicknum()));

            } else if (holder instanceof VideoViewHolder) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

                if (item.getIstop() == 1){
                    SpannableString ss = new SpannableString("  " + item.getTitle());
                    TopIconSpan sp = new TopIconSpan(context, R.drawable.zhiding_icon);
                    ss.setSpan(sp, 0, 1, 1);
                    videoViewHolder.titleView.setText(ss);

                } else{
                    videoViewHolder.titleView.setText(item.getTitle());
                }

                // The video cover uses the same first-path and "/mobile/" rule as the single-image
                // row.
                String pic = item.getPic();
                String pic1 = "";
                if (!TextUtils.isEmpty(pic)) {
                    String[] picArray = pic.split(",");
                    if (picArray.length > 0) {
                        pic1 = picArray[0];
                    }
                }

                String fileName = pic1;
                if (!TextUtils.isEmpty(pic1) && !pic1.startsWith("http")) {
                    fileName = ApiConfig.baseUrl + "/mobile/" + fileName;
                }

                requestManager.load(fileName).apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun)).into(videoViewHolder.coverView);


                videoViewHolder.timeView.setText(item.getTime());

                videoViewHolder.viewCountView.setText(String.format(context.getString(R.string.page_view), item.getClicknum()));
            }

            // The tag and listener are set only on a full bind, and onClick relies on the tag
            // being this holder.
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(this);

        } else {
            // With a payload, only the view count is refreshed, and the title, time and pictures
            // stay as bound before. The payload contents themselves are never read.
            final NewsListBean.ResultBean resultBean = items.get(positionnum);

            if (holder instanceof NoImageViewHolder) {
                NoImageViewHolder noImageViewHolder = (NoImageViewHolder) holder;

                noImageViewHolder.viewCountView.setText(String.format(context.getString(R.string.page_view), resultBean.getClicknum()));

            } else if (holder instanceof SingleImageViewHolder) {
                SingleImageViewHolder singleImageViewHolder = (SingleImageViewHolder) holder;


                singleImageViewHolder.viewCountView.setText(String.format(context.getString(R.string.page_view), resultBean.getClicknum()));

            } else if (holder instanceof ThreeImageViewHolder) {
                ThreeImageViewHolder threeImageViewHolder = (ThreeImageViewHolder) holder;

                threeImageViewHolder.viewCountView.setText(String.format(context.getString(R.string.page_view), resultBean.getClicknum()));

            } else if (holder instanceof VideoViewHolder) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

                videoViewHolder.viewCountView.setText(String.format(context.getString(R.string.page_view), resultBean.getClicknum()));
            }
        }

    }



    @Override
    public void onClick(View v) {
        // The tag set at bind time gives the holder. Its layout position at click time is stored
        // in clickedPosition and then reported.
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
        clickedPosition = viewHolder.getLayoutPosition();

        v.getId();
        if (itemClickListener != null) {
            itemClickListener.onPositionClick(clickedPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type values follow getItemViewType's numbering, and any value outside 0 to 3 returns
        // null.
        switch (viewType) {
            case 0:
                return new NoImageViewHolder(inflater.inflate(R.layout.item_rv_agr_news_0img, parent, false));
            case 1:
                return new SingleImageViewHolder(inflater.inflate(R.layout.item_rv_agr_news_1img, parent, false));
            case 2:
                return new ThreeImageViewHolder(inflater.inflate(R.layout.item_rv_agr_news_3img, parent, false));
            case 3:
                return new VideoViewHolder(inflater.inflate(R.layout.item_rv_agr_news_video, parent, false));
        }
        return null;
    }


    /**
     * Text-only row holding the title, time and view count, looked up by id in the inflated
     * layout.
     */
    class NoImageViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView timeView;
        private TextView viewCountView;

        public NoImageViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title_item_rv_agr_news_0img);
            timeView = itemView.findViewById(R.id.tv_time_item_rv_agr_news_0img);
            viewCountView = itemView.findViewById(R.id.tv_page_view_item_rv_agr_news_0img);
        }
    }

    /**
     * Row with one QMUIRadiusImageView that shows the entry's first picture.
     */
    class SingleImageViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView timeView;
        private QMUIRadiusImageView imageView;
        private TextView viewCountView;

        public SingleImageViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title_item_rv_agr_news_1img);
            timeView = itemView.findViewById(R.id.tv_time_item_rv_agr_news_1img);
            imageView = itemView.findViewById(R.id.img_item_rv_agr_news_1img);
            viewCountView = itemView.findViewById(R.id.tv_page_view_item_rv_agr_news_1img);
        }
    }

    /**
     * imageList is a nested RecyclerView that onBindViewHolder fills with an ItemRvIvAdapter in a
     * three-column grid.
     */
    class ThreeImageViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView imageList;
        private TextView timeView;
        private TextView viewCountView;

        public ThreeImageViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title_item_rv_agr_news_3img);
            imageList = itemView.findViewById(R.id.rv_iv_item_rv_agr_news_3img);
            timeView = itemView.findViewById(R.id.tv_time_item_rv_agr_news_3img);
            viewCountView = itemView.findViewById(R.id.tv_page_view_item_rv_agr_news_3img);
        }
    }

    /**
     * Row whose coverView shows the entry's first picture path.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private QMUIRadiusImageView coverView;
        private TextView timeView;
        private TextView viewCountView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title_item_rv_agr_news_video);
            coverView = itemView.findViewById(R.id.iv_cover_item_rv_agr_news_video);
            timeView = itemView.findViewById(R.id.tv_time_item_rv_agr_news_video);
            viewCountView = itemView.findViewById(R.id.tv_page_view_item_rv_agr_news_video);
        }
    }

    /**
     * Replaces any earlier listener, and null turns click reporting off.
     */
    public void setOnItemClickListener(OnPositionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
