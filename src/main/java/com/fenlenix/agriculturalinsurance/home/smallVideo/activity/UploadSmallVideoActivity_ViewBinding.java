/*
 * Binds the views of UploadSmallVideoActivity to its fields and routes clicks to onViewClicked, in
 * the form ButterKnife generates. The constructor looks up each id under the source view; Utils
 * throws when a required view is missing or has the wrong type. It keeps the six clickable views
 * so unbind can detach their listeners. unbind works once: it clears the target reference first,
 * so a second call throws, then nulls the activity's view fields and removes the listeners.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class UploadSmallVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private UploadSmallVideoActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View viewTitleBack;
    private View viewAddVideo;
    private View viewCover;
    private View viewAddress;
    private View viewUpload;
    private View viewDeleteVideo;

    @UiThread
    public UploadSmallVideoActivity_ViewBinding(UploadSmallVideoActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadSmallVideoActivity_ViewBinding(final UploadSmallVideoActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_upload_small_video, "field 'mTvTitle'", TextView.class);
        View view;
        // The description string appears in the exception message when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.iv_title_back_activity_upload_small_video, "field 'mIvTitleBack' and method 'onViewClicked'");
        target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back_activity_upload_small_video, "field 'mIvTitleBack'", ImageView.class);
        viewTitleBack = view;
        // ButterKnife's debouncing listener ignores clicks that arrive while a previous click is
        // still being debounced, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title_activity_upload_small_video, "field 'mEdtTitle'", EditText.class);
        target.mTvTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length_activity_upload_small_video, "field 'mTvTitleLength'", TextView.class);
        target.mIvAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_add_video_activity_upload_small_video, "field 'mIvAddVideo'", ImageView.class);
        target.mTvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video_activity_upload_small_video, "field 'mTvAddVideo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_add_video_activity_upload_small_video, "field 'mClAddVideo' and method 'onViewClicked'");
        target.mClAddVideo = Utils.castView(view, R.id.cl_add_video_activity_upload_small_video, "field 'mClAddVideo'", ConstraintLayout.class);
        viewAddVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cover_activity_upload_small_video, "field 'mIvCover' and method 'onViewClicked'");
        target.mIvCover = Utils.castView(view, R.id.iv_cover_activity_upload_small_video, "field 'mIvCover'", ImageView.class);
        viewCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mClCover = Utils.findRequiredViewAsType(source, R.id.cl_cover_activity_upload_small_video, "field 'mClCover'", ConstraintLayout.class);
        target.mTvTipsVideo = Utils.findRequiredViewAsType(source, R.id.tv_tips_video_activity_upload_small_video, "field 'mTvTipsVideo'", TextView.class);
        target.mClContainerVideo = Utils.findRequiredViewAsType(source, R.id.cl_container_video_activity_upload_small_video, "field 'mClContainerVideo'", ConstraintLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_activity_upload_small_video, "field 'mTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_address_activity_upload_small_video, "field 'mTvAddress' and method 'onViewClicked'");
        target.mTvAddress = Utils.castView(view, R.id.tv_address_activity_upload_small_video, "field 'mTvAddress'", TextView.class);
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_activity_upload_small_video, "field 'mTvUpload' and method 'onViewClicked'");
        target.mTvUpload = Utils.castView(view, R.id.tv_upload_activity_upload_small_video, "field 'mTvUpload'", TextView.class);
        viewUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The delete icon has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_delete_video_activity_upload_small_video, "method 'onViewClicked'");
        viewDeleteVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadSmallVideoActivity target = this.target;
        // A second call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets late callbacks, such as the upload reply, detect through their
        // null checks that the views are gone.
        target.mTvTitle = null;
        target.mIvTitleBack = null;
        target.mEdtTitle = null;
        target.mTvTitleLength = null;
        target.mIvAddVideo = null;
        target.mTvAddVideo = null;
        target.mClAddVideo = null;
        target.mIvCover = null;
        target.mClCover = null;
        target.mTvTipsVideo = null;
        target.mClContainerVideo = null;
        target.mTvTime = null;
        target.mTvAddress = null;
        target.mTvUpload = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners that capture target.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewAddVideo.setOnClickListener(null);
        viewAddVideo = null;
        viewCover.setOnClickListener(null);
        viewCover = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewUpload.setOnClickListener(null);
        viewUpload = null;
        viewDeleteVideo.setOnClickListener(null);
        viewDeleteVideo = null;
    }
}
