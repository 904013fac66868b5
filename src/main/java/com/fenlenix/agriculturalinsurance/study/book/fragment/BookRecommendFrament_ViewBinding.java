/*
 * Binds the grid view of a BookRecommendFrament from its inflated layout. The constructor finds
 * the required view by id and stores it in mGridView, and unbind clears that field and the target
 * reference.
 */
package com.fenlenix.agriculturalinsurance.study.book.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.fenlenix.agriculturalinsurance.R;

public class BookRecommendFrament_ViewBinding implements Unbinder {
    private BookRecommendFrament target;

    @UiThread
    public BookRecommendFrament_ViewBinding(BookRecommendFrament target, View source) {
        this.target = target;

        target.mGridView = Utils.findRequiredViewAsType(source, R.id.fragment_book_reconmend_gridview, "field 'mGridView'", PullToRefreshGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookRecommendFrament target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
    }
}
