/*
 * A tab-bar item made of an icon, a title and an unread-count dot, inflated from layout_nav_item
 * by every constructor. setContent gives it its icon, its text and the fragment class it stands
 * for. NavFragment then uses the class name from getTag as the fragment tag and stores the created
 * fragment through setFragment.
 */
package com.fenlenix.agriculturalinsurance.common.view.navigation;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.fenlenix.agriculturalinsurance.R;

/**
 * 底部导航栏
 */

public class NavigationButton extends FrameLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView dotView;
    /**
     * Fragment class for this tab; null until setContent.
     */
    private Class<?> clazz;
    /**
     * Name of clazz, returned by getTag in place of View's own tag object.
     */
    private String tag;
    /**
     * Set by NavFragment on the first selection and reused after that.
     */
    private Fragment fragment = null;
    

    public NavigationButton(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nav_item, this, true);
        iconView = (ImageView) findViewById(R.id.nav_iv_icon);
        titleView = (TextView) findViewById(R.id.nav_tv_title);
        dotView = (TextView) findViewById(R.id.nav_tv_dot);
    }

    public void setContent(@DrawableRes int icon, @StringRes int title, Class<?> clx) {
        iconView.setImageResource(icon);
        titleView.setText(title);
        clazz = clx;
        // A null class throws here.
        tag = clazz.getName();
    }

    public Class<?> getClx() {
        return clazz;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setSelected(boolean selected) {
        // Passing the state on means the icon and title report selected too, not only this
        // container.
        super.setSelected(selected);
        iconView.setSelected(selected);
        titleView.setSelected(selected);
    }

    @Override
    public String getTag() {
        return tag;
    }

    public NavigationButton(Context context, AttributeSet attributeSet)   {
        super(context, attributeSet);
        initViews();
    }

    // 设置小圆点图标
    public void setUnreadCount(int count) {
        // A count of 0 or less hides the dot but still sets its text. For example, 0 puts "0" on a
        // hidden view and 3 shows "3".
        dotView.setVisibility(count > 0 ? VISIBLE : GONE);
        dotView.setText(String.valueOf(count));
    }

    public NavigationButton(Context context, AttributeSet attrs, int defStyle)   {
        super(context, attrs, defStyle);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)   {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }
}
