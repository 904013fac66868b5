/*
 * Connects ToolsV1Fragment's nine view fields to views of an inflated layout and sends taps on
 * seven of them to the fragment's onViewClicked, which starts one activity per tile. The
 * constructor must run before the fragment uses any bound field. unbind undoes it by nulling the
 * fields and detaching each listener, and it can run only once.
 */
package com.fenlenix.agriculturalinsurance.ate.tools;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToolsV1Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value is how a repeated unbind is detected.
     */
    private ToolsV1Fragment target;
    /**
     * Kept only so that unbind can reach these seven views after the fragment's fields are nulled
     * and remove their click listeners.
     */
    private View llTecVideoView;
    private View llBookView;
    private View llMainTecView;
    private View llPracticalTecView;
    private View clCalculateAreaView;
    private View clImgIdentifyView;
    private View clWordPadView;

    /**
     * Every lookup is required: a missing id or a view of another type throws
     * IllegalStateException naming the quoted field, and the fields after it stay unset.
     */
    @UiThread
    public ToolsV1Fragment_ViewBinding(final ToolsV1Fragment target, View source) {
        this.target = target;

        View view;
        // For clickable views, the found View is cast and stored on the fragment, and the same
        // object is kept in a field here for unbind.
        view = Utils.findRequiredView(source, R.id.ll_tec_video_fragment_tools_v1, "field 'mLlTecVideo' and method 'onViewClicked'");
        target.mLlTecVideo = Utils.castView(view, R.id.ll_tec_video_fragment_tools_v1, "field 'mLlTecVideo'", LinearLayout.class);
        llTecVideoView = view;
        // The debouncing listener drops a tap that comes before the previous one is released, so a
        // double tap opens one activity, not two. It captures target and so ties the view to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_book_fragment_tools_v1, "field 'mLlBook' and method 'onViewClicked'");
        target.mLlBook = Utils.castView(view, R.id.ll_book_fragment_tools_v1, "field 'mLlBook'", LinearLayout.class);
        llBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_tec_fragment_tools_v1, "field 'mLlMainTec' and method 'onViewClicked'");
        target.mLlMainTec = Utils.castView(view, R.id.ll_main_tec_fragment_tools_v1, "field 'mLlMainTec'", LinearLayout.class);
        llMainTecView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_practical_tec_fragment_tools_v1, "field 'mLlPracticalTec' and method 'onViewClicked'");
        target.mLlPracticalTec = Utils.castView(view, R.id.ll_practical_tec_fragment_tools_v1, "field 'mLlPracticalTec'", LinearLayout.class);
        llPracticalTecView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_calculate_area_fragment_tools_v1, "field 'mClCalculateArea' and method 'onViewClicked'");
        target.mClCalculateArea = Utils.castView(view, R.id.cl_calculate_area_fragment_tools_v1, "field 'mClCalculateArea'", ConstraintLayout.class);
        clCalculateAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_img_identify_fragment_tools_v1, "field 'mClImgIdentify' and method 'onViewClicked'");
        target.mClImgIdentify = Utils.castView(view, R.id.cl_img_identify_fragment_tools_v1, "field 'mClImgIdentify'", ConstraintLayout.class);
        clImgIdentifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_word_pad_fragment_tools_v1, "field 'mClWordPad' and method 'onViewClicked'");
        target.mClWordPad = Utils.castView(view, R.id.cl_word_pad_fragment_tools_v1, "field 'mClWordPad'", ConstraintLayout.class);
        clWordPadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two get no listener here; the fragment sets mRefresh's refresh listener itself in
        // initView.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_tools_v1, "field 'mRv'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_tools_v1, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    /**
     * Must be called at most once; a second call throws IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        ToolsV1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else is what makes a repeat call fail fast at the check
        // above.
        this.target = null;

        target.mLlTecVideo = null;
        target.mLlBook = null;
        target.mLlMainTec = null;
        target.mLlPracticalTec = null;
        target.mClCalculateArea = null;
        target.mClImgIdentify = null;
        target.mClWordPad = null;
        // With mRefresh null, the fragment's network callbacks skip finishing the indicator, since
        // they check mRefresh for null.
        target.mRv = null;
        target.mRefresh = null;

        // Detaching each listener removes the reference from the view back to the fragment held by
        // its captured target.
        llTecVideoView.setOnClickListener(null);
        llTecVideoView = null;
        llBookView.setOnClickListener(null);
        llBookView = null;
        llMainTecView.setOnClickListener(null);
        llMainTecView = null;
        llPracticalTecView.setOnClickListener(null);
        llPracticalTecView = null;
        clCalculateAreaView.setOnClickListener(null);
        clCalculateAreaView = null;
        clImgIdentifyView.setOnClickListener(null);
        clImgIdentifyView = null;
        clWordPadView.setOnClickListener(null);
        clWordPadView = null;
    }
}
