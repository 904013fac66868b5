/*
 * Binds the fragment's view fields by looking up each one by id in the inflated layout, and clears
 * them on unbind. The constructor runs once per view creation, and unbind may be called only once
 * after it.
 */
package com.fenlenix.agriculturalinsurance.home.log.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class HistoryLineFragment_ViewBinding implements Unbinder {
  private HistoryLineFragment target;

  @UiThread
  public HistoryLineFragment_ViewBinding(HistoryLineFragment target, View source) {
    this.target = target;

    // A required lookup fails instead of leaving the field null if the id is missing or the view
    // has a different type.
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    target.txtFuwuNum = Utils.findRequiredViewAsType(source, R.id.txt_fuwu_num, "field 'txtFuwuNum'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLineFragment target = this.target;
    // A second unbind throws IllegalStateException, because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the fragment's network callbacks detect that the views are
    // gone, which is why they null-check refreshLayout and txtFuwuNum.
    target.txtYear = null;
    target.txtMonth = null;
    target.txtFuwuNum = null;
    target.listview = null;
    target.refreshLayout = null;
    target.lin = null;
  }
}
