/*
 * Binds eight views of a TestActivity into its fields and sets those same fields back to null on
 * unbind: a RecyclerView, a SmartRefreshLayout, a comment input row, the title bar, an edit text,
 * a send button and an image. When no source view is given, binding uses the decor view, so the
 * content view must already be set. Every lookup is required and throws if its id is absent or the
 * view has the wrong class.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TestActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind relies on this to detect a
     * repeated call.
     */
    private TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        // Field names and resource ids differ here; the id decides which view is found, while the
        // quoted text only appears in the error message of a failed lookup.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_question_and_answer, "field 'mRv'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.input_comment_container, "field 'linearLayout'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CustomTitleBar.class);
        target.anserEditText = Utils.findRequiredViewAsType(source, R.id.answer_editText, "field 'anserEditText'", EditText.class);
        target.sentTextView = Utils.findRequiredViewAsType(source, R.id.btn_publish_comment, "field 'sentTextView'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_question_and_answer, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll_activity_question_and_answer, "field 'mLl'", LinearLayout.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // After this method the activity's view fields are null, so code that touches them after
        // unbind fails; calling unbind twice throws IllegalStateException.
        TestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.linearLayout = null;
        target.titleBar = null;
        target.anserEditText = null;
        target.sentTextView = null;
        target.mRefresh = null;
        target.mLl = null;
        target.more = null;
    }
}
