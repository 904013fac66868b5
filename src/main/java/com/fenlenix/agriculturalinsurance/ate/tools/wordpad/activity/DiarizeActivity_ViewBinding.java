/*
 * Connects a diary-editing activity to its layout by looking up each view by resource id under a
 * root view and storing it in the activity's fields. Eight of those views also get a click
 * listener that forwards every click to the activity's single onViewClicked method. The binding
 * keeps its own references to those eight views so it can later detach their listeners. unbind
 * reverses everything: it nulls the activity's view fields, removes the listeners and drops the
 * saved views. It can run only once per binding.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity;

import android.view.View;
import android.widget.CheckBox;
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

public class DiarizeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private DiarizeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The seven similar View fields below
   * serve the same purpose for their views.
   */
  private View dateView;

  private View addressView;

  private View clearView;

  private View moodView;

  private View weatherView;

  private View addPhotoView;

  private View locationView;

  private View publicView;

  @UiThread
  public DiarizeActivity_ViewBinding(DiarizeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set and must contain every id looked up below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiarizeActivity_ViewBinding(final DiarizeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class. The quoted text names the
    // field in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_activity_diarize, "field 'mTitle'", CustomTitleBar.class);
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title_activity_diarize, "field 'mEdtTitle'", EditText.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content_activity_diarize, "field 'mEdtContent'", EditText.class);
    // Lookup and cast are split because the same view is needed both as a typed field and as a
    // plain View for the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.tv_date_activity_diarize, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date_activity_diarize, "field 'mTvDate'", TextView.class);
    dateView = view;
    // Suppresses rapid repeat clicks before forwarding. All eight listeners call the same
    // onViewClicked, which must tell the views apart from the clicked view itself, for example by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Has no listener, so there is no saved reference for it and unbind only clears the field.
    target.mTvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count_activity_diarize, "field 'mTvWordCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_activity_diarize, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address_activity_diarize, "field 'mTvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_activity_diarize, "field 'mImgClear' and method 'onViewClicked'");
    target.mImgClear = Utils.castView(view, R.id.img_clear_activity_diarize, "field 'mImgClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mood_activity_diarize, "field 'mImgMood' and method 'onViewClicked'");
    target.mImgMood = Utils.castView(view, R.id.img_mood_activity_diarize, "field 'mImgMood'", ImageView.class);
    moodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weather_activity_diarize, "field 'mImgWeather' and method 'onViewClicked'");
    target.mImgWeather = Utils.castView(view, R.id.img_weather_activity_diarize, "field 'mImgWeather'", ImageView.class);
    weatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_photo_activity_diarize, "field 'mImgAddPhoto' and method 'onViewClicked'");
    target.mImgAddPhoto = Utils.castView(view, R.id.img_add_photo_activity_diarize, "field 'mImgAddPhoto'", ImageView.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_location_activity_diarize, "field 'mImgLocation' and method 'onViewClicked'");
    target.mImgLocation = Utils.castView(view, R.id.img_location_activity_diarize, "field 'mImgLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_public_activity_diarize, "field 'mCbPublic' and method 'onViewClicked'");
    target.mCbPublic = Utils.castView(view, R.id.cb_public_activity_diarize, "field 'mCbPublic'", CheckBox.class);
    publicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last three views take no clicks and are only looked up and stored.
    target.mClBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom_activity_diarize, "field 'mClBottom'", ConstraintLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_diarize, "field 'mRv'", RecyclerView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img_activity_diarize, "field 'mRvImg'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call this implementation so the fields and listeners here
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiarizeActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references into the view tree, so no view stays
    // reachable through the activity after unbinding.
    target.mTitle = null;
    target.mEdtTitle = null;
    target.mEdtContent = null;
    target.mTvDate = null;
    target.mTvWordCount = null;
    target.mTvAddress = null;
    target.mImgClear = null;
    target.mImgMood = null;
    target.mImgWeather = null;
    target.mImgAddPhoto = null;
    target.mImgLocation = null;
    target.mCbPublic = null;
    target.mClBottom = null;
    target.mRv = null;
    target.mRvImg = null;

    // Listeners are removed before the references are dropped. Each listener holds the activity,
    // so leaving it attached would keep the activity reachable from its view.
    dateView.setOnClickListener(null);
    dateView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    moodView.setOnClickListener(null);
    moodView = null;
    weatherView.setOnClickListener(null);
    weatherView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    publicView.setOnClickListener(null);
    publicView = null;
  }
}
