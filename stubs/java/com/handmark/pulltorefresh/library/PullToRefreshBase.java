// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): not served by Maven Central; wraps a scrolling view that is pulled at its start or end to refresh, calling OnRefreshListener2.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * The library's class extends LinearLayout, reads its own attributes such as the mode and header
 * styling, and shows loading views with an indicator image. This stub extends ViewGroup, reads
 * none of those attributes, and shows fixed text labels only.
 */
public abstract class PullToRefreshBase<T extends View> extends ViewGroup {

    public enum Mode {
        /**
         * The library's Mode also has MANUAL_REFRESH_ONLY, which this stub lacks.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_NONE = 0;
    private static final int PULL_START = 1;
    private static final int PULL_END = 2;

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mLoadingHeight;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private int mPull = PULL_NONE;
    private float mDownY;
    private int mOffset;
    private ValueAnimator mAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        mHeader = makeLoadingView(context, "下拉刷新");
        mFooter = makeLoadingView(context, "上拉加载更多");
        mRefreshableView = createRefreshableView(context, attrs);
        // Visibility, padding and background of the layout tag belong to this wrapper only.
        mRefreshableView.setVisibility(VISIBLE);
        mRefreshableView.setPadding(0, 0, 0, 0);
        mRefreshableView.setBackground(null);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
    }

    private static TextView makeLoadingView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    /** Makes the view that scrolls and is pulled. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * The library makes this public as getRefreshableView(). Here it is package-private under
     * another name, so only code in this package, such as PullToRefreshAdapterViewBase, reaches
     * the wrapped view.
     */
    T refreshableView() {
        return mRefreshableView;
    }

    /** Children from a layout file go into the wrapped view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AdapterView)) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AdapterView)) {
            return ((ViewGroup) mRefreshableView).generateLayoutParams(attrs);
        }
        return super.generateLayoutParams(attrs);
    }

    public final void setMode(Mode mode) {
        mMode = mode != null ? mode : Mode.PULL_FROM_START;
    }

    /**
     * The library also accepts a single-callback OnRefreshListener and offers setRefreshing to
     * start a refresh from code. This stub has neither, so a refresh starts only from a finished
     * pull.
     */
    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Ends the refresh: the header or footer slides away. */
    public final void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            mPull = PULL_NONE;
            mHeader.setText("下拉刷新");
            mFooter.setText("上拉加载更多");
            smoothScrollTo(0);
        }
    }

    private boolean isReadyForPullStart() {
        return mRefreshableView.getVisibility() != VISIBLE || !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        return mRefreshableView.getVisibility() != VISIBLE || !mRefreshableView.canScrollVertically(1);
    }

    private void setOffset(int offset) {
        mOffset = offset;
        scrollTo(0, -offset);
    }

    private void smoothScrollTo(int offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private boolean tryStartPull(float y) {
        if (mPull != PULL_NONE) {
            return true;
        }
        if (mRefreshing || !isEnabled()) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mPull = PULL_START;
        } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mPull = PULL_END;
        } else {
            return false;
        }
        mDownY += dy > 0 ? mTouchSlop : -mTouchSlop;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                if (!mRefreshing) {
                    mPull = PULL_NONE;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                return tryStartPull(ev.getY());
            default:
                return mPull != PULL_NONE && !mRefreshing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && tryStartPull(ev.getY())) {
                    // Half the finger's travel, no further than twice the header.
                    int offset = (int) ((ev.getY() - mDownY) / 2f);
                    int max = mLoadingHeight * 2;
                    if (mPull == PULL_START) {
                        setOffset(Math.min(Math.max(0, offset), max));
                        mHeader.setText(mOffset >= mLoadingHeight ? "放开以刷新" : "下拉刷新");
                    } else {
                        setOffset(Math.max(Math.min(0, offset), -max));
                        mFooter.setText(-mOffset >= mLoadingHeight ? "放开以加载" : "上拉加载更多");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mRefreshing && mPull != PULL_NONE) {
                    if (Math.abs(mOffset) >= mLoadingHeight) {
                        startRefreshing();
                    } else {
                        mPull = PULL_NONE;
                        smoothScrollTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        mRefreshing = true;
        if (mPull == PULL_START) {
            mHeader.setText("正在刷新...");
            smoothScrollTo(mLoadingHeight);
            if (mOnRefreshListener2 != null) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        } else {
            mFooter.setText("正在加载...");
            smoothScrollTo(-mLoadingHeight);
            if (mOnRefreshListener2 != null) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRefreshableView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(mRefreshableView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(mRefreshableView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int loadingHeight = MeasureSpec.makeMeasureSpec(mLoadingHeight, MeasureSpec.EXACTLY);
        mHeader.measure(innerWidth, loadingHeight);
        mFooter.measure(innerWidth, loadingHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        mRefreshableView.layout(left, top, left + mRefreshableView.getMeasuredWidth(), top + mRefreshableView.getMeasuredHeight());
        mHeader.layout(left, top - mLoadingHeight, left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mLoadingHeight);
    }
}
