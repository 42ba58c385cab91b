/*
 * Supplies one MonthView per calendar month, from startDate's month through endDate's month, each
 * backed by a MonthModel that holds the event dates falling in that month. buildMonths sorts the
 * events and walks forward a month at a time with one cursor over the sorted list. It fills a
 * fresh cache keyed by MonthModel.makeKey(year, month). getItemId maps a position to that key by
 * adding months to startDate, and getView binds the matching model. setStartDate shifts that
 * mapping at once, but the cache only changes when buildMonths runs again.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvevia.android.R;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.ui.view.MonthModel;
import com.dalvevia.android.ui.view.MonthView;
import com.dalvevia.android.ui.view.OnDateChangeListener;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MonthAdapter extends BaseAdapter {

private final Context context;
  private final OnDateChangeListener dayClickListener;

  /**
   * Replaced by a new map on each buildMonths call; the previous map is only read for reuse.
   */
  private HashMap<Integer, MonthModel> monthCache = new HashMap<Integer, MonthModel>();
  private Date startDate;
  private Date endDate;

  
  public MonthAdapter(Context context, Date startDate, Date endDate, List<Date> events, OnDateChangeListener dayClickListener) {
      this.context = context;
      this.startDate = startDate;
      this.endDate = endDate;
      this.dayClickListener = dayClickListener;
      buildMonths(events);

  }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
  public void buildMonths(List<Date> events) {
      // Sorts the caller's list in place; it must not be null or hold null dates.
      Collections.sort(events, new DateComparator(this));
      // A month still in range keeps its MonthModel instance across rebuilds; only its dates are
      // cleared and refilled.
      HashMap<Integer, MonthModel> oldCache = monthCache;
      monthCache = new HashMap<Integer, MonthModel>();
      Calendar monthCal = Calendar.getInstance();
      monthCal.setTime(startDate);
      // Sets the time to midnight on the 1st so the loop compares month starts. Example: start on
      // the 15th, end on the 2nd two months later gives three months, since that last month's 1st
      // is not after the end.
      monthCal.set(Calendar.DAY_OF_MONTH, 1);
      monthCal.set(Calendar.HOUR_OF_DAY, 0);
      monthCal.set(Calendar.MINUTE, 0);
      monthCal.set(Calendar.SECOND, 0);
      monthCal.set(Calendar.MILLISECOND, 0);
      Date lastEvent = null;
      // find dates to display
      Calendar eventDate = Calendar.getInstance();
      // Not reset per month: each month resumes at the first event the previous month did not
      // take.
      int eventIndex = 0;
      while (!endDate.before(monthCal.getTime())) {

          int month = monthCal.get(Calendar.MONTH);
          int year = monthCal.get(Calendar.YEAR);
          MonthModel monthModel = oldCache.get(MonthModel.makeKey(year, month));
          if (monthModel == null) {
              monthModel = new MonthModel(month, year);
          } else {
              monthModel.getDates().clear();
          }
          Date event = null;
          for (; eventIndex < events.size(); eventIndex++) {

              event = events.get(eventIndex);
              if (lastEvent != null && event.before(lastEvent)) {
                  throw new IllegalStateException("events list must be sorted ascending");
              }
              // Compared against the raw startDate including its time, so events earlier on the
              // start day are skipped too.
              if (event.before(startDate)) {
                  lastEvent=event;
                  continue;
              }
              // An event past endDate stops this month's scan, and each later month stops on the
              // same event straight away.
              if ( event.after(endDate)) {
                  // all done
                 break;
              }
              eventDate.setTime(event);
              int eventMonth = eventDate.get(Calendar.MONTH);
              int eventYear = eventDate.get(Calendar.YEAR);
              if (month==eventMonth && year==eventYear) {
                  monthModel.addDate(event);
                  Logger.log("event date added");
                  lastEvent = event;
              } else {
                  // An event belonging to a later month ends this month; the same index is read
                  // again for the next month.
                  break;
              }
          }
          monthCache.put(monthModel.getKey(),monthModel);
          monthCal.add(Calendar.MONTH, 1);
          lastEvent = event!=null?event:lastEvent;
      }
      notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return monthCache.size();
  }

  @Override
  public Object getItem(int position) {
      return getMonth(position);
  }
  
  public MonthModel getMonth(int position) {
      // Returns null if the month for that position was not in the last build.
      return monthCache.get((int)getItemId(position));
  }

  @Override
  public long getItemId(int position) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(startDate);
      cal.add(Calendar.MONTH, position);
      // Calendar.add rolls the year. Example: startDate in November with position 3 gives February
      // of the following year.
      return MonthModel.makeKey(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final MonthView monthView;

    if (convertView == null) {
      final LayoutInflater layoutInflater = LayoutInflater.from(context);
      monthView = (MonthView) layoutInflater.inflate(R.layout.row_month, null);
    } else {
      monthView = (MonthView) convertView;
    }

    monthView.setData(getMonth(position));
    monthView.setOnDayClickListener(dayClickListener);

    return monthView;
  }
}
