/*
 * Takes the date chosen in the picker, stores it as the edit fragment's dateButton tag for the
 * form to read on save, then redraws the button label through showDate.
 */
package com.dalvevia.android.ui.fragment.teachers.practice_log;

import android.widget.DatePicker;

import com.dalvevia.android.ui.DatePickerListener;

import java.util.Date;

class DatePickedListener implements DatePickerListener
{
	final DateButtonClickListener listener;

	DatePickedListener(DateButtonClickListener listener)
	{
		this.listener = listener;
	}
	@Override
	public void onDateSet(DatePicker view, Date date) 
	{
		listener.fragment.dateButton.setTag(date);
		listener.fragment.showDate();
	}
}
