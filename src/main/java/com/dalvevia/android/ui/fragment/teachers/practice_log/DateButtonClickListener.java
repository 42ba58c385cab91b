/*
 * Opens a date picker when the practice date button is tapped, seeding it with the Date stored in
 * the edit fragment's dateButton tag and handing the picked date to a DatePickedListener.
 */
package com.dalvevia.android.ui.fragment.teachers.practice_log;

import android.view.View;

import com.dalvevia.android.ui.DatePickerFragment;

import java.util.Date;

class DateButtonClickListener implements View.OnClickListener
{
	final PracticeLogEditFragment fragment;

	DateButtonClickListener(PracticeLogEditFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		showDatePicker();
	}

	private void showDatePicker() {
		DatePickerFragment picker = DatePickerFragment.newInstance((Date) fragment.dateButton.getTag());
		picker.setListener(new DatePickedListener(this));
		picker.show(this.fragment.getFragmentManager(), "DatePickerFragment");
	}
}
