/*
 * Binds, and later clears, the five view fields of a ReportGVAdapter.ViewHolder. The constructor
 * looks up each view by id in the source view with a required, type-checked lookup and stores it
 * on the holder. unbind nulls every field, and it may run only once, because a second call finds
 * the holder reference cleared and throws IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ReportGVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportGVAdapter.ViewHolder holder;

  @UiThread
  public ReportGVAdapter$ViewHolder_ViewBinding(ReportGVAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws with the quoted field name in its message if the id is absent or holds a
    // view of another type.
    holder.radiobutton = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'radiobutton'", RadioButton.class);
    holder.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    holder.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportGVAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.radiobutton = null;
    holder.radiogroup = null;
    holder.img = null;
    holder.name = null;
    holder.lin = null;
  }
}
