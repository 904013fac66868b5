/*
 * Binds a MyPriceActivity to its layout by looking up each required view by id and storing it in
 * the activity's fields. The back icon also gets a debounced click handler that calls
 * onViewClicked. The one-argument constructor searches the window's decor view, and unbind clears
 * the fields and the listener, so it may run only once.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPriceActivity_ViewBinding implements Unbinder {
  private MyPriceActivity target;

  private View backView;

  @UiThread
  public MyPriceActivity_ViewBinding(MyPriceActivity target) {
    // Using the decor view as the root lets ids resolve anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPriceActivity_ViewBinding(final MyPriceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back_activity_my_price, "field 'mIvTitleBacke' and method 'onViewClicked'");
    target.mIvTitleBacke = Utils.castView(view, R.id.iv_title_back_activity_my_price, "field 'mIvTitleBacke'", ImageView.class);
    // The back view is kept so unbind can detach its listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // A missing id or a view of the wrong class throws here instead of leaving the field null.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_my_price, "field 'mRv'", RecyclerView.class);
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_my_price, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPriceActivity target = this.target;
    // A second unbind call fails fast here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleBacke = null;
    target.mRv = null;
    target.mLayoutLayoutEmpty = null;
    target.mRefresh = null;

    // This removes the anonymous listener, which holds the activity, so the view no longer
    // references it.
    backView.setOnClickListener(null);
    backView = null;
  }
}
