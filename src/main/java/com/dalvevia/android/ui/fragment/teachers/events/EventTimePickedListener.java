/*
 * Applies a picked event time: it keeps the Date in the time view's tag for the next picker, shows
 * it in the current user's time format, and calls onFormChanged so the form reacts to the change.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.widget.TimePicker;

import com.dalvevia.android.App;
import com.dalvevia.android.ui.TimeSetListener;

import java.util.Date;

class EventTimePickedListener implements TimeSetListener {
    final TimePickerClickListener clickListener;

    EventTimePickedListener(TimePickerClickListener timePickerClickListener) {
        this.clickListener = timePickerClickListener;
    }

    @Override
    public void onTimeSet(TimePicker view, Date time) {
        this.clickListener.fragment.event_time.setTag(time);
        this.clickListener.fragment.event_time.setText(App.getCurrentUser().formatTime(time));
        this.clickListener.fragment.onFormChanged();
    }
}
