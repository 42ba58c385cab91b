/*
 * Opens a date picker for whichever date button was clicked, seeded with the Date stored in that
 * button's tag, and hands the chosen date to a DateSetListener bound to that same button.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.view.View;

import com.dalvevia.android.ui.DatePickerFragment;

import java.util.Date;

class DateClickListener implements View.OnClickListener {

	final PaymentEditFragment fragment;

	DateClickListener(PaymentEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		showDatePicker(view);
	}

	private void showDatePicker(View view) {
		Date date = (Date) view.getTag();
		DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(date);
		// The new listener keeps the clicked view, so one shared instance serves both the payment
		// date and deposit date buttons.
		datePickerFragment.setListener(new DateSetListener(this, view));
		datePickerFragment.show(fragment.getFragmentManager(), "DatePickerFragment");
	}
}
