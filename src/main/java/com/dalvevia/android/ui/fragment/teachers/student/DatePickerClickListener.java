/*
 * Opens a date picker dialog when the birth date button is clicked and routes the picked date
 * through a DatePickerCallback, which writes it back to that button.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.view.View;

import com.dalvevia.android.ui.DatePickerFragment;

import java.util.Calendar;
import java.util.Date;

class DatePickerClickListener implements View.OnClickListener {
	final StudentEditFragment owner;

	DatePickerClickListener(StudentEditFragment owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		showDatePicker();
	}

	private void showDatePicker() {
		// The first argument is the button's tag Date, null until a date has been set on it; the
		// second is the current time.
		final DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(
				(Date) owner.birthDateButton.getTag(),
				Calendar.getInstance()
				        .getTime());
		datePickerFragment.setListener(new DatePickerCallback(this));
		datePickerFragment.show(owner.getFragmentManager(), "DatePickerFragment");
	}
}
