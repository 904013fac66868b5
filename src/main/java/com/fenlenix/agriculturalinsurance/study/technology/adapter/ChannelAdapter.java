/*
 * Supplies a list or grid with one text cell per ChannelItem, inflating a new channel_item layout
 * for each position. Callers blank a cell with setHiddenPosition and later delete it with
 * removeItem; showLast blanks the final cell. addItem, removeItem and setHiddenPosition refresh
 * the view, but setItems and setShowLast do not, so callers must call notifyDataSetChanged after
 * those two.
 */
package com.fenlenix.agriculturalinsurance.study.technology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.study.technology.bean.ChannelItem;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
    /** TextView 频道内容 */
    private TextView itemText;

    private Context context;
    /** 是否显示最后一项 */
    boolean showLast = true;
    /** 频道列表 */
    public List<ChannelItem> items;
    /** 要删除的position */
    public int hiddenPosition = -1;


    /** 构造函数 */
    public ChannelAdapter(Context context, List<ChannelItem> items) {
        this.context = context;
        this.items = items;
    }

    public List<ChannelItem> getItems() {
        return items;
    }

    public boolean getShowLast() {
        return showLast;
    }

    /**
     * Requires hiddenPosition to be a valid index set through setHiddenPosition; resetting it to
     * -1 afterwards means no later cell stays blanked.
     */
    public void removeItem() {
        items.remove(hiddenPosition);
        hiddenPosition = -1;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        // A null or empty list gives null; any other position goes straight to List.get, so it
        // must be below getCount.
        if (items != null && items.size() != 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a cell's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
        itemText = (TextView) inflate.findViewById(R.id.text_item);
        // Uses getItem, so getView expects a position within the list.
        ChannelItem channel = getItem(position);
        itemText.setText(channel.getName());
        // 不显示最后一项时 隐藏最后一个item
        if (!showLast && position == items.size() - 1) {
            itemText.setText("");
        }
        // 如果选中为拖动项  隐藏掉
        if (hiddenPosition == position) {
            itemText.setText("");
        }
        return inflate;
    }

    /** 添加频道列表 */
    public void addItem(ChannelItem channel) {
        items.add(channel);
        this.notifyDataSetChanged();
    }

    /** 设置删除的position */
    public void setHiddenPosition(int position) {
        hiddenPosition = position;
        notifyDataSetChanged();
    }

    public void setItems(List<ChannelItem> items) {
        this.items = items;
    }

    public void setShowLast(boolean show) {
        showLast = show;
    }
}
