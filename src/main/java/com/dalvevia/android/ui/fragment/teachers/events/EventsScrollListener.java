/*
 * Copies the list's scroll position and state into static fields of the fragment, and asks the
 * fragment to load adjacent months on every scroll state change.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.widget.AbsListView;

class EventsScrollListener implements AbsListView.OnScrollListener {
	final EventDatesLoadCallback callback;
	
	EventsScrollListener(EventDatesLoadCallback cb) {
		callback = cb;
	}

	@Override
	public void onScrollStateChanged(AbsListView v, int scrollState) {
		CalendarMonthListFragment.scrollState = scrollState;
		callback.fragment.loadAdjacentMonths();
	}

	@Override
	public void onScroll(AbsListView v, int f, int c, int tot) {
		// These are static, so every fragment instance shares one set of values.
		CalendarMonthListFragment.firstVisibleItem = f;
		CalendarMonthListFragment.visibleItemCount = c;
		CalendarMonthListFragment.totalItemCount = tot;
	}
	
}
