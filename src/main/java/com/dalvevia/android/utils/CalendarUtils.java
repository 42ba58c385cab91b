package com.dalvevia.android.utils;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * Moves the calendar to midnight of its day.
     */
    public static void resetTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
