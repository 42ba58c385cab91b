/*
 * Fetches the events for the fragment's current date and installs them in the fragment. execute
 * runs the request, and onSuccess sorts the result and rebuilds the list, schedule, adapter and
 * title. The user is captured when the task is created, but the date is read only when execute
 * runs.
 */
package com.dalvevia.android.ui.fragment.teachers.summary;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.DailySummaryAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class LoadEventsTask implements ServerCallback<Event[]> {
    final DailySummaryFragment fragment;
    User user;

    LoadEventsTask(final DailySummaryFragment fragment) {
        this.fragment = fragment;
        this.user = App.getCurrentUser();
    }

    public Event[] fetchEvents() throws ServerException {
        // The stored permission string becomes a User.Permission through valueOf, which throws if
        // no constant has that name.
        return ((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).getEventsByDate(this.user.getToken(), User.Permission.valueOf(this.user.getPermission()), this.user.getId(), this.fragment.date.toDate(), 0, 100, Request.Order.ASC);
    }

    @Override
    public void onError(Exception ex) {
        // On error the events shown before stay in place.
        ToastUtils.showShort(this.fragment.getActivity(), ex.getMessage());
    }

    @Override
    public void onSuccess(Event[] events) {
        // A fragment left while the request ran has no views or context to fill.
        if (!this.fragment.isAdded()) {
            return;
        }
        // Sorting comes first so that the list, schedule and adapter all share the same time
        // order, and adapter positions match the indices that deletes use.
        Arrays.sort(events, new EventDateComparator(this));
        this.fragment.events = new ArrayList<Event>(Arrays.asList(events));
        this.fragment.time_schedule.setEvents(this.fragment.events);
        // Each load builds a new adapter over the new list instead of updating the old one.
        this.fragment.adapter = new DailySummaryAdapter(this.fragment.getActivity(), this.fragment.events);
        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
        this.fragment.updateTitle();
    }

    @Override
    public Event[] execute() throws ServerException {
        return this.fetchEvents();
    }
}
