/*
 * Date-picking dialog fragment. newInstance packs the selected date and an optional latest allowed
 * date into the arguments as year, month and day numbers. onCreate unpacks them, onCreateDialog
 * builds the picker from them, and onDateSet hands the picked day to the listener as a Date at
 * midnight. The listener is kept only in this instance and not in the arguments, so a fragment the
 * system rebuilds has no listener until setListener is called again.
 */
package com.dalvevia.android.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.dalvevia.android.logging.Logger;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment  implements DatePickerDialog.OnDateSetListener {

    private DatePickerListener listener;

    private int year;
    private int month;
    private int day;
    private int maxYear;
    private int maxMonth;
    private int maxDay;


    public static DatePickerFragment newInstance(Date selectedDate, Date maxDate) {
        // A null selected date falls back to today, and any maxDate passed with it is dropped.
        if (selectedDate == null){
            return newInstance();
        }
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle	args = new Bundle();

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(selectedDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);

        // Without a max date the max keys stay absent, so onCreate reads them as 0 and
        // onCreateDialog sets no limit.
        if (maxDate != null){
            calendar.setTime(maxDate);
            int maxYear = calendar.get(Calendar.YEAR);
            int maxMonth = calendar.get(Calendar.MONTH);
            int maxDay = calendar.get(Calendar.DAY_OF_MONTH);

            args.putInt("maxyear", maxYear);
            args.putInt("maxmonth", maxMonth);
            args.putInt("maxday", maxDay);

        }

        fragment.setArguments(args);
        return fragment;
    }

    public static DatePickerFragment newInstance(Date selectedDate) {
        return newInstance(selectedDate, null);
    }

    public static DatePickerFragment newInstance() {
        return newInstance(Calendar.getInstance().getTime(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from newInstance, because every field here is read from them.
        Bundle b = getArguments();
        year = b.getInt("year");
        month = b.getInt("month");
        day = b.getInt("day");

        maxYear = b.getInt("maxyear");
        maxMonth = b.getInt("maxmonth");
        maxDay = b.getInt("maxday");

    }

    public void setListener(DatePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dpd = new DatePickerDialog(this.getActivity(), this,
                year, month, day);

        // months are zero-based, so only day and year tell whether a max date was given
        if (maxDay != 0 && maxYear != 0) {
            Calendar c = Calendar.getInstance();
            // Only the date fields are set, so the limit keeps the current time of day on that
            // last day.
            c.set(maxYear, maxMonth, maxDay);
            dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
        }

        return dpd;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (listener != null) {
            Calendar calendar = Calendar.getInstance();
            // Clears the time to 00:00:00.000 so that the Date carries only the picked day. When
            // no listener is set, the pick is ignored and nothing is logged.
            calendar.set(year, month, day, 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            listener.onDateSet(view, calendar.getTime());
            Logger.log("DatePickerFragment onDateSet");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.log("DatePickerFragment onDismiss");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Logger.log("DatePickerFragment onCancel");
    }
}
