/*
 * Connects UploadPriceActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, casts it and assigns it to the activity's field. Each of the four
 * clickable views gets a debouncing listener that forwards to onViewClicked. unbind reverses all
 * of this once.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class UploadPriceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; null after unbind, which is how a second unbind is detected.
   */
  private UploadPriceActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View typeView;

  private View addressView;

  private View publishView;

  private View speciesView;

  /**
   * Uses the window's decor view as the root searched for every id.
   */
  @UiThread
  public UploadPriceActivity_ViewBinding(UploadPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPriceActivity_ViewBinding(final UploadPriceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field in its message; castView
    // fails likewise on a wrong type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_upload_price, "field 'mTitleView'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_type_activity_upload_price, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type_activity_upload_price, "field 'mTvType'", TextView.class);
    typeView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession, which
    // limits repeated dialog opens or submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price_activity_upload_price, "field 'mEdtPrice'", EditText.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_activity_upload_price, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_activity_upload_price, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address_activity_upload_price, "field 'mTvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_activity_upload_price, "field 'mTvPublish' and method 'onViewClicked'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish_activity_upload_price, "field 'mTvPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_species_activity_upload_price, "field 'mTvSpecies' and method 'onViewClicked'");
    target.mTvSpecies = Utils.castView(view, R.id.tv_species_activity_upload_price, "field 'mTvSpecies'", TextView.class);
    speciesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May run only once; a second call throws IllegalStateException. It nulls the activity's view
   * fields and detaches the listeners, whose closures hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    UploadPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTvType = null;
    target.mEdtPrice = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvPublish = null;
    target.mTvSpecies = null;

    typeView.setOnClickListener(null);
    typeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    speciesView.setOnClickListener(null);
    speciesView = null;
  }
}
