/*
 * Lays out children in rows from left to right, with neighbours overlapping by horizontalSpacing,
 * and wraps to a new row when the padded width runs out. onMeasure sums child widths minus the
 * overlap to find the row breaks and the container size. onLayout repeats the same walk to place
 * each child. Both passes skip GONE children and rely on MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.fenlenix.agriculturalinsurance.common.view.pileAvatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.fenlenix.agriculturalinsurance.R;

/**
 * 堆叠的容器
 */
public class PileView extends ViewGroup {
  protected float lineSpacing;//行间距
  protected float horizontalSpacing;//水平间距

  public PileView(Context context) {
    this(context, null);
  }

  public PileView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PileView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    horizontalSpacing = 0;
    readAttributes(context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);

    // Index 1 of the PileLayout styleable gives the line spacing, default 4dp; index 0 gives the
    // horizontal overlap, default 10dp.
    lineSpacing = a.getDimension(1, dpToPx(4));
    horizontalSpacing = a.getDimension(0, dpToPx(10));

    a.recycle();
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    // Both passes cast child params to MarginLayoutParams, so every params object made here must
    // be one.
    return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MarginLayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateLayoutParams(LayoutParams p) {
    return new MarginLayoutParams(p);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    final int parentLeft = getPaddingLeft();
    final int parentRight = r - l;
    final int paddingLeft = getPaddingLeft();
    final int paddingRight = getPaddingRight();
    int childLeft = paddingLeft;
    int childTop = getPaddingTop();
    int count = getChildCount();
    int maxHeight = 0, flowItems = 0;
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

        // Starts a new row when the child plus right padding would pass the view's width. childTop
        // then moves down by the row's tallest height plus lineSpacing, and the compound
        // assignment truncates that sum to an int.
        if (childLeft + width + paddingRight > parentRight) { // Wrap
          childLeft = parentLeft;
          childTop += (maxHeight + lineSpacing);
          maxHeight = flowItems = 0;
        }
        // Place the item
        child.layout(childLeft + lp.leftMargin, childTop + lp.topMargin,
            childLeft + lp.leftMargin + child.getMeasuredWidth(), childTop + lp.topMargin
                + child.getMeasuredHeight());

        childLeft += width;
        final int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        // Pulls the next left edge back by horizontalSpacing unless flowItems equals count - 1;
        // with 40px children and 10px spacing, the left edges are 0, 30 and 60.
        if (flowItems != count -1) childLeft -= horizontalSpacing;
        maxHeight = Math.max(maxHeight, height);
        flowItems++;
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int count = getChildCount();
    int lineHeight = 0;
    int height = 0;
    int width = 0;
    int childWidthSum = 0;
    int flowItems = 0;
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        // A GONE last child still closes the final row, so the row's height and width are added
        // here before it is skipped.
        if (i == count - 1) {
          height += lineHeight;
          width = Math.max(width, childWidthSum);
        }
        continue;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

      measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

      int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      //加上item的实际宽度
      childWidthSum += childWidth;
      //如果本行child总宽度减去水平间距后大于container宽度 折叠本行 当前child作为新行的第一个
      if (childWidthSum - ((flowItems > 0) ? horizontalSpacing : 0) > widthSize - getPaddingLeft() - getPaddingRight()) {
        width = Math.max(width, childWidthSum -= (childWidth));//本行结束 通过之前的求和效果 给宽度赋值
        height += (lineHeight + lineSpacing);//折叠本行，加上本行的行高给容器高做累加值
        childWidthSum = childWidth;
        lineHeight = childHeight;
        flowItems = 0;//折叠完一行后，归0.准备下一个尝试容纳行。
      } else {
        if (flowItems > 0) childWidthSum -= horizontalSpacing;//非行首child减去水平间距
        lineHeight = Math.max(lineHeight, childHeight);
      }
      // The last child adds the open row's height and width; earlier rows were already added when
      // they wrapped.
      if (i == count - 1) {//处理最后一行child
        width = Math.max(childWidthSum, width);
        height += lineHeight;//通过求和效果使折叠的行高给容器布局
      }
      flowItems++;
    }
    //根据上面折叠的width和height设置容器最终宽高
    width = widthMode == MeasureSpec.EXACTLY ? widthSize : width + getPaddingLeft() + getPaddingRight();
    height = heightMode == MeasureSpec.EXACTLY ? heightSize : height + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(width, height);
  }

  /**
   * Converts dp to px.
   */
  public float dpToPx(float dp) {
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // At density 2, 10dp becomes 20px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
  }
}
