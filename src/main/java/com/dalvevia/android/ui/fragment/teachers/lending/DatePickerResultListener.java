/*
 * Receives the date picked in the dialog and stores it into the field kept by the click listener
 * that opened it.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.widget.DatePicker;

import java.util.Date;

import com.dalvevia.android.ui.DatePickerListener;

class DatePickerResultListener implements DatePickerListener
{
    final DatePickerClickListener listener;

    DatePickerResultListener(DatePickerClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, Date date)
    {
        listener.fragment.setDate(listener.dateField, date);
        // Called after setDate so the fragment sees the new value when it reacts to the change.
        listener.fragment.onFormChanged();
    }
}
