/*
 * Grid adapter that shows one image for each entry of paths, loading each with Glide into a
 * recycled item view and opening ImageGalleryActivity on tap. For each position the image URL
 * comes from netPaths when that list reaches the position, and from paths otherwise. isFullUrl
 * decides whether the stored string is used as is or prefixed with ApiConfig.baseUrl. The row
 * count always follows paths, so netPaths entries beyond paths.size() are never shown. setNetPaths
 * swaps the network list and redraws the grid.
 */
package com.fenlenix.agriculturalinsurance.mine.album.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;

import java.util.ArrayList;
import java.util.List;

public class UpdateLOgGridImageAdapter extends BaseAdapter {
    public static final String TAG = "GridImageAdapter";
    private List<String> paths;
    private Context context;
    private List<String> netPaths;
    /**
     * isFullUrl stays false with the one- and two-argument constructors, so their paths are always
     * prefixed with ApiConfig.baseUrl.
     */
    private boolean isFullUrl;

    public List<String> getNetPaths() {
        return netPaths;
    }

    public void setNetPaths(List<String> netPaths) {
        this.netPaths = netPaths;
        notifyDataSetChanged();
    }

    public UpdateLOgGridImageAdapter(Context context) {
        this.context = context;
    }

    public UpdateLOgGridImageAdapter(Context context, List<String> paths,List<String> netPaths, boolean isFullUrl) {
        this.context = context;
        this.paths = paths;
        this.netPaths = netPaths;
        this.isFullUrl = isFullUrl;
    }

    public UpdateLOgGridImageAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and stores its ViewHolder as the view's tag. A recycled
        // convertView reuses that tag, so the child view is looked up only once per row view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_single_image_log, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: with three paths, two netPaths and isFullUrl false, positions 0 and 1 load
        // baseUrl + netPaths[i], and position 2 loads baseUrl + paths[2] with the other
        // placeholder.
        String url = null;
        // Prefer the network path at this position, fall back to the local path
        if (netPaths != null && netPaths.size() > position) {
            if (isFullUrl) {
                url = netPaths.get(position);
            } else {
                url = ApiConfig.baseUrl + netPaths.get(position);
            }
        } else if (paths != null && paths.size() > position) {
            if (isFullUrl) {
                url = paths.get(position);
            } else {
                url = ApiConfig.baseUrl + paths.get(position);
            }
        }

        // Positions within netPaths use the network placeholder; others load the local path.
        if (netPaths != null && netPaths.size() > position) {
            if (netPaths.size() >= (position + 1)) {
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.rz_mr_bg)
                                .centerCrop())
                        .into(holder.image);
            }
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.zanwutupian_gb_bg)
                            .centerCrop())
                    .into(holder.image);
        }
        // The click handler is rebound on every call because a recycled view may have been showing
        // a different position.
        bindClick(holder, position, paths);
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.iv_single)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * On tap the gallery receives every entry of paths, not netPaths, converted with the same
     * isFullUrl rule, and opens at the tapped position. The list is read at click time, so later
     * changes to paths reach the gallery.
     */
    private void bindClick(ViewHolder holder, final int position, final List<String> paths) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> urlList = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    if (isFullUrl) {
                        urlList.add(paths.get(i));
                    } else {
                        urlList.add(ApiConfig.baseUrl + paths.get(i));
                    }
                }
                String[] urls = {};
                // toArray with an empty String array returns a new, correctly sized String[]
                // holding the converted URLs.
                ImageGalleryActivity.start(context.getApplicationContext(),
                        urlList.toArray(urls),position);
            }
        });
    }
}
