/*
 * Opens a date picker dialog when the fee edit form's date button is clicked. The dialog starts
 * from the Date stored in that button's tag, and the chosen date comes back through
 * DatePickerDateListener.
 */
package com.dalvevia.android.ui.fragment.teachers.fees;

import android.view.View;

import com.dalvevia.android.ui.DatePickerFragment;

import java.util.Date;

class DatePickerClickListener implements View.OnClickListener {
    final FeeEditFragment fragment;

    DatePickerClickListener(FeeEditFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public void onClick(View view) {
        showDatePicker();
    }

    private void showDatePicker() {
        // A null tag, such as a fee without a charge date, falls back to the current date.
        Date originalDate = (Date) fragment.dateButton.getTag();
        if (originalDate == null) {
            originalDate = new Date();
        }
        DatePickerFragment datePicker = DatePickerFragment.newInstance(originalDate);
        datePicker.setListener(new DatePickerDateListener(this));
        datePicker.show(fragment.getFragmentManager(), "DatePickerFragment");
    }
}
