// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout): not served by Maven Central; a container that pulls its content down to refresh and up to load more, calling its listeners.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private RefreshHeader mHeader;
    private final TextView mFooter;
    private int mHeaderHeight = SmartUtil.dp2px(60);
    private final int mFooterHeight = SmartUtil.dp2px(60);
    private float mDragRate = 0.5f;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mState = STATE_NONE;
    /** Positive: the header shows by that many px; negative: the footer does. */
    private int mSpinner;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Scrolling the content to its very end loads more, as a pull-up would.
            View content = getContentView();
            if (mState == STATE_NONE && !mDragging && mLoadMoreListener != null && isEnableLoadMore()
                    && content != null && canScroll(content, -1) && !canScroll(content, 1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The footer here is a fixed TextView that only changes its text; the library uses
        // RefreshFooter views, which setRefreshFooter can swap.
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setText("上拉加载更多");
        super.addView(mFooter, -1, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        setRefreshHeader(new ClassicsHeader(context));
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        if (header != null) {
            super.addView(header.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = SmartUtil.dp2px(dp);
        if (mHeader != null) {
            mHeader.getView().getLayoutParams().height = mHeaderHeight;
        }
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // A load-more listener turns load-more on, unless the caller chose otherwise.
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    private boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    // ---- refresh and load-more ----

    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_NONE) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    /** Shows the refresh header as autoRefresh does, without calling the listener. */
    public boolean autoRefreshAnimationOnly() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        // The header's onStartAnimator is not called here, so it keeps its pull text and shows no
        // spinner; the library's animation-only refresh does give the header its refreshing look.
        mState = STATE_REFRESHING;
        animateSpinner(mHeaderHeight, 0);
        return true;
    }

    /** Starts a load-more as if the content were pulled up: the footer shows and the listener is called. */
    @Override
    public boolean autoLoadMore() {
        if (mState != STATE_NONE || !isEnableLoadMore()) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_NONE) {
                    startLoadMore();
                }
            }
        });
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != STATE_REFRESHING) {
                    return;
                }
                mState = STATE_NONE;
                int hold = mHeader != null ? mHeader.onFinish(SmartRefreshLayout.this, success) : 0;
                animateSpinner(0, hold);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != STATE_LOADING) {
                    return;
                }
                mState = STATE_NONE;
                mFooter.setText("加载完成");
                animateSpinner(0, 0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateSpinner(mHeaderHeight, 0);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, mHeaderHeight, maxDrag());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        mFooter.setText("正在加载...");
        animateSpinner(-mFooterHeight, 0);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---- moving ----

    private int maxDrag() {
        return mHeaderHeight * 5 / 2;
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        scrollTo(0, -spinner);
        if (spinner >= 0 && mHeader != null) {
            mHeader.onMoving(dragging, mHeaderHeight == 0 ? 0f : spinner * 1f / mHeaderHeight, spinner, mHeaderHeight, maxDrag());
        }
        if (dragging && spinner < 0) {
            mFooter.setText(-spinner >= mFooterHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void animateSpinner(int to, int startDelay) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.setStartDelay(startDelay);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mFooter && (mHeader == null || child != mHeader.getView())) {
                return child;
            }
        }
        return null;
    }

    /** Whether the view, or a list or scroller inside it, can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        boolean scroller = view instanceof AbsListView || view instanceof ScrollView
                || view instanceof ScrollingView || view instanceof WebView;
        if (!scroller && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean tryStartDrag(float y) {
        if (mState != STATE_NONE || mDragging) {
            return mDragging;
        }
        float dy = y - mDownY;
        View content = getContentView();
        if (dy > mTouchSlop && mEnableRefresh && mHeader != null && (content == null || !canScroll(content, -1))) {
            mState = STATE_PULL_DOWN;
        } else if (dy < -mTouchSlop && isEnableLoadMore() && (content == null || !canScroll(content, 1))) {
            mState = STATE_PULL_UP;
            mFooter.setText("上拉加载更多");
        } else {
            return false;
        }
        mDragging = true;
        mDownY += dy > 0 ? mTouchSlop : -mTouchSlop;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * Drags start only from touches seen here; the library's layout also takes nested scrolls from
     * its content as a NestedScrollingParent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return tryStartDrag(ev.getY());
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tryStartDrag(ev.getY())) {
                    int offset = (int) ((ev.getY() - mDownY) * mDragRate);
                    if (mState == STATE_PULL_DOWN) {
                        moveSpinner(Math.min(Math.max(0, offset), maxDrag()), true);
                    } else {
                        moveSpinner(Math.max(Math.min(0, offset), -maxDrag()), true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == STATE_PULL_DOWN && mSpinner >= mHeaderHeight) {
                        startRefresh();
                    } else if (mState == STATE_PULL_UP && -mSpinner >= mFooterHeight) {
                        startLoadMore();
                    } else {
                        mState = STATE_NONE;
                        animateSpinner(0, 0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ---- layout ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int measuredWidth = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int measuredHeight = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        int innerWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, measuredWidth - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeader.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        mFooter.measure(innerWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getContentView();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
