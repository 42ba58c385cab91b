/*
 * Receives the time picked in TimePickerFragment as a Date on today's date.
 */
package com.dalvevia.android.ui;

import android.widget.TimePicker;

import java.util.Date;

public interface TimeSetListener {
    void onTimeSet(TimePicker view, Date date);
}
