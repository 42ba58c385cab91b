/*
 * Writes a date picked in the dialog back to the edit fragment's birth date button.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.widget.DatePicker;

import com.dalvevia.android.ui.DatePickerListener;

import java.util.Date;

class DatePickerCallback implements DatePickerListener {
	final DatePickerClickListener owner;

	DatePickerCallback(DatePickerClickListener owner) {
		this.owner = owner;
	}

	@Override public void onDateSet(final DatePicker datePicker, final Date date) {
		owner.owner.setDateText(owner.owner.birthDateButton, date);
		// The tag keeps the Date itself so the next picker can open on it.
		owner.owner.birthDateButton.setTag(date);
	}
}
