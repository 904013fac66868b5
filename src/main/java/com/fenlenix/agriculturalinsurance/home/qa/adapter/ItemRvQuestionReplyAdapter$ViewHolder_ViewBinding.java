/*
 * Connects every view field of the reply row's ViewHolder to its view in the inflated row, and
 * clears those fields again on unbind. The constructor takes the holder and the row's root view
 * and assigns each field by its R.id. After that the holder's fields are usable, and unbind must
 * run only once per binding.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATMyGridView;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;

/**
 * Implements the ButterKnife Unbinder contract for ItemRvQuestionReplyAdapter.ViewHolder. It keeps
 * a reference to the holder only so that unbind can null out the same fields it filled.
 */
public class ItemRvQuestionReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. The null value doubles as the marker that
     * the bindings are gone.
     */
    private ItemRvQuestionReplyAdapter.ViewHolder target;

    /**
     * Must be called on the UI thread because it looks up views in the source hierarchy.
     */
    @UiThread
    public ItemRvQuestionReplyAdapter$ViewHolder_ViewBinding(ItemRvQuestionReplyAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the given class. If the id
        // is absent from the layout, it fails with an exception whose message uses the quoted
        // field description.
        target.imageViewHead = Utils.findRequiredViewAsType(source, R.id.civ_question_photo, "field 'imageViewHead'", CustomRoundAngleImageView.class);
        target.imgType = Utils.findRequiredViewAsType(source, R.id.account_role_type, "field 'imgType'", ImageView.class);
        target.imgTypeYellow = Utils.findRequiredViewAsType(source, R.id.account_role_type2, "field 'imgTypeYellow'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.txt_qustion_content_name, "field 'nameText'", TextView.class);
        target.mTvGradeItemQuestioonContent = Utils.findRequiredViewAsType(source, R.id.tv_grade_item_questioon_content, "field 'mTvGradeItemQuestioonContent'", TextView.class);
        target.huiFuText = Utils.findRequiredViewAsType(source, R.id.txt_item_question_huifu, "field 'huiFuText'", TextView.class);
        target.mTxtNewReplyType = Utils.findRequiredViewAsType(source, R.id.txt_new_reply_type, "field 'mTxtNewReplyType'", TextView.class);
        target.adressText = Utils.findRequiredViewAsType(source, R.id.txt_qustion_content_adress, "field 'adressText'", TextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.txt_item_question_content, "field 'contentText'", TextView.class);
        // The picture grid is looked up as the custom ATMyGridView class, so the layout must
        // declare that exact view type under this id.
        target.gvItemQuestioonContent = Utils.findRequiredViewAsType(source, R.id.gv_item_questioon_content, "field 'gvItemQuestioonContent'", ATMyGridView.class);
        target.dataText = Utils.findRequiredViewAsType(source, R.id.txt_item_question_content_data, "field 'dataText'", TextView.class);
        target.srcModel = Utils.findRequiredViewAsType(source, R.id.srcmodel, "field 'srcModel'", ImageView.class);
        target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
        target.reportText = Utils.findRequiredViewAsType(source, R.id.txt_report, "field 'reportText'", TextView.class);
        target.lindelete = Utils.findRequiredViewAsType(source, R.id.lin_delete, "field 'lindelete'", LinearLayout.class);
        target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
        target.likeText = Utils.findRequiredViewAsType(source, R.id.txt_item_question_content_likenum, "field 'likeText'", TextView.class);
        target.linLike = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'linLike'", LinearLayout.class);
        target.mImgReplyNum = Utils.findRequiredViewAsType(source, R.id.img_reply_num, "field 'mImgReplyNum'", ImageView.class);
        target.imgReplyNum = Utils.findRequiredViewAsType(source, R.id.txt_reply_num, "field 'imgReplyNum'", TextView.class);
    }

    /**
     * Any override must call through to this method, as the CallSuper annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        ItemRvQuestionReplyAdapter.ViewHolder target = this.target;
        // A second unbind fails here rather than silently succeeding a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the holder
        // once this method returns.
        this.target = null;

        // Each field assigned in the constructor is set back to null, so the holder stops
        // referencing the row's views.
        target.imageViewHead = null;
        target.imgType = null;
        target.imgTypeYellow = null;
        target.nameText = null;
        target.mTvGradeItemQuestioonContent = null;
        target.huiFuText = null;
        target.mTxtNewReplyType = null;
        target.adressText = null;
        target.contentText = null;
        target.gvItemQuestioonContent = null;
        target.dataText = null;
        target.srcModel = null;
        target.model = null;
        target.reportText = null;
        target.lindelete = null;
        target.imgLike = null;
        target.likeText = null;
        target.linLike = null;
        target.mImgReplyNum = null;
        target.imgReplyNum = null;
    }
}
