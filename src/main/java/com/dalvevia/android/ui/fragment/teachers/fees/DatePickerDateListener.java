/*
 * Receives the date picked in the dialog and writes it back to the edit form, both as the button
 * text and as the tag that readFormIntoFee later saves.
 */
package com.dalvevia.android.ui.fragment.teachers.fees;

import android.widget.DatePicker;

import com.dalvevia.android.ui.DatePickerListener;

import java.util.Date;

class DatePickerDateListener implements DatePickerListener {
    final DatePickerClickListener owner;

    DatePickerDateListener(DatePickerClickListener owner_) {
        owner = owner_;
    }

    @Override
    public void onDateSet(DatePicker view, Date date) {
        owner.fragment.setDateText(date);
        owner.fragment.dateButton.setTag(date);
    }
}
