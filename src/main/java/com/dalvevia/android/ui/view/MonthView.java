/*
 * Month calendar grid built from R.layout.month: a title, a one-letter weekday header ordered from
 * the current user's first day of week, and week rows at children 2 to 7 of this layout, each
 * holding seven day Buttons. setData lays a MonthModel's days into those rows, bolding days
 * present in its dates map and hiding the first or sixth row when it is not needed. Tapping a day
 * not in the map opens a dialog, while tapping one in the map reports that date through
 * onDateUnselected.
 */
package com.dalvevia.android.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MonthView extends LinearLayout implements View.OnClickListener {

    /**
     * Child index of the first week row; when the month starts on the first day of the week, that
     * row is hidden and the days begin one row lower.
     */
    int firstWeekRow = 2;
    private int firstDayOfWeek;
    private int weekdayOffset;
    MonthModel monthData;
    OnDateChangeListener dayClickListener;
    private View weekOneRow;
    private View weekSixRow;
    private TextView titleView;

    public MonthView(Context context) {
        super(context);
        init();
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Calendar.getInstance();
        // +1 maps the user's zero-based day to Calendar's 1-based DAY_OF_WEEK, so 0 gives SUNDAY
        // (1).
        firstDayOfWeek = App.getCurrentUser().getFirst_day() + 1;
        int first = (firstDayOfWeek + 6) % 7 + 1;
        weekdayOffset = first;

        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.month, this, true);

        weekOneRow = view.findViewById(R.id.week1);
        weekSixRow = view.findViewById(R.id.week6);
        titleView = (TextView) view.findViewById(R.id.calendar_title);

        ViewGroup weekDaysHeader = (ViewGroup) view.findViewById(R.id.week_header);
        String[] weekDays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // Rotates Calendar day numbers to start at firstDayOfWeek: with Monday (2), i = 0
            // gives 2 and i = 6 gives 1, Sunday; getShortWeekdays is indexed by these 1-based
            // constants.
            int weekDayIndex = (((firstDayOfWeek + i + 6)) % 7) + 1;

            setDayBackground((TextView) weekDaysHeader.getChildAt(i), true);
            TextView tv = ((TextView) weekDaysHeader.getChildAt(i));
            tv.setText(weekDays[weekDayIndex].substring(0, 1));
            tv.setEnabled(false);
        }

    }

    public void setOnDayClickListener(OnDateChangeListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    public void setData(MonthModel data) {
        this.monthData = data;

        // Set up the month / year title
        Calendar sc = Calendar.getInstance();
        // Fixes the first of the month; month goes straight into Calendar, so it is zero-based
        // there, and the time of day stays at the current time.
        sc.set(data.getYear(), data.getMonth(), 1);
        titleView.setText(new SimpleDateFormat("MMM, yyyy").format(sc.getTime()));

        // Week day indices (Sunday (1) - Saturday (7))
        int dayOfWeekForFirstDayOfMonth = sc.get(Calendar.DAY_OF_WEEK);
        int daysInMonth = sc.getActualMaximum(Calendar.DAY_OF_MONTH);

        sc.add(Calendar.DATE, daysInMonth - 1);
        sc.get(Calendar.DAY_OF_WEEK);

        // Set up the week day label offsets
        int offset = (dayOfWeekForFirstDayOfMonth - firstDayOfWeek + 7) % 7;

        // See if we show the first week row
        // (It is shown if the month does not start on the first day of the week)
        boolean showFirstWeek = (dayOfWeekForFirstDayOfMonth != firstDayOfWeek);
        weekOneRow.setVisibility(showFirstWeek ? View.VISIBLE : View.GONE);

        // See if we show the last week row
        // (It is shown if the first week row is hidden and the month has more than 28 days,
        //  or if the days after the first week wrap around past four more weeks)
        boolean showLastWeek = (!showFirstWeek && (daysInMonth > 28))
                || ((7 - offset) + 28 < daysInMonth);
        // The last row is needed once the days run past the first row plus four full rows: offset
        // 6 with 31 days gives 1 + 28 = 29 < 31, so it shows; offset 2 gives 33, so it hides.
        weekSixRow.setVisibility(showLastWeek ? View.VISIBLE : View.GONE);

        // Clear and set up the day labels
        int firstWeekRowIndex = firstWeekRow + (showFirstWeek ? 0 : 1);
        // Resets all six week rows to blank, disabled cells, so cells outside this month show
        // nothing left over from a previous month.
        clearDays();
        for (int i = 0; i < daysInMonth; i++) {
            // offset is the number of blank cells before day 1 in the first row. With a Wednesday
            // start (4) and Monday weeks (2) it is 2, so day 1 goes to row 2, column 2, day 6 to
            // row 3, column 0, and day 31 to row 6, column 4.
            final int row = firstWeekRowIndex + (i + offset) / 7;
            final int column = (i + offset) % 7;
            Button dayView = (Button) ((ViewGroup) getChildAt(row)).getChildAt(column);

            // Map keys are 1-based day numbers. Days in the map get bold white text on the filled
            // background, others grey text on the empty one; both keep the day as tag and stay
            // clickable.
            if (data.getDates().containsKey((i + 1))) {
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
                dayView.setTag(i + 1);
                dayView.setOnClickListener(this);
                dayView.setEnabled(true);
                setDayBackground(dayView, false);
                dayView.setTextColor(Color.WHITE);
            } else {
                dayView.setTypeface(Typeface.DEFAULT);
                dayView.setTag(i + 1);
                dayView.setOnClickListener(this);
                dayView.setEnabled(true);
                dayView.setTextColor(Color.parseColor("#afafaf"));
                setDayBackground(dayView, true);
            }
            dayView.setText(String.valueOf(i + 1));
        }
    }

    private void clearDays() {
        for (int i = 2; i < 8; i++) {
            ViewGroup week = (ViewGroup) getChildAt(i);
            for (int j = 0; j < 7; j++) {
                setDayBackground((Button) week.getChildAt(j), true);
                ((Button) week.getChildAt(j)).setText("");
                ((Button) week.getChildAt(j)).setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the day number set in setData; only day buttons get this listener.
        Integer tag = (Integer) v.getTag();
        if (!monthData.getDates().containsKey(tag)) {
            showDayDialog(tag);
        } else {
            Calendar sc = Calendar.getInstance();
            // Built from the current time, so the reported Date carries the current time of day.
            sc.set(monthData.getYear(), monthData.getMonth(), tag);
            if (dayClickListener != null) {
                dayClickListener.onDateUnselected(sc.getTime());
            }
        }
    }

    private void showDayDialog(Integer date) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("Day " + date);
        dialog.setMessage(R.string.dialog_about_message);
        dialog.setPositiveButton(R.string.ok, new MonthDayClickListener(this, date));
        dialog.setNegativeButton(R.string.cancel, new DismissClickListener(this));

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * isEmpty chooses the _en drawable, which is used for header cells, cleared cells and days
     * absent from the map.
     */
    private void setDayBackground(View view, boolean isEmpty) {
        if (isEmpty) {
            view.setBackgroundResource(R.drawable.button_monthview_day_en);
        } else {
            view.setBackgroundResource(R.drawable.button_monthview_day);
        }
    }
}
