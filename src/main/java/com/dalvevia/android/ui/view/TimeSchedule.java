/*
 * Vertical day timeline of 24 hour rows. Each row is an EventTimelineView labeled with its hour in
 * the current user's time format. setEvents clears every row and then spreads each timed event
 * across the hours it touches. All-day events are skipped. Rows are built only outside the layout
 * editor and only when App.getCurrentUser() was non-null at construction, and setEvents needs all
 * 24 of them.
 */
package com.dalvevia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.Event;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DurationFieldType;
import org.joda.time.LocalTime;

public class TimeSchedule extends LinearLayout {
  // Hour row width and height, converted from dp to pixels
  private int itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
      getResources().getDisplayMetrics());
  private int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
      getResources().getDisplayMetrics());

  private final LayoutInflater inflater;
  public TimeSchedule(Context context, AttributeSet attrs) {
    super(context, attrs);

    setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    inflater = LayoutInflater.from(getContext());
    if (!isInEditMode()) {
      addHourViews();
    }
  }

  public void setEvents(ArrayList<Event> events) {
    // Child index h is the row for hour h, so these casts need all 24 rows present.
    for (int h=0;h<24;h++) {
      ((EventTimelineView)getChildAt(h)).clearBlocks();
    }
    for (Event event : events) {
      if ("Y".equals(event.getAll_day_event())) {
        continue;
      }
      LocalTime start = LocalTime.fromDateFields(event.getDateTime());
      // LocalTime arithmetic wraps at midnight, which is how an end before the start shows up.
      // Example: 22:30 plus 3 h gives 01:30.
      LocalTime end = start.withFieldAdded(DurationFieldType.hours(), event.getDurationHours()).withFieldAdded(DurationFieldType.minutes(), event.getDurationMinutes());
      // An event running past midnight is drawn up to the end of the last hour row.
      boolean pastMidnight = end.isBefore(start);
      int lastHour = pastMidnight ? 23 : end.getHourOfDay();
      // The start minute is passed only for the first hour and the end minute only for the last,
      // with null otherwise. Example: 9:15 to 11:40 adds (15, null) at 9, (null, null) at 10 and
      // (null, 40) at 11.
      for (int h=start.getHourOfDay();h<=lastHour;h++) {
        Integer startMinute = start.getMinuteOfHour();
        Integer endMinute = end.getMinuteOfHour();
        if (h > start.getHourOfDay()) startMinute = null;
        if (h < lastHour || pastMidnight) endMinute = null;
        ((EventTimelineView)getChildAt(h)).addBlock(startMinute, endMinute, event);
      }
    }
    requestLayout();
    invalidate();
  }

  private void addHourViews() {
    if (App.getCurrentUser() != null) {
      Calendar cal = Calendar.getInstance();
      // The calendar is cleared once, so only the hour field changes between row labels.
      cal.clear();
      for (int i = 0; i < 24; i++) {
        EventTimelineView view = new EventTimelineView(getContext());
        view.setLayoutParams(new LayoutParams(itemWidth, itemHeight));
        cal.set(Calendar.HOUR_OF_DAY, i);
        view.setText(App.getCurrentUser().formatTime(cal.getTime()));
        view.setFrontColor(getResources().getColor(R.color.status_scheduled_bar));
        view.setFrontCancelColor(getResources().getColor(R.color.status_cancelled_bar));
        addView(view);
      }
    }
  }
}
