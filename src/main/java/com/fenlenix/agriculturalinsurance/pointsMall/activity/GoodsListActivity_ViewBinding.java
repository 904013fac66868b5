/*
 * Connects a GoodsListActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching activity field, and routes clicks on the back, cancel and clear views
 * to onViewClicked. The one-argument constructor searches the activity window's decor view. unbind
 * undoes all of this and may be called only once.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * The three clickable views are held here so that unbind can still remove their listeners after
   * it has nulled the activity fields.
   */
  private View viewTitleBack;

  private View viewCancel;

  private View viewClearEdtContent;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_goods_list, "field 'mTvTitle'", TextView.class);
    // The id is looked up once and the same view is used both for the field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back_activity_goods_list, "field 'mIvTitleBack' and method 'onViewClicked'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back_activity_goods_list, "field 'mIvTitleBack'", ImageView.class);
    viewTitleBack = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_activity_goods_list, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel_activity_goods_list, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_activity_goods_list, "field 'mEdtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_edt_content_activity_goods_list, "field 'mImgClearEdtContent' and method 'onViewClicked'");
    target.mImgClearEdtContent = Utils.castView(view, R.id.img_clear_edt_content_activity_goods_list, "field 'mImgClearEdtContent'", ImageView.class);
    viewClearEdtContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mClSearch = Utils.findRequiredViewAsType(source, R.id.cl_search_activity_goods_list, "field 'mClSearch'", ConstraintLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_goods_list, "field 'mRv'", RecyclerView.class);
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_goods_list, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's own null checks skip views after unbinding.
    target.mTvTitle = null;
    target.mIvTitleBack = null;
    target.mTvCancel = null;
    target.mEdtSearch = null;
    target.mImgClearEdtContent = null;
    target.mClSearch = null;
    target.mRv = null;
    target.mLayoutLayoutEmpty = null;
    target.mRefresh = null;

    // Removing the listeners drops their references to the activity held through the captured
    // target.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClearEdtContent.setOnClickListener(null);
    viewClearEdtContent = null;
  }
}
