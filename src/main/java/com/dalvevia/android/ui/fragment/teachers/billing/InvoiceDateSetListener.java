/*
 * Receives the date picked in the dialog that DatePickerClickListener opened and writes it to the
 * button that was tapped, through setDateText so the tag and text change together.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Date;

import com.dalvevia.android.ui.DatePickerListener;

class InvoiceDateSetListener implements DatePickerListener {
    final DatePickerClickListener clickListener;
    final View v;

    InvoiceDateSetListener(DatePickerClickListener clickListener, View v) {
        this.clickListener = clickListener;
        this.v = v;
    }

    @Override
    public void onDateSet(DatePicker view, Date date) {
        clickListener.fragment.setDateText((TextView) v, date);
    }
}
