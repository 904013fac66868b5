/*
 * Wires AttentionUsFragment to its layout: the constructor looks up each required view by id,
 * stores the three bound views in the fragment's fields, and gives eight views a debouncing click
 * listener that forwards to the fragment's onViewClicked. The views with listeners are also kept
 * here so that unbind can detach those listeners and clear every reference, after which the
 * binding cannot be used again.
 */
package com.fenlenix.agriculturalinsurance.home.attention;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ExpandText;

public class AttentionUsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses it to detect a second call.
   */
  private AttentionUsFragment target;

  /**
   * Each clickable view is held only so that unbind can remove its listener.
   */
  private View viewLinkSannong;

  private View viewLinkQingyuan;

  private View viewQynjCode;

  private View viewQysnCode;

  private View viewZckjCode;

  private View viewAttentionSannong;

  private View viewAgrFarm;

  private View viewAgrCloud;

  @UiThread
  public AttentionUsFragment_ViewBinding(AttentionUsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with an error that quotes this description, so the layout
    // must contain every one of these views.
    view = Utils.findRequiredView(source, R.id.tv_link_sannong_fragment_attention_us, "field 'mTvLinkSannong' and method 'onViewClicked'");
    target.mTvLinkSannong = Utils.castView(view, R.id.tv_link_sannong_fragment_attention_us, "field 'mTvLinkSannong'", TextView.class);
    viewLinkSannong = view;
    // The debouncing listener drops rapid repeated taps before passing the view to onViewClicked,
    // which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_qingyuan_fragment_attention_us, "field 'mTvLinkQingyuan' and method 'onViewClicked'");
    target.mTvLinkQingyuan = Utils.castView(view, R.id.tv_link_qingyuan_fragment_attention_us, "field 'mTvLinkQingyuan'", TextView.class);
    viewLinkQingyuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The introduction view is only injected and gets no click listener.
    target.mTvZckjIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_zckj_introduce_fragment_attention_us, "field 'mTvZckjIntroduce'", ExpandText.class);
    // The QR images and panels are not stored in fragment fields; they are found only to attach
    // click handlers.
    view = Utils.findRequiredView(source, R.id.img_qynj_code_fragment_attention_us, "method 'onViewClicked'");
    viewQynjCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qysn_code_fragment_attention_us, "method 'onViewClicked'");
    viewQysnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zckj_code_fragment_attention_us, "method 'onViewClicked'");
    viewZckjCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_attention_sannong_fragment_attention_us, "method 'onViewClicked'");
    viewAttentionSannong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_agr_farm_fragment_attention_us, "method 'onViewClicked'");
    viewAgrFarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_agr_cloud_fragment_attention_us, "method 'onViewClicked'");
    viewAgrCloud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionUsFragment target = this.target;
    // A second unbind throws instead of failing silently later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches a repeat call.
    this.target = null;

    target.mTvLinkSannong = null;
    target.mTvLinkQingyuan = null;
    target.mTvZckjIntroduce = null;

    // Detaching the listeners stops the views from holding the fragment through the forwarding
    // callbacks.
    viewLinkSannong.setOnClickListener(null);
    viewLinkSannong = null;
    viewLinkQingyuan.setOnClickListener(null);
    viewLinkQingyuan = null;
    viewQynjCode.setOnClickListener(null);
    viewQynjCode = null;
    viewQysnCode.setOnClickListener(null);
    viewQysnCode = null;
    viewZckjCode.setOnClickListener(null);
    viewZckjCode = null;
    viewAttentionSannong.setOnClickListener(null);
    viewAttentionSannong = null;
    viewAgrFarm.setOnClickListener(null);
    viewAgrFarm = null;
    viewAgrCloud.setOnClickListener(null);
    viewAgrCloud = null;
  }
}
