/*
 * Connects StudyFragment to its inflated layout. The constructor finds the title bar, the six
 * tiles, the video grid and the refresh layout in source and stores them in the fragment's fields.
 * Each tile also gets a click listener that passes the tapped view to onViewClicked, and the tiles
 * are kept here so unbind can detach those listeners. unbind nulls every bound field and may run
 * only once. The fragment's network callbacks depend on those nulled fields when a reply arrives
 * after the views are gone.
 */
package com.fenlenix.agriculturalinsurance.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and a second call detects this and throws.
   */
  private StudyFragment target;

  /**
   * Tile views kept only so unbind can remove their click listeners; the fragment's own fields are
   * nulled separately.
   */
  private View bookRoomView;
  private View recognizeView;
  private View opeTecView;
  private View genView;
  private View busDirView;
  private View lecHallView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // The title bar is found and cast in one call; it has no click handling here.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_fragment_study, "field 'mTitleView'", CustomTitleBar.class);
    // findRequiredView fails with an exception if the id is missing from source; the string names
    // the field and method that need it.
    view = Utils.findRequiredView(source, R.id.cl_book_room_fragment_study, "field 'mClBookRoom' and method 'onViewClicked'");
    target.mClBookRoom = Utils.castView(view, R.id.cl_book_room_fragment_study, "field 'mClBookRoom'", ConstraintLayout.class);
    bookRoomView = view;
    // The debouncing listener guards against rapid repeated taps and forwards the tapped view,
    // whose id selects the activity in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_recognize_fragment_study, "field 'mClRecognize' and method 'onViewClicked'");
    target.mClRecognize = Utils.castView(view, R.id.cl_recognize_fragment_study, "field 'mClRecognize'", ConstraintLayout.class);
    recognizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_ope_tec_fragment_study, "field 'mClOpeTec' and method 'onViewClicked'");
    target.mClOpeTec = Utils.castView(view, R.id.cl_ope_tec_fragment_study, "field 'mClOpeTec'", ConstraintLayout.class);
    opeTecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_gen_fragment_study, "field 'mClGen' and method 'onViewClicked'");
    target.mClGen = Utils.castView(view, R.id.cl_gen_fragment_study, "field 'mClGen'", ConstraintLayout.class);
    genView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bus_dir_fragment_study, "field 'mClBusDir' and method 'onViewClicked'");
    target.mClBusDir = Utils.castView(view, R.id.cl_bus_dir_fragment_study, "field 'mClBusDir'", ConstraintLayout.class);
    busDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_lec_hall_fragment_study, "field 'mClLecHall' and method 'onViewClicked'");
    target.mClLecHall = Utils.castView(view, R.id.cl_lec_hall_fragment_study, "field 'mClLecHall'", ConstraintLayout.class);
    lecHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid and refresh layout are bound last; the fragment sets up both in initView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_study, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_study, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // Guards against a second unbind, whose tile references would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's mRefresh check makes late network replies skip ending the
    // animation.
    target.mTitleView = null;
    target.mClBookRoom = null;
    target.mClRecognize = null;
    target.mClOpeTec = null;
    target.mClGen = null;
    target.mClBusDir = null;
    target.mClLecHall = null;
    target.mRv = null;
    target.mRefresh = null;

    // Each listener is removed before the reference is dropped, so the tiles no longer point back
    // to the fragment.
    bookRoomView.setOnClickListener(null);
    bookRoomView = null;
    recognizeView.setOnClickListener(null);
    recognizeView = null;
    opeTecView.setOnClickListener(null);
    opeTecView = null;
    genView.setOnClickListener(null);
    genView = null;
    busDirView.setOnClickListener(null);
    busDirView = null;
    lecHallView.setOnClickListener(null);
    lecHallView = null;
  }
}
