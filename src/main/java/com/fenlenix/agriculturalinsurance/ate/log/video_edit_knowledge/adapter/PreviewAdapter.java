/*
 * Lists a fixed array of text labels in a RecyclerView and forwards a tap on a label to an
 * OnItemClickListener along with its position. The adapter is the click listener of each label,
 * and onBindViewHolder stores the holder as the label's tag so onClick can recover the position.
 * setOnItemClickListener must be called before any tap, because onClick calls the listener
 * directly.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The array length fixes the item count, and position i shows labels[i].
     */
    private String[] labels;
    private OnItemClickListener onItemClickListener;

    public PreviewAdapter(Context context, String[] label) {
        this.context = context;
        this.labels = label;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_preview_activity, parent, false);
        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        holder.label.setText(labels[position]);
        // Only the label TextView is made clickable, not the whole row, and its tag holds the
        // holder that onClick reads back.
        holder.label.setTag(holder);
        holder.label.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public void onClick(View v) {
        PreviewViewHolder holder = (PreviewViewHolder) v.getTag();
        // getLayoutPosition gives the holder's current place in the layout, for example 2 for the
        // third label.
        onItemClickListener.onItemClick(v, holder.getLayoutPosition());
    }

    /**
     * Caches the single label view, found once per inflated row.
     */
    protected class PreviewViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_item_rv_preview_activity);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
