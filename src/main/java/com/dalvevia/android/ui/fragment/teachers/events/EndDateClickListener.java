/*
 * Opens a date picker for the event end date, seeded from the end date on the fragment's Event
 * item rather than from a view tag, and passes the picked date to EndDatePickedListener.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.view.View;

import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.DatePickerFragment;

class EndDateClickListener implements View.OnClickListener {
    final EventNewFragment fragment;

    EndDateClickListener(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DatePickerFragment fragment = DatePickerFragment.newInstance(((Event) this.fragment.item).getEnd_date());
        fragment.setListener(new EndDatePickedListener(this));
        fragment.show(this.fragment.getFragmentManager(), "dialog");
    }
}
