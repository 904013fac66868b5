/*
 * Connects the fields of EditShippingAddressActivity to views found by id under a root view.
 * Clicks on the address picker and the save view go through Butter Knife's
 * DebouncingOnClickListener to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root. unbind clears the fields, the listeners and the activity reference, and a
 * second call throws IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class EditShippingAddressActivity_ViewBinding implements Unbinder {
	/**
	 * Becomes null after unbind, which is how a second unbind is detected.
	 */
	private EditShippingAddressActivity target;

	/**
	 * Kept so unbind can remove the click listeners it set.
	 */
	private View selectAddressView;
	private View saveView;

	@UiThread
	public EditShippingAddressActivity_ViewBinding(EditShippingAddressActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EditShippingAddressActivity_ViewBinding(final EditShippingAddressActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
		// quoted text names the field in that error.
		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_edit_shipping_address, "field 'mTitleView'", CustomTitleBar.class);
		target.mEdtConsignee = Utils.findRequiredViewAsType(source, R.id.edt_consignee_activity_edit_shipping_address, "field 'mEdtConsignee'", EditText.class);
		target.mEdtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num_activity_edit_shipping_address, "field 'mEdtPhoneNum'", EditText.class);
		target.mEdtPostcode = Utils.findRequiredViewAsType(source, R.id.edt_postcode_activity_edit_shipping_address, "field 'mEdtPostcode'", EditText.class);
		// This view is both stored in a field and given a click listener, so it is looked up first
		// and cast separately.
		view = Utils.findRequiredView(source, R.id.tv_select_address_activity_edit_shipping_address, "field 'mTvSelectAddress' and method 'onViewClicked'");
		target.mTvSelectAddress = Utils.castView(view, R.id.tv_select_address_activity_edit_shipping_address, "field 'mTvSelectAddress'", TextView.class);
		selectAddressView = view;
		// The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.mEdtDetailsAddress = Utils.findRequiredViewAsType(source, R.id.edt_details_address_activity_edit_shipping_address, "field 'mEdtDetailsAddress'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_save_activity_edit_shipping_address, "field 'mTvSave' and method 'onViewClicked'");
		target.mTvSave = Utils.castView(view, R.id.tv_save_activity_edit_shipping_address, "field 'mTvSave'", TextView.class);
		saveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_default_activity_edit_shipping_address, "field 'mSwitch'", Switch.class);
		target.mTvDetault = Utils.findRequiredViewAsType(source, R.id.tv_default_activity_edit_shipping_address, "field 'mTvDetault'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EditShippingAddressActivity target = this.target;
		// Guards against a second unbind after target has been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleView = null;
		target.mEdtConsignee = null;
		target.mEdtPhoneNum = null;
		target.mEdtPostcode = null;
		target.mTvSelectAddress = null;
		target.mEdtDetailsAddress = null;
		target.mTvSave = null;
		target.mSwitch = null;
		target.mTvDetault = null;

		// Listeners are removed before the references are dropped so the views no longer call into
		// the activity.
		selectAddressView.setOnClickListener(null);
		selectAddressView = null;
		saveView.setOnClickListener(null);
		saveView = null;
	}
}
