/*
 * Binds the history trajectory screen's title bar, drop-down row, tab layout and pager into the
 * activity's fields. It routes clicks on the back icon and the drop-down row to the activity's
 * single onClick. unbind nulls those fields, detaches both listeners and may run only once.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.agriculturalinsurance.R;

public class HistoryTrajectoryActivity_ViewBinding implements Unbinder {
  private HistoryTrajectoryActivity target;

  private View ivTitleBackView;

  private View relDownView;

  @UiThread
  public HistoryTrajectoryActivity_ViewBinding(HistoryTrajectoryActivity target) {
    // Falls back to the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTrajectoryActivity_ViewBinding(final HistoryTrajectoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Both the field and the click handler depend on this view, so a missing id fails here with
    // both named in the message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    ivTitleBackView = view;
    // Debouncing ignores rapid repeat taps, so the popup toggle and back action fire once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views get fields only, with no listeners, so unbind has nothing to detach for them.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.imgXia = Utils.findRequiredViewAsType(source, R.id.img_xia, "field 'imgXia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_down, "field 'relDown' and method 'onClick'");
    target.relDown = Utils.castView(view, R.id.rel_down, "field 'relDown'", RelativeLayout.class);
    relDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTrajectoryActivity target = this.target;
    // A second unbind call throws, because target is nulled straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.imgXia = null;
    target.relDown = null;
    target.tabLayout = null;
    target.viewpager = null;

    // The stored views let unbind remove listeners that still hold the activity through the
    // captured target.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    relDownView.setOnClickListener(null);
    relDownView = null;
  }
}
