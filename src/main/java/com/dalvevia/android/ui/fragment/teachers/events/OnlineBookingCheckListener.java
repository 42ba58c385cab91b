/*
 * Switches the event between online booking and a fixed list of participants. The booking option
 * sets the booking type to booking, shows the online booking options and hides the students
 * section; any other option does the reverse.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.view.View;
import android.widget.RadioGroup;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Event;

class OnlineBookingCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EventNewFragment fragment;

    OnlineBookingCheckListener(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean onlineBookingChecked = checkedId == R.id.booking;
        ((Event) this.fragment.item).setBooking_type(onlineBookingChecked ? Event.BookingType.booking : Event.BookingType.participants);
        this.fragment.online_booking.setVisibility(onlineBookingChecked ? View.VISIBLE : View.GONE);
        // Resets the online booking choice to allow_all on every switch, so an earlier limit
        // choice is not kept.
        this.fragment.online_booking.check(R.id.allow_all);
        this.fragment.students_wrapper.setVisibility(onlineBookingChecked ? View.GONE : View.VISIBLE);
    }
}
