/*
 * Binds the views of one received-message row to the fields of a ViewHolderRecive and later clears
 * those fields. The constructor looks up each id under the row's root view and stores the typed
 * view on the holder. unbind drops the holder reference first and then nulls every field, so
 * calling it a second time throws. ButterKnife.bind in the holder's constructor creates this
 * binding, so it runs once for each inflated row.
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

public class ExpertAskConversationAdapter$ViewHolderRecive_ViewBinding implements Unbinder {
    /**
     * Holder that is being filled; it is null once unbind has run, and that null is how a repeated
     * unbind is detected.
     */
    private ExpertAskConversationAdapter.ViewHolderRecive target;

    /**
     * Runs on the UI thread. Every lookup is required, so a missing id or a view of another class
     * makes the lookup throw, naming the field given in the quoted text.
     */
    @UiThread
    public ExpertAskConversationAdapter$ViewHolderRecive_ViewBinding(ExpertAskConversationAdapter.ViewHolderRecive target, View source) {
        this.target = target;
        target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
        target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", ATCircleImageView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        // ivVoice is kept as a plain View, so any view class under iv_voice is accepted.
        target.ivVoice = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
        target.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
        target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
        target.relVideo = Utils.findRequiredViewAsType(source, R.id.rel_video, "field 'relVideo'", RelativeLayout.class);
        target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", RelativeLayout.class);
        target.txtVoiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voice_length, "field 'txtVoiceLength'", TextView.class);
        // The view with id tv_userid goes into tvUserid; the adapter writes the sender's account
        // name there.
        target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertAskConversationAdapter.ViewHolderRecive target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first means any later unbind hits the null check above; the
            // field nulls then release the row's views from the holder.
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
            target.tvUserid = null;
        }
    }
}
