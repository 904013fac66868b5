/*
 * Binds the views of one sent-message row to the fields of a ViewHolder and later clears those
 * fields. The constructor looks up each required id under the row's root and stores the typed view
 * on the holder. unbind drops the holder reference first and then nulls each field, so a second
 * unbind throws IllegalStateException. ButterKnife.bind in ViewHolder's constructor creates this
 * binding, once for each inflated row.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;

public class ExpertAskConversationAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder that is being filled; it is set to null by the first unbind.
     */
    private ExpertAskConversationAdapter.ViewHolder target;

    /**
     * Runs on the UI thread. A missing id or a view of an unexpected class makes the required
     * lookup throw, with the quoted field name in its message.
     */
    @UiThread
    public ExpertAskConversationAdapter$ViewHolder_ViewBinding(ExpertAskConversationAdapter.ViewHolder target, View source) {
        this.target = target;
        target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
        target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", ATCircleImageView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        // Plain View, not a typed lookup, so iv_voice may be any view class.
        target.ivVoice = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
        target.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
        target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
        target.relVideo = Utils.findRequiredViewAsType(source, R.id.rel_video, "field 'relVideo'", RelativeLayout.class);
        target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", RelativeLayout.class);
        target.txtVoiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voice_length, "field 'txtVoiceLength'", TextView.class);
        // The sent holder names its field txt_Name, but it reads the same tv_userid id that the
        // received holder stores as tvUserid; the adapter shows the account name in it.
        target.txt_Name = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'txt_Name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertAskConversationAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is nulled before the fields so that a repeated call fails at the null
            // check rather than clearing twice.
            this.target = null;
            target.timestamp = null;
            target.ivUserhead = null;
            target.image = null;
            target.txtContent = null;
            target.ivVoice = null;
            target.imgVideoBg = null;
            target.imgVideoPlay = null;
            target.relVideo = null;
            target.bubble = null;
            target.txtVoiceLength = null;
            target.txt_Name = null;
        }
    }
}
