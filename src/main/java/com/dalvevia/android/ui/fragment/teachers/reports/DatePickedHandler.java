/*
 * Receives the date chosen in the picker and writes it back to the expense editor, both as the
 * date button's visible text and as the button's Date tag that collectFormValues later reads.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.widget.DatePicker;

import com.dalvevia.android.ui.DatePickerListener;

import java.util.Date;

class DatePickedHandler implements DatePickerListener {
    private final ExpenseDateClickListener clickListener;

    public DatePickedHandler(ExpenseDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, Date date) {
        clickListener.fragment.showDate(date);
        clickListener.fragment.dateButton.setTag(date);

    }
}
