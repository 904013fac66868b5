/*
 * Connects a TrackDetailActivity to its layout: it finds about sixty views by id and stores them
 * in the activity's fields. It also attaches one debounced click listener to each of fourteen
 * views, and every listener forwards to the activity's single onClick. The one-argument
 * constructor searches from the window's decor view, so it must run after the activity has set its
 * content. The binding keeps its own references to the fourteen clickable views because unbind
 * nulls the activity's fields first and still has to detach those listeners afterwards. unbind
 * must be called exactly once; a second call throws.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;

public class TrackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the released flag checked at the
   * top of unbind.
   */
  private TrackDetailActivity activity;

  /**
   * This field and the thirteen View fields below hold the clickable views apart from the
   * activity's fields, so unbind can remove their listeners after those fields are cleared. Each
   * is set once in the constructor and nulled in unbind.
   */
  private View iconView;

  private View imgBackView;

  private View imgShareView;

  private View imgHistoryView;

  private View imgPaimingView;

  private View linAddress1View;

  private View linAddress2View;

  private View linAddress3View;

  private View linAddress4View;

  private View linAddress5View;

  private View linAddress6View;

  private View linMoreAddressView;

  private View linFuwuganjueView;

  private View linDianzanView;

  @UiThread
  public TrackDetailActivity_ViewBinding(TrackDetailActivity activity) {
    // Uses the decor view as the root, so every id below is searched across the whole window
    // hierarchy rather than a single subtree.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * The activity parameter is final because the fourteen anonymous listeners capture it; they call
   * back into this activity instance, not into the binding.
   */
  @UiThread
  public TrackDetailActivity_ViewBinding(final TrackDetailActivity activity, View view) {
    this.activity = activity;

    // Each findRequiredViewAsType call throws with the quoted field description if the id is
    // missing or the view is not of the given class, so a mismatched layout fails here instead of
    // leaving a null field for later code.
    activity.relMap = Utils.findRequiredViewAsType(view, R.id.rel_map, "field 'relMap'", RelativeLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.txtSumlong = Utils.findRequiredViewAsType(view, R.id.txt_sumlong, "field 'txtSumlong'", TextView.class);
    activity.linSum = Utils.findRequiredViewAsType(view, R.id.lin_sum, "field 'linSum'", LinearLayout.class);
    activity.txtAddress = Utils.findRequiredViewAsType(view, R.id.txt_address, "field 'txtAddress'", TextView.class);
    activity.linAdress = Utils.findRequiredViewAsType(view, R.id.lin_adress, "field 'linAdress'", LinearLayout.class);
    activity.txtName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txtName'", TextView.class);
    activity.txtData = Utils.findRequiredViewAsType(view, R.id.txt_data, "field 'txtData'", TextView.class);
    // The field rel3 is filled from the id linearLayout3 and must be a RelativeLayout there; any
    // other widget type in the layout fails this cast at bind time.
    activity.rel3 = Utils.findRequiredViewAsType(view, R.id.linearLayout3, "field 'rel3'", RelativeLayout.class);
    // Clickable views are bound in two steps: findRequiredView fetches an untyped View so the same
    // object can be cast into the field and also keep its listener. The description names both the
    // field and the method, so a missing id points at both uses.
    View target = Utils.findRequiredView(view, R.id.icon, "field 'icon' and method 'onClick'");
    activity.icon = Utils.castView(target, R.id.icon, "field 'icon'", ATCircleImageView.class);
    // Kept in the binding as well, since activity.icon is nulled in unbind before this view's
    // listener is removed.
    iconView = target;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread. That state is shared by all such listeners, so two of
    // these fourteen views tapped in the same frame yield only the first onClick.
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call the same onClick with the tapped view, so that method has to
        // tell the sources apart from its argument alone.
        activity.onClick(v);
      }
    });
    activity.relIcon = Utils.findRequiredViewAsType(view, R.id.rel_expertinfo, "field 'relIcon'", RelativeLayout.class);
    activity.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.activity_ctl, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // Same pattern as icon: find the view, cast it into the field, keep the raw view, then attach
    // a forwarding listener.
    target = Utils.findRequiredView(view, R.id.img_back, "field 'imgBack' and method 'onClick'");
    activity.imgBack = Utils.castView(target, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // img_Wetather is a plain lookup with no listener, so taps on it reach no handler bound here.
    activity.img_Wetather = Utils.findRequiredViewAsType(view, R.id.img_wetather, "field 'img_Wetather'", ImageView.class);
    target = Utils.findRequiredView(view, R.id.img_share, "field 'imgShare' and method 'onClick'");
    activity.imgShare = Utils.castView(target, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    target = Utils.findRequiredView(view, R.id.img_history, "field 'imgHistory' and method 'onClick'");
    activity.imgHistory = Utils.castView(target, R.id.img_history, "field 'imgHistory'", ImageView.class);
    imgHistoryView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    target = Utils.findRequiredView(view, R.id.img_paiming, "field 'imgPaiming' and method 'onClick'");
    activity.imgPaiming = Utils.castView(target, R.id.img_paiming, "field 'imgPaiming'", ImageView.class);
    imgPaimingView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The six numbered address rows share one shape: a time text and an address text, then a
    // clickable container with its own listener. Rows 1 to 3 come before linAddressList1 and rows
    // 4 to 6 before linAddressList2.
    activity.txtTime1 = Utils.findRequiredViewAsType(view, R.id.txt_time1, "field 'txtTime1'", TextView.class);
    activity.txtAddress1 = Utils.findRequiredViewAsType(view, R.id.txt_address1, "field 'txtAddress1'", TextView.class);
    target = Utils.findRequiredView(view, R.id.lin_address1, "field 'linAddress1' and method 'onClick'");
    activity.linAddress1 = Utils.castView(target, R.id.lin_address1, "field 'linAddress1'", LinearLayout.class);
    linAddress1View = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.txtTime2 = Utils.findRequiredViewAsType(view, R.id.txt_time2, "field 'txtTime2'", TextView.class);
    activity.txtAddress2 = Utils.findRequiredViewAsType(view, R.id.txt_address2, "field 'txtAddress2'", TextView.class);
    target = Utils.findRequiredView(view, R.id.lin_address2, "field 'linAddress2' and method 'onClick'");
    activity.linAddress2 = Utils.castView(target, R.id.lin_address2, "field 'linAddress2'", LinearLayout.class);
    linAddress2View = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.txtTime3 = Utils.findRequiredViewAsType(view, R.id.txt_time3, "field 'txtTime3'", TextView.class);
    // txt_weather sits between the third row's time and address lookups; the order has no effect
    // on behaviour because each lookup is independent.
    activity.txt_weather = Utils.findRequiredViewAsType(view, R.id.txt_weather, "field 'txt_weather'", TextView.class);
    activity.txtAddress3 = Utils.findRequiredViewAsType(view, R.id.txt_address3, "field 'txtAddress3'", TextView.class);
    target = Utils.findRequiredView(view, R.id.lin_address3, "field 'linAddress3' and method 'onClick'");
    activity.linAddress3 = Utils.castView(target, R.id.lin_address3, "field 'linAddress3'", LinearLayout.class);
    linAddress3View = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.linAddressList1 = Utils.findRequiredViewAsType(view, R.id.lin_address_list1, "field 'linAddressList1'", LinearLayout.class);
    activity.txtTime4 = Utils.findRequiredViewAsType(view, R.id.txt_time4, "field 'txtTime4'", TextView.class);
    activity.txtAddress4 = Utils.findRequiredViewAsType(view, R.id.txt_address4, "field 'txtAddress4'", TextView.class);
    target = Utils.findRequiredView(view, R.id.lin_address4, "field 'linAddress4' and method 'onClick'");
    activity.linAddress4 = Utils.castView(target, R.id.lin_address4, "field 'linAddress4'", LinearLayout.class);
    linAddress4View = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.txtTime5 = Utils.findRequiredViewAsType(view, R.id.txt_time5, "field 'txtTime5'", TextView.class);
    activity.txtAddress5 = Utils.findRequiredViewAsType(view, R.id.txt_address5, "field 'txtAddress5'", TextView.class);
    target = Utils.findRequiredView(view, R.id.lin_address5, "field 'linAddress5' and method 'onClick'");
    activity.linAddress5 = Utils.castView(target, R.id.lin_address5, "field 'linAddress5'", LinearLayout.class);
    linAddress5View = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.txtTime6 = Utils.findRequiredViewAsType(view, R.id.txt_time6, "field 'txtTime6'", TextView.class);
    activity.txtAddress6 = Utils.findRequiredViewAsType(view, R.id.txt_address6, "field 'txtAddress6'", TextView.class);
    target = Utils.findRequiredView(view, R.id.lin_address6, "field 'linAddress6' and method 'onClick'");
    activity.linAddress6 = Utils.castView(target, R.id.lin_address6, "field 'linAddress6'", LinearLayout.class);
    linAddress6View = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // linAddressList1 and linAddressList2 are bound as plain LinearLayouts without listeners; only
    // the rows they follow get click handling.
    activity.linAddressList2 = Utils.findRequiredViewAsType(view, R.id.lin_address_list2, "field 'linAddressList2'", LinearLayout.class);
    // txtMoreAddress is only displayed; the listener for this entry goes on its container
    // linMoreAddress.
    activity.txtMoreAddress = Utils.findRequiredViewAsType(view, R.id.txt_more_address, "field 'txtMoreAddress'", TextView.class);
    target = Utils.findRequiredView(view, R.id.lin_more_address, "field 'linMoreAddress' and method 'onClick'");
    activity.linMoreAddress = Utils.castView(target, R.id.lin_more_address, "field 'linMoreAddress'", LinearLayout.class);
    linMoreAddressView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The icon and text of the fuwuganjue and dianzan entries are bound without listeners; taps on
    // them are handled through their containers, linFuwuganjue and linDianzan.
    activity.imgFuwuganjue = Utils.findRequiredViewAsType(view, R.id.img_fuwuganjue, "field 'imgFuwuganjue'", ImageView.class);
    activity.txtFuwuganjue = Utils.findRequiredViewAsType(view, R.id.txt_fuwuganjue, "field 'txtFuwuganjue'", TextView.class);
    target = Utils.findRequiredView(view, R.id.lin_fuwuganjue, "field 'linFuwuganjue' and method 'onClick'");
    activity.linFuwuganjue = Utils.castView(target, R.id.lin_fuwuganjue, "field 'linFuwuganjue'", LinearLayout.class);
    linFuwuganjueView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.imgDianzan = Utils.findRequiredViewAsType(view, R.id.img_dianzan, "field 'imgDianzan'", ImageView.class);
    activity.txtDianzanNum = Utils.findRequiredViewAsType(view, R.id.txt_dianzan_num, "field 'txtDianzanNum'", TextView.class);
    target = Utils.findRequiredView(view, R.id.lin_dianzan, "field 'linDianzan' and method 'onClick'");
    activity.linDianzan = Utils.castView(target, R.id.lin_dianzan, "field 'linDianzan'", LinearLayout.class);
    linDianzanView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The checkBox field is read from the id radiobutton and must be a CheckBox in the layout.
    activity.checkBox = Utils.findRequiredViewAsType(view, R.id.radiobutton, "field 'checkBox'", CheckBox.class);
    activity.txtFuwudian = Utils.findRequiredViewAsType(view, R.id.txt_fuwudian, "field 'txtFuwudian'", TextView.class);
    activity.txtFuwuleixing = Utils.findRequiredViewAsType(view, R.id.txt_fuwuleixing, "field 'txtFuwuleixing'", TextView.class);
    activity.txtFuwuchanye = Utils.findRequiredViewAsType(view, R.id.txt_fuwuchanye, "field 'txtFuwuchanye'", TextView.class);
    activity.txtFuwuduixiang = Utils.findRequiredViewAsType(view, R.id.txt_fuwuduixiang, "field 'txtFuwuduixiang'", TextView.class);
    activity.txtFuwuneirong = Utils.findRequiredViewAsType(view, R.id.txt_fuwuneirong, "field 'txtFuwuneirong'", TextView.class);
    activity.linLogContent = Utils.findRequiredViewAsType(view, R.id.lin_log_content, "field 'linLogContent'", LinearLayout.class);
    activity.imgAddress1 = Utils.findRequiredViewAsType(view, R.id.img_address1, "field 'imgAddress1'", ImageView.class);
    activity.imgAddress2 = Utils.findRequiredViewAsType(view, R.id.img_address2, "field 'imgAddress2'", ImageView.class);
    activity.imgAddress3 = Utils.findRequiredViewAsType(view, R.id.img_address3, "field 'imgAddress3'", ImageView.class);
    activity.imgAddress4 = Utils.findRequiredViewAsType(view, R.id.img_address4, "field 'imgAddress4'", ImageView.class);
    activity.imgAddress5 = Utils.findRequiredViewAsType(view, R.id.img_address5, "field 'imgAddress5'", ImageView.class);
    // Once this line is reached, every field cleared in unbind is non-null, since any missing or
    // mistyped view would already have thrown.
    activity.imgAddress6 = Utils.findRequiredViewAsType(view, R.id.img_address6, "field 'imgAddress6'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local before nulling the field, so the clears below still have a
    // target.
    TrackDetailActivity activity = this.activity;
    // A second call finds the field null and throws instead of touching views that were already
    // released.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so the binding is already marked released even if a later
    // line throws.
    this.activity = null;

    // Nulls every bound field, including the fourteen clickable ones, so the activity keeps no
    // view references after unbind; code that reads these fields afterwards gets null.
    activity.relMap = null;
    activity.toolbar = null;
    activity.txtSumlong = null;
    activity.linSum = null;
    activity.txtAddress = null;
    activity.linAdress = null;
    activity.txtName = null;
    activity.txtData = null;
    activity.rel3 = null;
    activity.icon = null;
    activity.relIcon = null;
    activity.mCoordinatorLayout = null;
    activity.imgBack = null;
    activity.img_Wetather = null;
    activity.imgShare = null;
    activity.imgHistory = null;
    activity.imgPaiming = null;
    activity.txtTime1 = null;
    activity.txtAddress1 = null;
    activity.linAddress1 = null;
    activity.txtTime2 = null;
    activity.txtAddress2 = null;
    activity.linAddress2 = null;
    activity.txtTime3 = null;
    activity.txt_weather = null;
    activity.txtAddress3 = null;
    activity.linAddress3 = null;
    activity.linAddressList1 = null;
    activity.txtTime4 = null;
    activity.txtAddress4 = null;
    activity.linAddress4 = null;
    activity.txtTime5 = null;
    activity.txtAddress5 = null;
    activity.linAddress5 = null;
    activity.txtTime6 = null;
    activity.txtAddress6 = null;
    activity.linAddress6 = null;
    activity.linAddressList2 = null;
    activity.txtMoreAddress = null;
    activity.linMoreAddress = null;
    activity.imgFuwuganjue = null;
    activity.txtFuwuganjue = null;
    activity.linFuwuganjue = null;
    activity.imgDianzan = null;
    activity.txtDianzanNum = null;
    activity.linDianzan = null;
    activity.checkBox = null;
    activity.txtFuwudian = null;
    activity.txtFuwuleixing = null;
    activity.txtFuwuchanye = null;
    activity.txtFuwuduixiang = null;
    activity.txtFuwuneirong = null;
    activity.linLogContent = null;
    activity.imgAddress1 = null;
    activity.imgAddress2 = null;
    activity.imgAddress3 = null;
    activity.imgAddress4 = null;
    activity.imgAddress5 = null;
    activity.imgAddress6 = null;

    // Detaches each listener through the binding's own references. Each anonymous listener
    // captures the activity, so leaving it on a view would keep that activity reachable from the
    // view.
    iconView.setOnClickListener(null);
    iconView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgHistoryView.setOnClickListener(null);
    imgHistoryView = null;
    imgPaimingView.setOnClickListener(null);
    imgPaimingView = null;
    linAddress1View.setOnClickListener(null);
    linAddress1View = null;
    linAddress2View.setOnClickListener(null);
    linAddress2View = null;
    linAddress3View.setOnClickListener(null);
    linAddress3View = null;
    linAddress4View.setOnClickListener(null);
    linAddress4View = null;
    linAddress5View.setOnClickListener(null);
    linAddress5View = null;
    linAddress6View.setOnClickListener(null);
    linAddress6View = null;
    linMoreAddressView.setOnClickListener(null);
    linMoreAddressView = null;
    linFuwuganjueView.setOnClickListener(null);
    linFuwuganjueView = null;
    linDianzanView.setOnClickListener(null);
    // After this line the binding holds neither views nor the activity, and it cannot be reused
    // because activity stays null.
    linDianzanView = null;
  }
}
