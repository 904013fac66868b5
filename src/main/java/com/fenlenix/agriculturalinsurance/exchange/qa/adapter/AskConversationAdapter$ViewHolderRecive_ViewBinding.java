/*
 * Wires the views of one conversation row into the fields of an
 * AskConversationAdapter.ViewHolderRecive, and later clears them. The constructor looks up each
 * view under the given root by resource id and stores it on the holder.
 * Utils.findRequiredViewAsType throws when an id is absent or the view has the wrong class, and
 * its message names the field. unbind nulls those same fields and drops the holder reference, so
 * each binding can be unbound once.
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

public class AskConversationAdapter$ViewHolderRecive_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, and that is how a second unbind is detected.
     */
    private AskConversationAdapter.ViewHolderRecive target;

    @UiThread
    public AskConversationAdapter$ViewHolderRecive_ViewBinding(AskConversationAdapter.ViewHolderRecive target,
                                                               View source) {
        this.target = target;

        target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
        target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", ATCircleImageView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        // ivVoice is declared as a plain View, so it is looked up without a class check.
        target.ivVoice = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
        target.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
        target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
        target.relVideo = Utils.findRequiredViewAsType(source, R.id.rel_video, "field 'relVideo'", RelativeLayout.class);
        target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", RelativeLayout.class);
        target.txtVoiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voice_length, "field 'txtVoiceLength'", TextView.class);
        // The tv_userid view is stored in tvUserid here. The other holder's binding stores the
        // same id in a field named txt_Name.
        target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AskConversationAdapter.ViewHolderRecive target = this.target;
        // Unbinding twice throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is cleared, so the holder keeps no views after
        // unbinding.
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
