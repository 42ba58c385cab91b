/*
 * Opens a DatePickerFragment for EventNewFragment's event date field, seeded with the Date stored
 * in that field's tag, and passes the picked date to an EventDatePickedListener that writes it
 * back.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.view.View;

import com.dalvevia.android.ui.DatePickerFragment;

import java.util.Date;

class DatePickerClickListener implements View.OnClickListener {
    final EventNewFragment fragment;

    DatePickerClickListener(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        showDatePicker();
    }

    private void showDatePicker() {
        // The tag holds the last chosen Date, so it must be a Date or null for this cast to
        // succeed.
        DatePickerFragment fragment = DatePickerFragment.newInstance((Date) this.fragment.event_date.getTag());
        fragment.setListener(new EventDatePickedListener(this));
        fragment.show(this.fragment.getFragmentManager(), "DatePickerFragment");
    }
}
