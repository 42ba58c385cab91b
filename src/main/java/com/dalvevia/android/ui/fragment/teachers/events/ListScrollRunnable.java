/*
 * Posted by CalendarMonthListFragment after the range grows backward. It moves the month list to
 * row 6 and clears scrolledToTop, so reaching the top can trigger another extension.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

class ListScrollRunnable implements Runnable {
    final CalendarMonthListFragment fragment;

    ListScrollRunnable(CalendarMonthListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.monthList.setSelection(6);
        this.fragment.scrolledToTop = false;
    }
}
