/*
 * Opens a date picker, starting on today's date, when its view is clicked. The chosen date comes
 * back through DatePickedListener to the owning BaseAttendanceNoteFragment.
 */
package com.dalvevia.android.ui.fragment.base;

import android.view.View;

import com.dalvevia.android.ui.DatePickerFragment;

import java.util.Date;

class DatePickerClickListener implements View.OnClickListener {
    final BaseAttendanceNoteFragment fragment;

    DatePickerClickListener(BaseAttendanceNoteFragment baseattendancenotefragment) {
        fragment = baseattendancenotefragment;
    }

    @Override
    public void onClick(View view) {
        showDatePicker();
    }

    private void showDatePicker() {
        DatePickerFragment datepickerfragment = DatePickerFragment.newInstance(new Date());
        datepickerfragment.setListener(new DatePickedListener(this));
        // Shown through the note fragment's own fragment manager under a fixed tag.
        datepickerfragment.show(fragment.getFragmentManager(), "DatePickerFragment");
    }
}
