// Stand-in for EasyNavigationBar (com.github.Vincent7Wong:EasyNavigationBar): not served by Maven Central; the bottom bar container (the app calls none of its members).
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Empty here; the library's bar builds its tabs.
 */
public class EasyNavigationBar extends LinearLayout {
    public EasyNavigationBar(Context context) {
        super(context);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
