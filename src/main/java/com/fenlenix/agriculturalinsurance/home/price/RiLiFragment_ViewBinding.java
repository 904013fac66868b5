/*
 * Binds the calendar and the confirm button of the date range fragment by resource id, and clears
 * both fields and the stored target in unbind(). A second unbind() call throws
 * IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.calendarView.CalendarView;

public class RiLiFragment_ViewBinding implements Unbinder {
    private RiLiFragment target;

    @UiThread
    public RiLiFragment_ViewBinding(RiLiFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view there is not the app's own CalendarView.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
        target.txtSure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'txtSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target before nulling it, so the two field assignments below still reach the
        // fragment.
        RiLiFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.calendarView = null;
        target.txtSure = null;
    }
}
