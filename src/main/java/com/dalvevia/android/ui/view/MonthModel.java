/*
 * Holds the dates of one month, keyed by day of month in the default calendar zone, so a later
 * date on the same day replaces an earlier one. makeKey packs year and month into one int.
 * Example: year 100 and month 7 give 10007, and keys stay distinct while month is below 100.
 */
package com.dalvevia.android.ui.view;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MonthModel {
  int month;
  int year;
  HashMap<Integer, Date> dates;

  public MonthModel(int month, int year) {
    this.month = month;
    this.year = year;
    dates = new HashMap<Integer, Date>();
  }

  public static int makeKey(int year, int month) {
    return year * 100 + month;
  }

  public int getKey() {
    return makeKey(year, month);
  }

  public int getMonth() {
    return month;
  }

  public int getYear() {
    return year;
  }

  public void addDate(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    dates.put(calendar.get(Calendar.DAY_OF_MONTH), date);
  }

  public HashMap<Integer, Date> getDates() {
    return dates;
  }
}
