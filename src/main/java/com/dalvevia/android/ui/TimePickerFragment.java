/*
 * Time-picking dialog fragment. newInstance stores the hour, minute and 24-hour flag in the
 * arguments, and onCreate reads them back. onCreateDialog opens the picker at that time, and
 * onTimeSet hands the picked time to the listener as a Date. The listener is kept only in this
 * instance, so a rebuilt fragment has none until setListener is called again.
 */
package com.dalvevia.android.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private TimeSetListener listener;

    private int hour;
    private int minute;
    private boolean is24Hour;

    public static TimePickerFragment newInstance(Date time, boolean is24Hour) {
        TimePickerFragment fragment = new TimePickerFragment();
        Bundle	args = new Bundle();
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute of this Date are kept; its day is discarded.
        calendar.setTime(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        args.putInt("hour", hour);
        args.putInt("minute", minute);
        args.putBoolean("istime24", is24Hour);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        hour = b.getInt("hour");
        minute = b.getInt("minute");
        is24Hour = b.getBoolean("istime24");

    }

    public void setListener(TimeSetListener listener) {
        this.listener = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(this.getActivity(), this,
                hour, minute, is24Hour);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        // When no listener is set, the pick is ignored.
        if (listener != null) {
            // The date part is today's, not that of the Date passed to newInstance. Picking 14 and
            // 5 gives today at 14:05:00.000.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minuteOfHour);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            listener.onTimeSet(view, calendar.getTime());


        }

    }


}
