/*
 * Backs a draggable grid of channel cells and records each reordering, addition and removal in
 * dataChanged, which callers read through getDataChanged. A drag runs as setDragging(true), then
 * moveItem calls that shift the item and refresh, then setDragging(false). The next getView of the
 * drop position made while not dragging blanks and selects that cell once. setHiddenPosition
 * blanks a cell until removeItem deletes it. setItems and setShowLast do not refresh the view.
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

public class DragChannelAdapter extends BaseAdapter {
    private static final String TAG = "DragAdapter";
    /** TextView 频道内容 */
    private TextView itemText;
    private Context context;
    /** 是否显示最后一项 */
    boolean showLast = true;
    /** 频道列表 */
    public List<ChannelItem> items;
    /** 要删除的position */
    public int hiddenPosition = -1;
    /** 是否正在拖拽 */
    private boolean dragging = false;
    private boolean justMoved = false;
    /**
     * Index where moveItem last placed an item; getView reads it only while justMoved is set.
     */
    private int dropPosition;
    /** 排序是否改变 */
    private boolean dataChanged = false;


    /** 构造函数 */
    public DragChannelAdapter(Context context, List<ChannelItem> items) {
        this.context = context;
        this.items = items;
    }

    public void addItem(ChannelItem item) {
        items.add(item);
        dataChanged = true;
        this.notifyDataSetChanged();
    }

    /**
     * Nothing in this class resets the flag, so it stays true after the first change.
     */
    public boolean getDataChanged() {
        return dataChanged;
    }

    public boolean getShowLast() {
        return showLast;
    }

    /**
     * Requires hiddenPosition to be a valid index; it is -1 again afterwards.
     */
    public void removeItem() {
        items.remove(hiddenPosition);
        hiddenPosition = -1;
        dataChanged = true;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        if (items != null && items.size() != 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
        itemText = (TextView) inflate.findViewById(R.id.text_item);
        ChannelItem channel = getItem(position);
        itemText.setText(channel.getName());
        // 刚移动到的位置且不在拖拽过程中时，清空文字并设为选中
        if (justMoved && (position == dropPosition) && !dragging) {
            itemText.setText("");
            itemText.setSelected(true);
            itemText.setEnabled(true);
            justMoved = false;
        }

        // 不显示最后一项时 隐藏最后一个item
        if (!showLast && position == items.size() - 1) {
            itemText.setText("");
            itemText.setSelected(true);
            itemText.setEnabled(true);
        }
        // 如果选中为拖动项  隐藏掉
        if (hiddenPosition == position) {
            itemText.setText("");
        }
        return inflate;
    }

    public void setShowLast(boolean show) {
        showLast = show;
    }


    /**
     * Moves the item at index form to index to, shifting the items between them. Moving forward
     * inserts after to before removing form, because the removal shifts later items back; moving
     * back inserts first, so the original now sits one place further on. From 1 to 3 in
     * [A,B,C,D,E]: adding B at 4 gives [A,B,C,D,B,E], removing 1 gives [A,C,D,B,E]. From 3 to 1:
     * add D at 1, remove 4, giving [A,D,B,C,E]. Equal indices leave the list unchanged.
     */
    public void moveItem(int form, int to) {
        dropPosition = to; // 获取移动之后结束点的position
        ChannelItem temp = getItem(form);
        if (form < to) {
            items.add(to + 1, temp);
            items.remove(form);
        } else {
            items.add(to, temp);
            items.remove(form + 1);
        }
        // 执行转场后修改当前点击变量，移动标识变量为可控制。
        justMoved = true;
        dataChanged = true;
        notifyDataSetChanged();
    }


    public List<ChannelItem> getItems() {
        return items;
    }

    /** 设置删除的position */
    public void setHiddenPosition(int position) {
        hiddenPosition = position;
        notifyDataSetChanged();
    }


    public void setItems(List<ChannelItem> items) {
        this.items = items;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

}
