/*
 * Finds sixteen views of the reply-details layout by id, casts each to its widget class and stores
 * it in the matching ReplyDetailsActivity field. unbind clears those fields again. No listeners
 * are attached here, so all event handling is up to the activity. Binding needs the layout already
 * inflated under the source view, and unbind is valid only once.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.view.View;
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
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.ExpandText;

public class ReplyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can null the activity's fields. Setting it to null marks the binding as
   * released.
   */
  private ReplyDetailsActivity target;

  @UiThread
  public ReplyDetailsActivity_ViewBinding(ReplyDetailsActivity target) {
    // The decor view covers the whole window, so ids are resolved against whatever content view
    // the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDetailsActivity_ViewBinding(ReplyDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view that is not of the stated class, stops
    // binding with an IllegalStateException whose message quotes the field text. A general id such
    // as title resolves to the first match findViewById meets in the tree.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CustomTitleBar.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.civ_question_photo, "field 'imgHead'", CustomRoundAngleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_qustion_content_name, "field 'txtName'", TextView.class);
    target.txtAdress = Utils.findRequiredViewAsType(source, R.id.txt_qustion_content_adress, "field 'txtAdress'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_item_question_content, "field 'txtContent'", ExpandText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.btn_publish_comment, "field 'send'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.answer_editText, "field 'editText'", EditText.class);
    target.srcModel = Utils.findRequiredViewAsType(source, R.id.srcmodel, "field 'srcModel'", ImageView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.txtData = Utils.findRequiredViewAsType(source, R.id.txt_item_question_content_data, "field 'txtData'", TextView.class);
    target.linGroup = Utils.findRequiredViewAsType(source, R.id.lin_reply_details, "field 'linGroup'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.input_comment_container, "field 'linearLayout'", LinearLayout.class);
    target.linHead = Utils.findRequiredViewAsType(source, R.id.lin, "field 'linHead'", LinearLayout.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.account_role_type, "field 'imgType'", ImageView.class);
    target.imgTypeYellow = Utils.findRequiredViewAsType(source, R.id.account_role_type2, "field 'imgTypeYellow'", ImageView.class);
    target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_scroll, "field 'refreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDetailsActivity target = this.target;
    // Checked before anything is cleared, so a repeated call throws without touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer reaches these views through this binding
    // once unbind has run.
    target.titleBar = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtAdress = null;
    target.txtContent = null;
    target.send = null;
    target.editText = null;
    target.srcModel = null;
    target.model = null;
    target.txtData = null;
    target.linGroup = null;
    target.linearLayout = null;
    target.linHead = null;
    target.imgType = null;
    target.imgTypeYellow = null;
    target.refreshScrollView = null;
  }
}
