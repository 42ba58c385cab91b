/*
 * Receives the day picked in DatePickerFragment as a Date at midnight.
 */
package com.dalvevia.android.ui;

import android.widget.DatePicker;

import java.util.Date;

public interface DatePickerListener {
    void onDateSet(DatePicker view, Date date);
}
