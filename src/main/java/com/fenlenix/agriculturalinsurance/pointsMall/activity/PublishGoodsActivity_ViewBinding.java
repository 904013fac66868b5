/*
 * Binds PublishGoodsActivity's views to its fields and sends clicks on seven of them to the
 * activity's single onViewClicked handler. The constructor looks up each view by id inside a root
 * view, casts it to the field's type and stores it on the activity. The seven clickable views are
 * also kept in this object's own fields so unbind can later detach their listeners. unbind must
 * run once, after the constructor; it clears both the activity's fields and the listeners, and a
 * second call throws.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

/**
 * 发布商品：绑定PublishGoodsActivity的控件和点击事件
 */
public class PublishGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null and uses that null as the sign that
   * the bindings are already cleared.
   */
  private PublishGoodsActivity target;
  /**
   * Clickable views kept only so unbind can remove their click listeners. Each is set in the
   * constructor next to the matching activity field, except the delete icon, which has a listener
   * but no activity field.
   */
  private View viewClAddPic;
  private View viewIvDelete;
  private View viewTvUpload;
  private View viewClAddVideo;
  private View viewIvCover;
  private View viewTvType;
  private View viewTvAddress;

  /**
   * Uses the activity window's decor view as the search root, so every id must be present in the
   * activity's content. The content view must already be set, or the required-view lookups fail.
   */
  @UiThread
  public PublishGoodsActivity_ViewBinding(PublishGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes the lookup throw,
   * with the field name in the message. A layout change that drops or retypes one of these views
   * therefore fails here at binding time, not later as a null field.
   */
  @UiThread
  public PublishGoodsActivity_ViewBinding(final PublishGoodsActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast and its listener setup.
    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_publish_goods, "field 'mTitleView'", CustomTitleBar.class);
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title_activity_publish_goods, "field 'mEdtTitle'", EditText.class);
    target.mTvTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length_activity_publish_goods, "field 'mTvTitleLength'", TextView.class);
    target.mEdtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price_activity_publish_goods, "field 'mEdtPrice'", EditText.class);
    target.mEdtRemain = Utils.findRequiredViewAsType(source, R.id.edt_remain_activity_publish_goods, "field 'mEdtRemain'", EditText.class);
    // Each clickable view is found once as a plain View, cast for the activity field, remembered
    // in this object's field, then given a listener. That same View object is what unbind later
    // clears.
    view = Utils.findRequiredView(source, R.id.tv_address_activity_publish_goods, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address_activity_publish_goods, "field 'mTvAddress'", TextView.class);
    viewTvAddress = view;
    // Every listener forwards the clicked view to the same onViewClicked, which must tell the
    // views apart by id. DebouncingOnClickListener suppresses rapid repeat taps so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEdtDes = Utils.findRequiredViewAsType(source, R.id.edt_des_activity_publish_goods, "field 'mEdtDes'", EditText.class);
    target.mTvDesLength = Utils.findRequiredViewAsType(source, R.id.tv_des_length_activity_publish_goods, "field 'mTvDesLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_add_pic_activity_publish_goods, "field 'mClAddPic' and method 'onViewClicked'");
    target.mClAddPic = Utils.castView(view, R.id.cl_add_pic_activity_publish_goods, "field 'mClAddPic'", ConstraintLayout.class);
    viewClAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTipsPic = Utils.findRequiredViewAsType(source, R.id.tv_tips_pic_activity_publish_goods, "field 'mTvTipsPic'", TextView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic_activity_publish_goods, "field 'mRvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_add_video_activity_publish_goods, "field 'mClAddVideo' and method 'onViewClicked'");
    target.mClAddVideo = Utils.castView(view, R.id.cl_add_video_activity_publish_goods, "field 'mClAddVideo'", ConstraintLayout.class);
    viewClAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTipsVideo = Utils.findRequiredViewAsType(source, R.id.tv_tips_video_activity_publish_goods, "field 'mTvTipsVideo'", TextView.class);
    target.mClCover = Utils.findRequiredViewAsType(source, R.id.cl_cover_activity_publish_goods, "field 'mClCover'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_activity_publish_goods, "field 'mTvUpload' and method 'onViewClicked'");
    target.mTvUpload = Utils.castView(view, R.id.tv_upload_activity_publish_goods, "field 'mTvUpload'", TextView.class);
    viewTvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mClContainerPic = Utils.findRequiredViewAsType(source, R.id.cl_container_pic_activity_publish_goods, "field 'mClContainerPic'", ConstraintLayout.class);
    target.mTvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic_activity_publish_goods, "field 'mTvAddPic'", TextView.class);
    target.mIvAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic_activity_publish_goods, "field 'mIvAddPic'", ImageView.class);
    target.mClContainerVideo = Utils.findRequiredViewAsType(source, R.id.cl_container_video_activity_publish_goods, "field 'mClContainerVideo'", ConstraintLayout.class);
    target.mTvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video_activity_publish_goods, "field 'mTvAddVideo'", TextView.class);
    target.mIvAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_add_video_activity_publish_goods, "field 'mIvAddVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover_activity_publish_goods, "field 'mIvCover' and method 'onViewClicked'");
    target.mIvCover = Utils.castView(view, R.id.iv_cover_activity_publish_goods, "field 'mIvCover'", ImageView.class);
    viewIvCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitlePrice = Utils.findRequiredViewAsType(source, R.id.tv_title_price_activity_publish_goods, "field 'mTvTitlePrice'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_activity_publish_goods, "field 'mTvUnit'", TextView.class);
    target.mTvTitleRemain = Utils.findRequiredViewAsType(source, R.id.tv_title_remain_activity_publish_goods, "field 'mTvTitleRemain'", TextView.class);
    target.mTvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type_activity_publish_goods, "field 'mTvTitleType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type_activity_publish_goods, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type_activity_publish_goods, "field 'mTvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_activity_publish_goods, "field 'mTvPhone'", TextView.class);
    // The delete icon gets only a click listener and no activity field, so the activity reaches it
    // only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_delete_activity_publish_goods, "method 'onViewClicked'");
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishGoodsActivity target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws, instead of
    // calling into listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it keeps no reference to the view hierarchy after
    // unbinding.
    target.mTitleView = null;
    target.mEdtTitle = null;
    target.mTvTitleLength = null;
    target.mEdtPrice = null;
    target.mEdtRemain = null;
    target.mTvAddress = null;
    target.mEdtDes = null;
    target.mTvDesLength = null;
    target.mClAddPic = null;
    target.mTvTipsPic = null;
    target.mRvPic = null;
    target.mClAddVideo = null;
    target.mTvTipsVideo = null;
    target.mClCover = null;
    target.mTvUpload = null;
    target.mClContainerPic = null;
    target.mTvAddPic = null;
    target.mIvAddPic = null;
    target.mClContainerVideo = null;
    target.mTvAddVideo = null;
    target.mIvAddVideo = null;
    target.mIvCover = null;
    target.mTvTitlePrice = null;
    target.mTvUnit = null;
    target.mTvTitleRemain = null;
    target.mTvTitleType = null;
    target.mTvType = null;
    target.mTvPhone = null;

    // Listeners are removed before the view references are dropped. The anonymous listeners
    // capture target and would otherwise keep the activity reachable from the views.
    viewClAddPic.setOnClickListener(null);
    viewClAddPic = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvUpload.setOnClickListener(null);
    viewTvUpload = null;
    viewClAddVideo.setOnClickListener(null);
    viewClAddVideo = null;
    viewIvCover.setOnClickListener(null);
    viewIvCover = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
  }
}
