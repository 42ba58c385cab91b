package com.dalvevia.android.ui.adapters;

import java.util.Comparator;
import java.util.Date;

class DateComparator implements Comparator  {
    final MonthAdapter adapter;

    DateComparator(MonthAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o, Object t1) {
        return compareDates((Date) o, (Date) t1);
    }

    /**
     * Returns -1 when date is earlier than date2, 0 when they are equal, otherwise 1.
     */
    public int compareDates(Date date, Date date2) {
        return date.before(date2) ? -1 : (date.after(date2) ? 1 : 0) ;
    }
}
