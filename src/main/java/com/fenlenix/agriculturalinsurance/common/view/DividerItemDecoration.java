/*
 * Draws thin grey separator lines between RecyclerView items in a vertical or horizontal linear
 * list. getItemOffsets reserves dividerSize pixels after each item: below it for VERTICAL, to its
 * right otherwise. onDraw then paints a rectangle into that gap before the items are drawn. The
 * orientation given to the constructor picks both the offset side and which draw helper runs, and
 * any other value is rejected.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 所有recyclerview 视图通用
 * 在RecyclerView里处理ItemDecoration时，使用ItemDecoration的抽象类即可。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Must be LinearLayout.VERTICAL or LinearLayout.HORIZONTAL; the constructor throws otherwise.
     */
    private int orientation = 1;
    /**
     * Thickness in pixels of both the reserved gap and the drawn rectangle, so the two always
     * match.
     */
    int dividerSize = 1;
    public Context context;
    Paint dividerPaint;


    /**
     * @param orientation 设置分割线的方向
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
        // Checked after the field is assigned but before the Paint is built, so an invalid value
        // throws IllegalArgumentException and no instance is returned.
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("参数不对");
        }
        //定义画笔样式
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);//抗锯齿
        // Opaque light grey in ARGB form.
        dividerPaint.setColor(0xffcccccc);//线的颜色
        dividerPaint.setStyle(Paint.Style.FILL);//线的模式
        dividerPaint.setStrokeWidth(dividerSize);//线的宽度
    }

    /**
     * 此方法参数两个：第一个参数Canvas 是很熟悉的画布类，可以进行绘制操作，第二个参数RecyclerView，就是我们所设置的布局视图。
     */
    private void drawVerticalDivider(Canvas canvas, RecyclerView parent) {
        //我们知道分割线应该是画在两个条目之间，所以按以下的计算方式可以确定分割线的位置
        int top = parent.getPaddingTop();
        // Vertical lines span the list's full height inside its top and bottom padding.
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();
        // Loops to one short of the attached child count, so no line follows the last attached
        // child; with 0 or 1 children nothing is drawn.
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            //这里确定每条的左右边界
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The line starts just past the child's right margin; for example, right 300,
            // rightMargin 0 and dividerSize 1 give x from 300 to 301.
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;

            //最后，就可以开始绘制分割线了
            canvas.drawRect(left, top, right, bottom, dividerPaint);

        }
    }

    private void drawHorizontalDivider(Canvas canvas, RecyclerView parent) {
        //我们知道分割线应该是画在两个条目之间，所以按以下的计算方式可以确定分割线的位置
        int left = parent.getPaddingLeft();
        // Horizontal lines span the list's width inside its left and right padding.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            //这里确定每条的上下边界
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // For example, a child bottom of 200 with bottomMargin 0 gives a rectangle from y 200
            // to 201, exactly the gap reserved by getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            //最后，就可以开始绘制分割线了
            canvas.drawRect(left, top, right, bottom, dividerPaint);

        }
    }

    /**
     * 确定分割线的位置，就是确定位于RecyclerView的第i项的Rect（分割区），然后通过分割区留白一定的宽度，形成分割线。
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset is applied to every item, including the last, so a gap is also reserved after
        // the final item even though onDraw paints no line there.
        super.getItemOffsets(outRect, view, parent, state);
        //通过方向判断，进行分割线的绘制
        if(orientation == LinearLayout.VERTICAL) {
            //这里bottom参数，可以指明在本条目的下方画线，下方留有一个线宽的位置
            outRect.set(0, 0, 0, dividerSize);
        }else {
            //这里right参数，可以指明在本条目的右方画线，右方留有一个线宽的位置
            outRect.set(0, 0, dividerSize, 0);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //通过方向判断，进行分割线的绘制
        if(orientation == LinearLayout.VERTICAL) {
            // A VERTICAL list stacks items top to bottom, so its separators are horizontal lines;
            // that is why the orientation and helper names cross.
            drawHorizontalDivider(c, parent);
        }else {
            drawVerticalDivider(c,parent);
        }
    }

    /**
     * 在条目绘制完成之后绘制，这里不做额外处理。
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
    }
}
