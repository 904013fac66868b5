/*
 * Connects each row holder's five text fields to views looked up by id inside the inflated row,
 * and releases them again on unbind. The constructor fills every field at once and fails if a view
 * is missing or has another type. unbind drops the holder reference first, so a second call throws
 * instead of running twice.
 */
package com.fenlenix.agriculturalinsurance.exchange.achievement.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class TeanCGLVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeanCGLVAdapter.ViewHolder viewHolder;

  @UiThread
  public TeanCGLVAdapter$ViewHolder_ViewBinding(TeanCGLVAdapter.ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;
    viewHolder.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    viewHolder.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    viewHolder.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    viewHolder.txtChengguoleixing = Utils.findRequiredViewAsType(source, R.id.txt_chengguoleixing, "field 'txtChengguoleixing'", TextView.class);
    viewHolder.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local before the null check lets the holder's fields still be cleared after
    // the binding's own reference is dropped.
    TeanCGLVAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.txtTitle = null;
    viewHolder.txtName = null;
    viewHolder.txtPhone = null;
    viewHolder.txtChengguoleixing = null;
    viewHolder.txtAddress = null;
  }
}
