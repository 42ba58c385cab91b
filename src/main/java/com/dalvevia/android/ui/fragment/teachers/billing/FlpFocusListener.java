/*
 * Opens the payee suggestion list whenever the payee field gains focus; losing focus does nothing.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.view.View;

class FlpFocusListener implements View.OnFocusChangeListener {

	final PaymentEditFragment fragment;

	FlpFocusListener(PaymentEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) fragment.payeeField.showDropDown();
	}
}
