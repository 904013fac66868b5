/*
 * Looks up thirteen views of a PlayVideoActivity layout by id and stores each one in the
 * activity's matching field, then clears those fields again on unbind. Construct it on the UI
 * thread after the activity's content view is set, because every lookup is required and fails if
 * its id is absent from the source view tree. One instance owns one target, and unbind releases
 * it; unbind may run only once.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.NoScrollListView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks the bindings as cleared.
   */
  private PlayVideoActivity target;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws with the quoted field description if the id is
    // missing or the view is not of the given type, so binding stops at the first bad entry.
    target.titleStudy = Utils.findRequiredViewAsType(source, R.id.title_study, "field 'titleStudy'", CustomTitleBar.class);
    target.videoStudy = Utils.findRequiredViewAsType(source, R.id.video_study, "field 'videoStudy'", ChoicenessVideoPlayer.class);
    target.editReply = Utils.findRequiredViewAsType(source, R.id.edit_reply, "field 'editReply'", EditText.class);
    target.linPinglun = Utils.findRequiredViewAsType(source, R.id.lin_pinglun, "field 'linPinglun'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtAbstract = Utils.findRequiredViewAsType(source, R.id.txt_abstract, "field 'txtAbstract'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.nu = Utils.findRequiredViewAsType(source, R.id.nu, "field 'nu'", TextView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.lin_empty, "field 'linEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_play_video, "field 'mRefresh'", PullToRefreshScrollView.class);
    target.mCbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect_activity_play_video, "field 'mCbCollect'", CheckBox.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.img_share_activity_play_video, "field 'mImgShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second unbind ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they can be collected
    // even if the activity object outlives its layout.
    target.titleStudy = null;
    target.videoStudy = null;
    target.editReply = null;
    target.linPinglun = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtAbstract = null;
    target.listview = null;
    target.nu = null;
    target.linEmpty = null;
    target.mRefresh = null;
    target.mCbCollect = null;
    target.mImgShare = null;
  }
}
