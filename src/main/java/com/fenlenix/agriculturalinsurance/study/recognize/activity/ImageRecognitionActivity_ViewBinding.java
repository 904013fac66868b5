/*
 * Connects ImageRecognitionActivity's annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor looks up each id with Utils.findRequiredViewAsType and keeps the activity for
 * unbind. unbind nulls the same eight fields and then the stored activity, so a second call fails.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ImageRecognitionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and unbind. null marks the bindings as cleared.
     */
    private ImageRecognitionActivity target;

    @UiThread
    public ImageRecognitionActivity_ViewBinding(ImageRecognitionActivity target) {
        // The decor view holds the content view only after setContentView, so this must run after
        // the layout is set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageRecognitionActivity_ViewBinding(ImageRecognitionActivity target, View source) {
        this.target = target;

        // The string names the field for the error raised when a required view is missing. The
        // class argument gives the type the view is cast to.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
        target.linFruitRecognition = Utils.findRequiredViewAsType(source, R.id.lin_fruit_recognition, "field 'linFruitRecognition'", LinearLayout.class);
        target.linBugRecognition = Utils.findRequiredViewAsType(source, R.id.lin_bug_recognition, "field 'linBugRecognition'", LinearLayout.class);
        target.linPlantRecognition = Utils.findRequiredViewAsType(source, R.id.lin_plant_recognition, "field 'linPlantRecognition'", LinearLayout.class);
        target.linSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'linSearch'", LinearLayout.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_nationwide_question, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageRecognitionActivity target = this.target;
        // Copying target to a local lets this.target be reset before the fields are cleared, and
        // makes a repeated unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.linFruitRecognition = null;
        target.linBugRecognition = null;
        target.linPlantRecognition = null;
        target.linSearch = null;
        target.gridview = null;
        target.mLlEmpty = null;
        target.mRefresh = null;
    }
}
