/*
 * Fills the seven fields of TecLVAdapter.ViewHolder, the holder for the single-image row layout,
 * from a row view, and nulls them on unbind. The source is the inflated row rather than a window,
 * so there is only one constructor. A missing or mistyped view makes the lookup throw with the
 * field's name, and a second unbind throws IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.study.technology.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class TecLVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TecLVAdapter.ViewHolder target;

  @UiThread
  public TecLVAdapter$ViewHolder_ViewBinding(TecLVAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    // img receives the single picture that the adapter loads for rows whose pics field holds one
    // name.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvSourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_source_title, "field 'tvSourceTitle'", TextView.class);
    target.tvSourceItemUsertec = Utils.findRequiredViewAsType(source, R.id.tv_source_item_usertec, "field 'tvSourceItemUsertec'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TecLVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches a repeated call.
    this.target = null;

    target.txtTitle = null;
    target.txtContent = null;
    target.img = null;
    target.tvSourceTitle = null;
    target.tvSourceItemUsertec = null;
    target.tvTimeTitle = null;
    target.time = null;
  }
}
