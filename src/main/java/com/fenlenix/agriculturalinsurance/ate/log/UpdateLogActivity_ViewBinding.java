/*
 * Connects the views of an UpdateLogActivity layout to the activity's fields and forwards taps on
 * fifteen of those views to the activity's single onClick method. The constructor looks up each
 * view by resource id under a source view, casts it to the field's declared type and stores it on
 * the target. For clickable views, it also keeps the view in a private field and attaches a
 * debouncing listener. unbind reverses that work once: it clears every field the constructor set,
 * detaches each listener and forgets the views. It must therefore follow the constructor and may
 * not be called twice.
 */
package com.fenlenix.agriculturalinsurance.ate.log;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hw.photomovie.render.GLTextureView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * released.
 */
public class UpdateLogActivity_ViewBinding implements Unbinder {
    private UpdateLogActivity target;

    /**
     * Each clickable view is kept here because unbind clears the target's fields before removing
     * listeners. The back view has no target field at all, so these are the only references left
     * for detaching listeners.
     */
    private View choicetypeView;
    private View locationView;
    private View addPicView;
    private View imageView;
    private View messageComitView;
    private View pictureView;
    private View videoView;
    private View addVideoView;
    private View voiceView;
    private View voicePlayView;
    private View voiceDeleteView;
    private View videoDeleteView;
    private View videoPlayView;
    private View unanswerView;
    private View backView;

