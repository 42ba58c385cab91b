/*
 * Receives a date picked for one date button, shows it formatted on that button, stores the Date
 * in its tag for collectPayment to read, then reports the form as changed.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dalvevia.android.ui.DatePickerListener;

import java.util.Date;

class DateSetListener implements DatePickerListener {

	final DateClickListener parent;
	final View view;

	DateSetListener(DateClickListener parent, View view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void onDateSet(DatePicker datePicker, Date date) {
		parent.fragment.setDateText((TextView) view, date);
		view.setTag(date);
		parent.fragment.onFormChanged();
	}
}
