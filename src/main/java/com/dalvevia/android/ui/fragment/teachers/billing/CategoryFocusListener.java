/*
 * Opens the payment category suggestion list as soon as its field gains focus, so choices show
 * before anything is typed.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.view.View;

class CategoryFocusListener implements View.OnFocusChangeListener {

	final PaymentEditFragment fragment;

	CategoryFocusListener(PaymentEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) fragment.categoryField.showDropDown();
	}
}
