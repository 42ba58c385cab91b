/*
 * Fetches one page of events for a tab and merges it into the fragment's list. execute chooses the
 * server call from the list type, passing the fragment's list owner and permission with an offset
 * and limit derived from the page. onSuccess replaces the list for page 0 or appends to it
 * otherwise, then toggles the empty view.
 */
package com.dalvevia.android.ui.fragment.base;

import android.view.View;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.MthApi.ApiTypes;
import com.dalvevia.android.api.requests.EventListRequest.Type;
import com.dalvevia.android.api.requests.Request.Order;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.EventsAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;

class EventListLoader implements ServerCallback<Event[]> {
    final BaseEventListFragment fragment;
    final Order order;
    final int page;
    final Type type;

	EventListLoader(BaseEventListFragment baseeventlistfragment, Type pType, int pPage, Order porder) {
		super();
		fragment = baseeventlistfragment;
		type=pType;
		page=pPage;
		order=porder;
	}

	@Override
	public Event[] execute() throws ServerException {
		return fetchEvents();
	}

	public Event[] fetchEvents() throws ServerException {
		Event[] result;
		User user = App.getCurrentUser();
		switch (type) {
		case upcoming:
			CalendarApi calendarApi = (CalendarApi) MthApi.getApi(ApiTypes.CALENDAR_API);
			// Offset is page times PAGE_SIZE and the limit is PAGE_SIZE, so page 0 asks for rows 0
			// to 15 and page 3 for rows 48 to 63.
			result = calendarApi.getUpcomingEvents(user.getToken(),
					fragment.getListPermission(), fragment.getListEntityId(),
					(0 + page) * BaseEventListFragment.PAGE_SIZE,
					BaseEventListFragment.PAGE_SIZE, order);
			break;
		case history:
			calendarApi = (CalendarApi) MthApi.getApi(ApiTypes.CALENDAR_API);
			result = calendarApi.getHistoryEvents(user.getToken(),
					fragment.getListPermission(), fragment.getListEntityId(),
					(0 + page) * BaseEventListFragment.PAGE_SIZE,
					BaseEventListFragment.PAGE_SIZE, order);
			break;
		case unreconciled:
			calendarApi = (CalendarApi) MthApi.getApi(ApiTypes.CALENDAR_API);
			result = calendarApi.getUnreconciledEvents(user.getToken(),
					fragment.getListPermission(), fragment.getListEntityId(),
					(0 + page) * BaseEventListFragment.PAGE_SIZE,
					BaseEventListFragment.PAGE_SIZE, order);
			break;
		default:
			// Only the three tab types are handled.
			throw new IllegalArgumentException("unknown type " + type.toString());
		}
		return result;
	}

	@Override
	public void onSuccess(Event[] eventsnew) {
		// A reply that arrives after the fragment lost its activity is dropped, because building
		// the adapter needs the activity.
		if (fragment.getActivity() != null) {
			ArrayList<Event> loaded = new ArrayList<Event>(eventsnew.length);
			for (Event event : eventsnew) {
				loaded.add(event);
			}
			// A new list starts on page 0 or when no adapter exists yet. In that case the scroll
			// listener is reset, and the fragment gets a fresh list with a new adapter built on
			// it. Later pages are added to that same list and the adapter is notified.
			if ((fragment.recyclerView.getAdapter() == null) || (page==0)) {
				fragment.scrollListener.resetState();				
				fragment.events = loaded;
				fragment.eventAdapter = new EventsAdapter(fragment.getActivity(), fragment.events);
				fragment.recyclerView.setAdapter(fragment.eventAdapter);
			} else {
				fragment.events.addAll(loaded);
				fragment.eventAdapter.notifyDataSetChanged();
			}
			// With zero rows the empty view is shown and the list hidden; otherwise the reverse.
			fragment.emptyView.setVisibility(fragment.eventAdapter
					.getItemCount() > 0 ? View.GONE : View.VISIBLE);
			fragment.recyclerView
					.setVisibility(fragment.eventAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onError(Exception e) {
		// Failures only show the exception message, and the list keeps whatever it had.
		ToastUtils.showShort(fragment.getActivity(), e.getMessage());
	}

}
