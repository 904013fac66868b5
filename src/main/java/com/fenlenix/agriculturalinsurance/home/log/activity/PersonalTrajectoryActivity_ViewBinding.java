/*
 * Finds the views of a PersonalTrajectoryActivity layout by id, stores each in the matching
 * activity field, and sends taps on fourteen of them to the activity's single onClick method.
 * Every lookup is required, so the constructor must run after the activity's content view is set.
 * If an id is absent, or its view is not of the field's type, binding fails at that line. The
 * fourteen untyped view fields keep the clickable views so that unbind can detach their listeners.
 * unbind clears every field it reaches and may run once per instance; a second call throws.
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

public class PersonalTrajectoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PersonalTrajectoryActivity target;

  /**
   * Each of the fourteen View fields from here down holds a view that received a click listener in
   * the constructor. They are kept only so unbind can remove those listeners, so each must be
   * assigned in the constructor before unbind runs.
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

  /**
   * Binds against the window's decor view, so lookups search the whole window. Call it only after
   * setContentView, or every required lookup fails.
   */
  @UiThread
  public PersonalTrajectoryActivity_ViewBinding(PersonalTrajectoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the target's fields in a fixed sequence of lookups. A failure partway leaves the earlier
   * fields set and the later ones null.
   */
  @UiThread
  public PersonalTrajectoryActivity_ViewBinding(final PersonalTrajectoryActivity target,
      View source) {
    this.target = target;

    // This local is reused for each clickable view. The view is found untyped, cast into the
    // field, kept in its View field, and then given a listener.
    View view;
    // Finds the view and casts it in one step. The quoted text names the field in the error raised
    // when the id is missing or the type does not match.
    target.relMap = Utils.findRequiredViewAsType(source, R.id.rel_map, "field 'relMap'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtSumlong = Utils.findRequiredViewAsType(source, R.id.txt_sumlong, "field 'txtSumlong'", TextView.class);
    target.linSum = Utils.findRequiredViewAsType(source, R.id.lin_sum, "field 'linSum'", LinearLayout.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.linAdress = Utils.findRequiredViewAsType(source, R.id.lin_adress, "field 'linAdress'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtData = Utils.findRequiredViewAsType(source, R.id.txt_data, "field 'txtData'", TextView.class);
    // The field name and the id differ here. The lookup goes only by the id, and the element with
    // that id must be a RelativeLayout or the cast fails.
    target.rel3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'rel3'", RelativeLayout.class);
    // Clickable views are found and cast in two steps because the untyped View is needed again,
    // both to store in iconView and to attach the listener. The description names the field and
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onClick'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ATCircleImageView.class);
    iconView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous
    // debounced click has been posted back through the main thread. A fast double tap therefore
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener passes on the tapped view itself. That view is the only thing that tells
        // the fourteen sources apart, since they all share this one method.
        target.onClick(clicked);
      }
    });
    // The field relIcon is filled from the id rel_expertinfo. Renaming either side changes nothing
    // at run time, but changing the id in the layout breaks this lookup.
    target.relIcon = Utils.findRequiredViewAsType(source, R.id.rel_expertinfo, "field 'relIcon'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_ctl, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view is only stored and gets no listener, so tapping it does not reach onClick.
    target.img_Wetather = Utils.findRequiredViewAsType(source, R.id.img_wetather, "field 'img_Wetather'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_history, "field 'imgHistory' and method 'onClick'");
    target.imgHistory = Utils.castView(view, R.id.img_history, "field 'imgHistory'", ImageView.class);
    imgHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_paiming, "field 'imgPaiming' and method 'onClick'");
    target.imgPaiming = Utils.castView(view, R.id.img_paiming, "field 'imgPaiming'", ImageView.class);
    imgPaimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each of the six address rows is bound the same way: a time text, an address text, and a
    // clickable linear container. The listener is set on the container, so a tap anywhere in the
    // row calls onClick with the container, not with either text.
    target.txtTime1 = Utils.findRequiredViewAsType(source, R.id.txt_time1, "field 'txtTime1'", TextView.class);
    target.txtAddress1 = Utils.findRequiredViewAsType(source, R.id.txt_address1, "field 'txtAddress1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_address1, "field 'linAddress1' and method 'onClick'");
    target.linAddress1 = Utils.castView(view, R.id.lin_address1, "field 'linAddress1'", LinearLayout.class);
    linAddress1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTime2 = Utils.findRequiredViewAsType(source, R.id.txt_time2, "field 'txtTime2'", TextView.class);
    target.txtAddress2 = Utils.findRequiredViewAsType(source, R.id.txt_address2, "field 'txtAddress2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_address2, "field 'linAddress2' and method 'onClick'");
    target.linAddress2 = Utils.castView(view, R.id.lin_address2, "field 'linAddress2'", LinearLayout.class);
    linAddress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTime3 = Utils.findRequiredViewAsType(source, R.id.txt_time3, "field 'txtTime3'", TextView.class);
    // This view is bound in the middle of the third address row. Only its id matters, not where it
    // falls in the sequence.
    target.txt_weather = Utils.findRequiredViewAsType(source, R.id.txt_weather, "field 'txt_weather'", TextView.class);
    target.txtAddress3 = Utils.findRequiredViewAsType(source, R.id.txt_address3, "field 'txtAddress3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_address3, "field 'linAddress3' and method 'onClick'");
    target.linAddress3 = Utils.castView(view, R.id.lin_address3, "field 'linAddress3'", LinearLayout.class);
    linAddress3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This container is bound without a listener, unlike the rows it sits beside. It can be shown
    // or hidden, but taps on it are not routed.
    target.linAddressList1 = Utils.findRequiredViewAsType(source, R.id.lin_address_list1, "field 'linAddressList1'", LinearLayout.class);
    target.txtTime4 = Utils.findRequiredViewAsType(source, R.id.txt_time4, "field 'txtTime4'", TextView.class);
    target.txtAddress4 = Utils.findRequiredViewAsType(source, R.id.txt_address4, "field 'txtAddress4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_address4, "field 'linAddress4' and method 'onClick'");
    target.linAddress4 = Utils.castView(view, R.id.lin_address4, "field 'linAddress4'", LinearLayout.class);
    linAddress4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTime5 = Utils.findRequiredViewAsType(source, R.id.txt_time5, "field 'txtTime5'", TextView.class);
    target.txtAddress5 = Utils.findRequiredViewAsType(source, R.id.txt_address5, "field 'txtAddress5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_address5, "field 'linAddress5' and method 'onClick'");
    target.linAddress5 = Utils.castView(view, R.id.lin_address5, "field 'linAddress5'", LinearLayout.class);
    linAddress5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTime6 = Utils.findRequiredViewAsType(source, R.id.txt_time6, "field 'txtTime6'", TextView.class);
    target.txtAddress6 = Utils.findRequiredViewAsType(source, R.id.txt_address6, "field 'txtAddress6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_address6, "field 'linAddress6' and method 'onClick'");
    target.linAddress6 = Utils.castView(view, R.id.lin_address6, "field 'linAddress6'", LinearLayout.class);
    linAddress6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This second list container, like the first, is bound only as a field.
    target.linAddressList2 = Utils.findRequiredViewAsType(source, R.id.lin_address_list2, "field 'linAddressList2'", LinearLayout.class);
    target.txtMoreAddress = Utils.findRequiredViewAsType(source, R.id.txt_more_address, "field 'txtMoreAddress'", TextView.class);
    // The "more" container is the one clickable view with its own text field bound just before it.
    // The tap is delivered with the container as the clicked view.
    view = Utils.findRequiredView(source, R.id.lin_more_address, "field 'linMoreAddress' and method 'onClick'");
    target.linMoreAddress = Utils.castView(view, R.id.lin_more_address, "field 'linMoreAddress'", LinearLayout.class);
    linMoreAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgFuwuganjue = Utils.findRequiredViewAsType(source, R.id.img_fuwuganjue, "field 'imgFuwuganjue'", ImageView.class);
    target.txtFuwuganjue = Utils.findRequiredViewAsType(source, R.id.txt_fuwuganjue, "field 'txtFuwuganjue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_fuwuganjue, "field 'linFuwuganjue' and method 'onClick'");
    target.linFuwuganjue = Utils.castView(view, R.id.lin_fuwuganjue, "field 'linFuwuganjue'", LinearLayout.class);
    linFuwuganjueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgDianzan = Utils.findRequiredViewAsType(source, R.id.img_dianzan, "field 'imgDianzan'", ImageView.class);
    target.txtDianzanNum = Utils.findRequiredViewAsType(source, R.id.txt_dianzan_num, "field 'txtDianzanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_dianzan, "field 'linDianzan' and method 'onClick'");
    target.linDianzan = Utils.castView(view, R.id.lin_dianzan, "field 'linDianzan'", LinearLayout.class);
    linDianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The field is filled from the id radiobutton but cast to CheckBox. A RadioButton does not
    // extend CheckBox, so the layout element must be a CheckBox or the cast fails.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'checkBox'", CheckBox.class);
    target.txtFuwudian = Utils.findRequiredViewAsType(source, R.id.txt_fuwudian, "field 'txtFuwudian'", TextView.class);
    target.txtFuwuleixing = Utils.findRequiredViewAsType(source, R.id.txt_fuwuleixing, "field 'txtFuwuleixing'", TextView.class);
    target.txtFuwuchanye = Utils.findRequiredViewAsType(source, R.id.txt_fuwuchanye, "field 'txtFuwuchanye'", TextView.class);
    target.txtFuwuduixiang = Utils.findRequiredViewAsType(source, R.id.txt_fuwuduixiang, "field 'txtFuwuduixiang'", TextView.class);
    target.txtFuwuneirong = Utils.findRequiredViewAsType(source, R.id.txt_fuwuneirong, "field 'txtFuwuneirong'", TextView.class);
    target.linLogContent = Utils.findRequiredViewAsType(source, R.id.lin_log_content, "field 'linLogContent'", LinearLayout.class);
    // The six address images are bound last, as plain fields with no listener. They pair by number
    // with the address rows above.
    target.imgAddress1 = Utils.findRequiredViewAsType(source, R.id.img_address1, "field 'imgAddress1'", ImageView.class);
    target.imgAddress2 = Utils.findRequiredViewAsType(source, R.id.img_address2, "field 'imgAddress2'", ImageView.class);
    target.imgAddress3 = Utils.findRequiredViewAsType(source, R.id.img_address3, "field 'imgAddress3'", ImageView.class);
    target.imgAddress4 = Utils.findRequiredViewAsType(source, R.id.img_address4, "field 'imgAddress4'", ImageView.class);
    target.imgAddress5 = Utils.findRequiredViewAsType(source, R.id.img_address5, "field 'imgAddress5'", ImageView.class);
    target.imgAddress6 = Utils.findRequiredViewAsType(source, R.id.img_address6, "field 'imgAddress6'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled. A second call then finds null
    // and throws instead of clearing twice.
    PersonalTrajectoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is nulled here. A field added to the constructor must
    // also be added to this list, or the activity keeps a reference to the old view.
    target.relMap = null;
    target.toolbar = null;
    target.txtSumlong = null;
    target.linSum = null;
    target.txtAddress = null;
    target.linAdress = null;
    target.txtName = null;
    target.txtData = null;
    target.rel3 = null;
    target.icon = null;
    target.relIcon = null;
    target.mCoordinatorLayout = null;
    target.imgBack = null;
    target.img_Wetather = null;
    target.imgShare = null;
    target.imgHistory = null;
    target.imgPaiming = null;
    target.txtTime1 = null;
    target.txtAddress1 = null;
    target.linAddress1 = null;
    target.txtTime2 = null;
    target.txtAddress2 = null;
    target.linAddress2 = null;
    target.txtTime3 = null;
    target.txt_weather = null;
    target.txtAddress3 = null;
    target.linAddress3 = null;
    target.linAddressList1 = null;
    target.txtTime4 = null;
    target.txtAddress4 = null;
    target.linAddress4 = null;
    target.txtTime5 = null;
    target.txtAddress5 = null;
    target.linAddress5 = null;
    target.txtTime6 = null;
    target.txtAddress6 = null;
    target.linAddress6 = null;
    target.linAddressList2 = null;
    target.txtMoreAddress = null;
    target.linMoreAddress = null;
    target.imgFuwuganjue = null;
    target.txtFuwuganjue = null;
    target.linFuwuganjue = null;
    target.imgDianzan = null;
    target.txtDianzanNum = null;
    target.linDianzan = null;
    target.checkBox = null;
    target.txtFuwudian = null;
    target.txtFuwuleixing = null;
    target.txtFuwuchanye = null;
    target.txtFuwuduixiang = null;
    target.txtFuwuneirong = null;
    target.linLogContent = null;
    target.imgAddress1 = null;
    target.imgAddress2 = null;
    target.imgAddress3 = null;
    target.imgAddress4 = null;
    target.imgAddress5 = null;
    target.imgAddress6 = null;

    // The listeners must be removed as well as the references dropped. Each anonymous listener
    // captured the final target parameter, so it still reaches the activity after this.target is
    // null.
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
    linDianzanView = null;
  }
}
