/*
 * Assigns UpdateFriendsCircleActivity's seven bound view fields from views found by id under a
 * root view, and nulls them on unbind. The one-argument constructor takes the window's decor view
 * as that root. Each lookup is required and checked against the field's declared class, so a
 * missing id or a mismatched view type fails during binding instead of surfacing later as a null
 * field. unbind can run only once per binding, because it drops its reference to the activity.
 */
package com.fenlenix.agriculturalinsurance.mine.album.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class UpdateFriendsCircleActivity_ViewBinding implements Unbinder {
  private UpdateFriendsCircleActivity target;

  @UiThread
  public UpdateFriendsCircleActivity_ViewBinding(UpdateFriendsCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateFriendsCircleActivity_ViewBinding(UpdateFriendsCircleActivity target, View source) {
    this.target = target;

    // The lookup order here does not matter, since each field is set independently from its own
    // id.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", RecyclerView.class);
    target.updatepic = Utils.findRequiredViewAsType(source, R.id.updatepic, "field 'updatepic'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mEdtContent'", EditText.class);
    target.showLocation = Utils.findRequiredViewAsType(source, R.id.showlocation, "field 'showLocation'", LinearLayout.class);
    target.locationbutton = Utils.findRequiredViewAsType(source, R.id.locationbutton, "field 'locationbutton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateFriendsCircleActivity target = this.target;
    // Calling unbind again throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.updatepic = null;
    target.location = null;
    target.title = null;
    target.mEdtContent = null;
    target.showLocation = null;
    target.locationbutton = null;
  }
}
