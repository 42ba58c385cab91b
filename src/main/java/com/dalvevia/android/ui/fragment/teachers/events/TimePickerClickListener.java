/*
 * Opens a TimePickerFragment for the event time, seeded with the Date in the time view's tag. It
 * uses 24-hour mode only when the user's time format equals 24, and passes the chosen time to
 * EventTimePickedListener, which writes it back to the view.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.view.View;

import com.dalvevia.android.App;
import com.dalvevia.android.ui.TimePickerFragment;

import java.util.Date;

class TimePickerClickListener implements View.OnClickListener {
    final EventNewFragment fragment;

    TimePickerClickListener(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        showTimePicker();
    }

    private void showTimePicker() {
        TimePickerFragment fragment = TimePickerFragment.newInstance((Date) this.fragment.event_time.getTag(), App.getCurrentUser().getTime_format() == 24);
        fragment.setListener(new EventTimePickedListener(this));
        fragment.show(this.fragment.getFragmentManager(), "TimePickerFragment");
    }
}