    /**
     * Binds against the window's decor view, so every id must already be inflated somewhere in the
     * activity's content. The layout has to be set before this runs, or the first required lookup
     * fails.
     */
    @UiThread
    public UpdateLogActivity_ViewBinding(UpdateLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException when the id is absent, and castView throws
     * when the view has a different class; the quoted description only feeds that error message.
     * Bindings run in order, so a failure leaves the earlier fields set and the later ones null.
     */
    @UiThread
    public UpdateLogActivity_ViewBinding(final UpdateLogActivity target, View source) {
        this.target = target;

        // Scratch variable reused for every clickable view, holding the raw view so the same
        // instance can be cast, stored and given a listener.
        View view;
        target.tbServiceReporting = Utils.findRequiredViewAsType(source, R.id.tb_ServiceReporting, "field 'tbServiceReporting'", CustomTitleBar.class);
        target.servicetype = Utils.findRequiredViewAsType(source, R.id.servicetype, "field 'servicetype'", TextView.class);
        // Clickable views take two steps: findRequiredView returns a plain View that is kept in
        // choicetypeView for unbind, then castView checks that it is a LinearLayout before it
        // reaches the target.
        view = Utils.findRequiredView(source, R.id.choicetype, "field 'choicetype' and method 'onClick'");
        target.choicetype = Utils.castView(view, R.id.choicetype, "field 'choicetype'", LinearLayout.class);
        choicetypeView = view;
        // DebouncingOnClickListener ignores further clicks, on every view using it, until a task
        // it posts to the view's thread re-enables them. Every listener here calls target.onClick
        // with the tapped view, which is how onClick tells the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onClick'");
        target.location = Utils.castView(view, R.id.location, "field 'location'", TextView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.isshowLocation = Utils.findRequiredViewAsType(source, R.id.isshowLocation, "field 'isshowLocation'", Switch.class);
        view = Utils.findRequiredView(source, R.id.iv_service_reporting_add_pic, "field 'ivServiceReportingAddPic' and method 'onClick'");
        target.ivServiceReportingAddPic = Utils.castView(view, R.id.iv_service_reporting_add_pic, "field 'ivServiceReportingAddPic'", RelativeLayout.class);
        addPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imageup = Utils.findRequiredViewAsType(source, R.id.imageup, "field 'imageup'", LinearLayout.class);
        target.rcyServiceReporting = Utils.findRequiredViewAsType(source, R.id.rcy_ServiceReporting, "field 'rcyServiceReporting'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.message_comit, "field 'messageComit' and method 'onClick'");
        target.messageComit = Utils.castView(view, R.id.message_comit, "field 'messageComit'", TextView.class);
        messageComitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_update_log_picture, "field 'imgUpdateLogPicture' and method 'onClick'");
        target.imgUpdateLogPicture = Utils.castView(view, R.id.img_update_log_picture, "field 'imgUpdateLogPicture'", ImageView.class);
        pictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_update_log_video, "field 'imgUpdateLogVideo' and method 'onClick'");
        target.imgUpdateLogVideo = Utils.castView(view, R.id.img_update_log_video, "field 'imgUpdateLogVideo'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_video_activity_updatelog_new, "field 'mImgAddVideo' and method 'onClick'");
        target.mImgAddVideo = Utils.castView(view, R.id.img_add_video_activity_updatelog_new, "field 'mImgAddVideo'", ImageView.class);
        addVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_update_log_voice, "field 'imgUpdateLogVoice' and method 'onClick'");
        target.imgUpdateLogVoice = Utils.castView(view, R.id.img_update_log_voice, "field 'imgUpdateLogVoice'", ImageView.class);
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.linUpdateLogPicture = Utils.findRequiredViewAsType(source, R.id.lin_update_log_picture, "field 'linUpdateLogPicture'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_upload_log_voice_play, "field 'imgUploadLogVoicePlay' and method 'onClick'");
        target.imgUploadLogVoicePlay = Utils.castView(view, R.id.img_upload_log_voice_play, "field 'imgUploadLogVoicePlay'", ImageView.class);
        voicePlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.linUploadLogVoicePlay = Utils.findRequiredViewAsType(source, R.id.lin_upload_log_voice_play, "field 'linUploadLogVoicePlay'", LinearLayout.class);
        // The layout id iv_delete feeds the field imgUploadLogVoiceDelete; renaming either side
        // needs a matching change here and in unbind.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'imgUploadLogVoiceDelete' and method 'onClick'");
        target.imgUploadLogVoiceDelete = Utils.castView(view, R.id.iv_delete, "field 'imgUploadLogVoiceDelete'", ImageView.class);
        voiceDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txtAudioLength = Utils.findRequiredViewAsType(source, R.id.txt_audiolength, "field 'txtAudioLength'", TextView.class);
        target.txtVideoLength = Utils.findRequiredViewAsType(source, R.id.txt_video_length, "field 'txtVideoLength'", TextView.class);
        // The lookup goes by id only, so txt_1 and txt_disance bind to fields whose names differ
        // from the ids.
        target.txtTishi = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txtTishi'", TextView.class);
        target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_disance, "field 'txtDistance'", TextView.class);
        // A GLTextureView from the photomovie rendering library, stored without a listener.
        target.mGl = Utils.findRequiredViewAsType(source, R.id.gl_activity_updatelog_new, "field 'mGl'", GLTextureView.class);
        view = Utils.findRequiredView(source, R.id.img_video_delete, "field 'imgVideoDelete' and method 'onClick'");
        target.imgVideoDelete = Utils.castView(view, R.id.img_video_delete, "field 'imgVideoDelete'", ImageView.class);
        videoDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_video_play, "field 'imgVideoPlay' and method 'onClick'");
        target.imgVideoPlay = Utils.castView(view, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
        videoPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.relVideoPlay = Utils.findRequiredViewAsType(source, R.id.rel_video_play, "field 'relVideoPlay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.unanswer, "field 'unanswer' and method 'onClick'");
        target.unanswer = Utils.castView(view, R.id.unanswer, "field 'unanswer'", ImageView.class);
        unanswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgRecord = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'imgRecord'", ImageView.class);
        target.linRecord = Utils.findRequiredViewAsType(source, R.id.lin_record, "field 'linRecord'", LinearLayout.class);
        // The back button has no field on the target, so backView is its sole reference and the
        // description names only the method.
        view = Utils.findRequiredView(source, R.id.img_back_activity_updatelog_new, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local so the instance field can be nulled before clearing; a
        // second call finds null and throws instead of touching cleared views.
        UpdateLogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling here makes the binding single-use; any later unbind fails at the check above.
        this.target = null;

        // Drops the activity's references to the bound views; these are the same fields the
        // constructor assigned.
        target.tbServiceReporting = null;
        target.servicetype = null;
        target.choicetype = null;
        target.title = null;
        target.content = null;
        target.location = null;
        target.isshowLocation = null;
        target.ivServiceReportingAddPic = null;
        target.image = null;
        target.imageup = null;
        target.rcyServiceReporting = null;
        target.messageComit = null;
        target.imgUpdateLogPicture = null;
        target.imgUpdateLogVideo = null;
        target.mImgAddVideo = null;
        target.imgUpdateLogVoice = null;
        target.linUpdateLogPicture = null;
        target.imgUploadLogVoicePlay = null;
        target.linUploadLogVoicePlay = null;
        target.imgUploadLogVoiceDelete = null;
        target.txtAudioLength = null;
        target.txtVideoLength = null;
        target.txtTishi = null;
        target.txtDistance = null;
        target.mGl = null;
        target.imgVideoDelete = null;
        target.imgVideoBg = null;
        target.imgVideoPlay = null;
        target.relVideoPlay = null;
        target.unanswer = null;
        target.imgRecord = null;
        target.linRecord = null;

        // The anonymous listeners capture target, so removing them breaks the link from each view
        // back to the activity; nulling the view fields afterwards releases this binding's own
        // references.
        choicetypeView.setOnClickListener(null);
        choicetypeView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        addPicView.setOnClickListener(null);
        addPicView = null;
        imageView.setOnClickListener(null);
        imageView = null;
        messageComitView.setOnClickListener(null);
        messageComitView = null;
        pictureView.setOnClickListener(null);
        pictureView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        addVideoView.setOnClickListener(null);
        addVideoView = null;
        voiceView.setOnClickListener(null);
        voiceView = null;
        voicePlayView.setOnClickListener(null);
        voicePlayView = null;
        voiceDeleteView.setOnClickListener(null);
        voiceDeleteView = null;
        videoDeleteView.setOnClickListener(null);
        videoDeleteView = null;
        videoPlayView.setOnClickListener(null);
        videoPlayView = null;
        unanswerView.setOnClickListener(null);
        unanswerView = null;
        // backView is detached like the rest even though no target field mirrors it.
        backView.setOnClickListener(null);
        backView = null;
    }
}
