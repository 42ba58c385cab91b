/*
 * Handles taps on the invoice form's start and end date buttons by opening a date picker for the
 * tapped button and sending the picked date back to that same button.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.view.View;

import java.util.Date;

import com.dalvevia.android.ui.DatePickerFragment;

class DatePickerClickListener
            implements View.OnClickListener {
    final InvoiceCreateFragment fragment;

    DatePickerClickListener(InvoiceCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        showDatePicker(v);
    }

    private void showDatePicker(View v) {
        // The button's tag holds its current Date, set by setDateText, so the picker opens on the
        // date already shown.
        DatePickerFragment dateFragment = DatePickerFragment.newInstance((Date) v.getTag());
        dateFragment.setListener(new InvoiceDateSetListener(this, v));
        dateFragment.show(fragment.getFragmentManager(), "DatePickerFragment");
    }
}
