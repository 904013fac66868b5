/*
 * Connects StudyFragmentV1 to its inflated layout. The constructor finds each required view in
 * source, stores it in the fragment's fields, and routes clicks on the five entry views to
 * onViewClicked. Those clickable views are also kept here so unbind can detach their listeners.
 * unbind then nulls the fragment's fields, which is why the fragment's network callbacks check
 * mRefresh for null; a second unbind throws.
 */
package com.fenlenix.agriculturalinsurance.study;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyFragmentV1_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second call is detected.
   */
  private StudyFragmentV1 target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View linWangluoshuwuView;
  private View linNongkejiangtangView;
  private View linShiyongjishuView;
  private View linTuxiangshibieView;
  private View businessDirectoryView;

  @UiThread
  public StudyFragmentV1_ViewBinding(final StudyFragmentV1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from source; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.lin_wangluoshuwu, "field 'mLinWangluoshuwu' and method 'onViewClicked'");
    target.mLinWangluoshuwu = Utils.castView(view, R.id.lin_wangluoshuwu, "field 'mLinWangluoshuwu'", LinearLayout.class);
    linWangluoshuwuView = view;
    // A debouncing listener guards against rapid repeated clicks and passes the clicked view to
    // onViewClicked, which chooses an activity by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_nongkejiangtang, "field 'mLinNongkejiangtang' and method 'onViewClicked'");
    target.mLinNongkejiangtang = Utils.castView(view, R.id.lin_nongkejiangtang, "field 'mLinNongkejiangtang'", LinearLayout.class);
    linNongkejiangtangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_shiyongjishu, "field 'mLinShiyongjishu' and method 'onViewClicked'");
    target.mLinShiyongjishu = Utils.castView(view, R.id.lin_shiyongjishu, "field 'mLinShiyongjishu'", LinearLayout.class);
    linShiyongjishuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tuxiangshibie, "field 'mLinTuxiangshibie' and method 'onViewClicked'");
    target.mLinTuxiangshibie = Utils.castView(view, R.id.lin_tuxiangshibie, "field 'mLinTuxiangshibie'", LinearLayout.class);
    linTuxiangshibieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv_fragment_study, "field 'mGv'", GridView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_study, "field 'mRefresh'", SmartRefreshLayout.class);
    // This view has no field in the fragment; only its listener is bound, so this class holds the
    // one reference to it.
    view = Utils.findRequiredView(source, R.id.ll_business_directory_fragment_study, "method 'onViewClicked'");
    businessDirectoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragmentV1 target = this.target;
    // Fails fast on a second unbind instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields makes its later null checks see the layout as gone.
    target.mLinWangluoshuwu = null;
    target.mLinNongkejiangtang = null;
    target.mLinShiyongjishu = null;
    target.mLinTuxiangshibie = null;
    target.mGv = null;
    target.mRefresh = null;

    // Removing each listener drops the reference from the view back to the fragment held by the
    // listener.
    linWangluoshuwuView.setOnClickListener(null);
    linWangluoshuwuView = null;
    linNongkejiangtangView.setOnClickListener(null);
    linNongkejiangtangView = null;
    linShiyongjishuView.setOnClickListener(null);
    linShiyongjishuView = null;
    linTuxiangshibieView.setOnClickListener(null);
    linTuxiangshibieView = null;
    businessDirectoryView.setOnClickListener(null);
    businessDirectoryView = null;
  }
}
