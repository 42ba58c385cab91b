/*
 * Applies a date picked for the end date: it stores the date on the Event item and in the end-date
 * view's tag, shows it in the locale's default date format, and then calls onFormChanged so the
 * form reacts to the new value.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.widget.DatePicker;

import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.DatePickerListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class EndDatePickedListener implements DatePickerListener {
    final EndDateClickListener clickListener;

    EndDatePickedListener(EndDateClickListener endDateClickListener) {
        this.clickListener = endDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, Date date) {
        ((Event) this.clickListener.fragment.item).setEnd_date(date);
        // The tag keeps the raw Date; the text is only for display.
        this.clickListener.fragment.event_end_date.setTag(date);
        this.clickListener.fragment.event_end_date.setText(SimpleDateFormat.getDateInstance().format(date));
        this.clickListener.fragment.onFormChanged();
    }
}
