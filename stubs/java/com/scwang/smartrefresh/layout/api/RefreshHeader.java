// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout): not served by Maven Central; a header view that the layout shows above its content and tells how far it is pulled.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * This interface has fewer callbacks than the library's: there are none for state changes, spinner
 * style or colours.
 */
public interface RefreshHeader {
    View getView();

    /** The header is moved: percent is offset / height (1 or more: a release refreshes). */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Refreshing has started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing has ended; returns how long (ms) to keep the header shown before it goes. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
