/*
 * Fills the ten fields of TecLVAdapter.ViewHolder2, the holder for the multi-image row layout,
 * from a row view, and clears them on unbind. It holds three image slots inside the linPics
 * container, plus the title, content, source and time labels that the adapter fills for each row.
 * Each lookup throws if the row layout lacks that id or the view has another type, so a mismatched
 * layout fails while the holder is being built.
 */
package com.fenlenix.agriculturalinsurance.study.technology.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class TecLVAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private TecLVAdapter.ViewHolder2 target;

  @UiThread
  public TecLVAdapter$ViewHolder2_ViewBinding(TecLVAdapter.ViewHolder2 target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    // linPics is the container that the adapter hides when a row has no pictures.
    target.linPics = Utils.findRequiredViewAsType(source, R.id.lin_pics, "field 'linPics'", LinearLayout.class);
    target.tvSourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_source_title, "field 'tvSourceTitle'", TextView.class);
    target.tvSourceItemUsertec = Utils.findRequiredViewAsType(source, R.id.tv_source_item_usertec, "field 'tvSourceItemUsertec'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TecLVAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of touching the holder again.
    this.target = null;

    target.txtTitle = null;
    target.txtContent = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.linPics = null;
    target.tvSourceTitle = null;
    target.tvSourceItemUsertec = null;
    target.tvTimeTitle = null;
    target.time = null;
  }
}
