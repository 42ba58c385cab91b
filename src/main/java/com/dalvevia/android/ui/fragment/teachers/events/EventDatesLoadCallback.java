/*
 * Fetches event date strings for a start/end range through the fragment. On success it parses them
 * into dates and either builds a month adapter for the list or updates the existing one with the
 * new range. While the fragment's load flag is set, it then schedules a deferred selection. It
 * attaches a scroll listener that shares this callback and hides the list when the adapter reports
 * no entries. Errors are shown as a short toast with their message.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.view.View;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.BaseEntity;
import com.dalvevia.android.ui.adapters.MonthAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;

class EventDatesLoadCallback implements ServerCallback<String[]> {
	final CalendarMonthListFragment fragment;
	final Date startDate;
	final Date endDate;
	
	EventDatesLoadCallback(CalendarMonthListFragment frag, Date start, Date end) {
		fragment = frag;
		startDate = start;
		endDate = end;
	}

	@Override
	public String[] execute() throws ServerException {
		return fragment.fetchEventDates(startDate, endDate);
	}

	@Override
	public void onSuccess(String[] result) {
		if (fragment.getActivity() == null) return;	// called when fragment is already dead and buried
		
		MonthAdapter adapter;
		ArrayList<Date> list = new ArrayList<Date>(result.length);
		// Each string goes through BaseEntity.getDate, so the list keeps the server's order and
		// length.
		for (String s : result) list.add(BaseEntity.getDate(s));
		if (fragment.monthList.getAdapter() == null) {
			adapter = new MonthAdapter(fragment.getActivity(), startDate, endDate, list, fragment);
			fragment.monthList.setAdapter(adapter);
		} else {
			// The existing adapter is reused, with its range reset before buildMonths so the
			// months are rebuilt for the new dates.
			adapter = (MonthAdapter)fragment.monthList.getAdapter();
			adapter.setStartDate(startDate);
			adapter.setEndDate(endDate);
			adapter.buildMonths(list);
		}

		if (fragment.loadEnabled) {
			// setting the selection immediately won't work, because the list hasn't been fully initialized yet at this point
			fragment.monthList.postDelayed(new DelayedSelectionRunnable(this), 0);
		}
		
		// A new scroll listener is set on every success, replacing the previous one on the list.
		fragment.monthList.setOnScrollListener(new EventsScrollListener(this));
		fragment.monthList.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onError(Exception error) {
		ToastUtils.showShort(fragment.getActivity(), error.getMessage());
	}
}
