/*
 * Fills a list widget with rows for audio items, each showing the name, size, formatted duration
 * and an icon chosen by file extension. getView inflates the row layout only when no recycled view
 * is offered. It caches the row's child views in a holder stored as the view's tag, so recycled
 * rows skip the lookups. setItems swaps the list but does not call notifyDataSetChanged, so the
 * caller must refresh the widget.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.bean.AudioItem;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.utils.TimeUtils;

import java.util.List;

public class AudioListAdapter extends BaseAdapter {
    /**
     * Held by reference and may be null, which getCount treats as an empty list.
     */
    private List<AudioItem> items;
    private Context context;

    public AudioListAdapter(Context context, List<AudioItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<AudioItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so getView is never asked for a
        // position.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an ID names a slot rather than a particular audio
        // item once setItems changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AudioViewHolder holder = null;
        View view = null;
        // convertView is null the first time a row is laid out; after that the widget passes back
        // a row built here earlier, whose tag already holds its holder.
        if (convertView == null) {
            holder = new AudioViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing parent with attachToRoot false applies the row root's layout params without
            // adding the view, since the widget adds the row itself.
            view = inflater.inflate(R.layout.item_media_audio, parent, false);
            holder.typeIcon = (ImageView) view.findViewById(R.id.audio_type);
            holder.nameView = (TextView) view.findViewById(R.id.audio_name);
            holder.sizeView = (TextView) view.findViewById(R.id.audio_size);
            holder.durationView = (TextView) view.findViewById(R.id.audio_duration);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AudioViewHolder) view.getTag();
        }
        AudioItem audioItem = items.get(position);
        holder.nameView.setText(audioItem.getName());
        holder.sizeView.setText(audioItem.getSize());
        holder.durationView.setText(TimeUtils.formatDuration(audioItem.getDuration()));
        // Calling equals on the literal means a null extension falls through without throwing; the
        // match is case-sensitive, so "MP3" also gets the launcher icon.
        if ("mp3".equals(audioItem.getExtension())) {
            holder.typeIcon.setImageResource(R.mipmap.img_mp3);
        } else if ("aac".equals(audioItem.getExtension())) {
            holder.typeIcon.setImageResource(R.mipmap.img_aac);
        } else if ("wma".equals(audioItem.getExtension())) {
            holder.typeIcon.setImageResource(R.mipmap.img_wma);
        } else {
            holder.typeIcon.setImageResource(R.mipmap.ic_launcher);
        }
        return view;
    }

    /**
     * Caches the four child views of one row so findViewById runs once per inflated row.
     */
    class AudioViewHolder {
        ImageView typeIcon;
        TextView nameView;
        TextView sizeView;
        TextView durationView;
    }
}
