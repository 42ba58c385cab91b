/*
 * Writes a date picked for the event date back to EventNewFragment's date field: the text shows it
 * in the locale's default date format.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.widget.DatePicker;

import com.dalvevia.android.ui.DatePickerListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class EventDatePickedListener implements DatePickerListener {
    final DatePickerClickListener clickListener;

    EventDatePickedListener(DatePickerClickListener datePickerClickListener) {
        this.clickListener = datePickerClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, Date date) {
        this.clickListener.fragment.event_date.setText(SimpleDateFormat.getDateInstance().format(date));
        // DatePickerClickListener reads this tag, so the next picker opens on the date chosen
        // here.
        this.clickListener.fragment.event_date.setTag(date);
    }
}
