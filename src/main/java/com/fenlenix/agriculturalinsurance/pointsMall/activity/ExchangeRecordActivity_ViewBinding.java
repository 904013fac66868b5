/*
 * Connects the title bar field of ExchangeRecordActivity to its view and sets it back to null in
 * unbind. A second unbind throws IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
	private ExchangeRecordActivity target;

	@UiThread
	public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
		// Uses the window's decor view as the root for the view lookup.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
		this.target = target;

		// Throws when the view is missing or is not a CustomTitleBar.
		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_exchange_record, "field 'mTitleView'", CustomTitleBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ExchangeRecordActivity target = this.target;
		// A cleared target means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleView = null;
	}
}
