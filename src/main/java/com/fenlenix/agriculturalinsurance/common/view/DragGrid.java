/*
 * Grid whose adapter must be a DragChannelAdapter: a long press starts a drag, moving across cells
 * reorders the items, and lifting the finger ends it. The long-click listener and onTouchEvent
 * share dragPosition, which is INVALID_POSITION when no drag is running and otherwise the current
 * index of the carried item.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.fenlenix.agriculturalinsurance.study.technology.adapter.DragChannelAdapter;

/**
 * 可拖动排序的频道GridView：长按一项后拖到别的位置松手即换位
 */
public class DragGrid extends ATMyGridView {
    /**
     * Index of the dragged item, updated as it moves; INVALID_POSITION makes touch handling fall
     * back to the grid.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGrid(Context context) {
        this(context, null);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                // Keeps an enclosing scroll view from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // An adapter of any other type fails here with a ClassCastException.
                DragChannelAdapter adapter = (DragChannelAdapter) getAdapter();
                adapter.setDragging(true);
                // The dragged item's cell stays blank while it is carried.
                adapter.setHiddenPosition(position);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        DragChannelAdapter adapter = (DragChannelAdapter) getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Dragging item 2 over cell 5 calls moveItem(2, 5) and then tracks the item at 5;
                // a point outside every cell is ignored.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    adapter.moveItem(dragPosition, position);
                    dragPosition = position;
                    adapter.setHiddenPosition(position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both up and cancel end the drag, so an interrupted gesture never leaves a cell
                // hidden.
                dragPosition = INVALID_POSITION;
                adapter.setDragging(false);
                adapter.setHiddenPosition(-1);
                // The adapter blanks the drop cell on its first redraw; a second one shows the name.
                post(new Runnable() {
                    @Override
                    public void run() {
                        ((DragChannelAdapter) getAdapter()).notifyDataSetChanged();
                    }
                });
                break;
        }
        return true;
    }
}
