/*
 * Handles a tap on one day of the month view. It builds midnight of that day, reports it to the
 * view's day listener if one is set, and then closes the dialog.
 */
package com.dalvevia.android.ui.view;

import android.content.DialogInterface;

import org.joda.time.DateTime;

class MonthDayClickListener implements DialogInterface.OnClickListener {
  final MonthView monthView;
  final Integer day;

  MonthDayClickListener(MonthView monthView, Integer day) {
    this.monthView = monthView;
    this.day = day;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (monthView.dayClickListener != null) {
      // The stored month is treated as zero-based, so 1 is added for Joda's one-based months.
      // Example: month 0 and day 5 give the 5th of January at 00:00 in the default zone.
      DateTime d = new DateTime(monthView.monthData.getYear(), monthView.monthData.getMonth() + 1, day, 0, 0);
      monthView.dayClickListener.onDateSelected(d.toDate());
    }

    dialog.dismiss();
  }
}
