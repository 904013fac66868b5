/*
 * Multi-select tag layout on top of FlowLayout: setAdapter and every adapter data change rebuild
 * all tag views from the TagAdapter, seed the selection from the adapter's preset and
 * default-selected positions, and wire a click that toggles it. The layout keeps the selected
 * positions itself and mirrors them to each view with setSelected. The listener gets a copy of the
 * set after every tap, but not after a rebuild.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenlenix.agriculturalinsurance.common.adapter.TagAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * 可多选的标签流式布局：点击标签切换选中（View.setSelected），选中集合变化时回调 OnTagSelectListener
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter tagAdapter;
    private OnTagSelectListener onSelectListener;
    /**
     * Holds positions, not items; each rebuild clears it, so selections made by tapping are lost
     * on a data change unless the adapter presets them.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnTagSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // A null adapter throws here, before anything is cleared.
        tagAdapter.setOnDataChangedListener(this);
        selectedPositions.clear();
        changeAdapter();
    }

    @Override
    public void onDataChanged() {
        selectedPositions.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        // Read once per rebuild; it must not be null, since contains is called on it for every
        // position.
        HashSet<Integer> preset = tagAdapter.getSelectedPositions();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            if (preset.contains(i) || tagAdapter.isDefaultSelected(i, tagAdapter.getItem(i))) {
                selectedPositions.add(i);
            }
            tagView.setSelected(selectedPositions.contains(i));
            // Each click handler captures its own index, so a tap toggles the position that view
            // was built for.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            addView(tagView);
        }
    }

    private void toggle(View tagView, int position) {
        // remove returns false when the position was not selected, which turns the toggle into an
        // add: with {1, 3}, tapping 3 gives {1} and tapping 2 gives {1, 2}.
        if (!selectedPositions.remove(position)) {
            selectedPositions.add(position);
        }
        tagView.setSelected(selectedPositions.contains(position));
        if (onSelectListener != null) {
            // The listener gets a copy, so changing it cannot alter the layout's own set.
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
    }

    /**
     * 选中的标签位置（从0开始）
     */
    public interface OnTagSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
