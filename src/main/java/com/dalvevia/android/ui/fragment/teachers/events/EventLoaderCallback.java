/*
 * Fetches one event by id from the calendar API for EventInfoFragment. On success it stores the
 * event on the fragment and rebinds its views; on failure it shows the exception message as a
 * short toast. It implements the raw ServerCallback type, so execute returns Object and onSuccess
 * casts the result back to Event.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

class EventLoaderCallback implements ServerCallback {
    final EventInfoFragment fragment;
    final int id;
    /**
     * Captured at construction, so the request uses the token of the user who was current when the
     * load started.
     */
    User user;

    EventLoaderCallback(EventInfoFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
        this.user = App.getCurrentUser();
    }

    @Override
    public Object execute() throws ServerException {
        return fetchEvent();
    }

    @Override
    public void onSuccess(Object result) {
        applyEvent((Event) result);
    }

    public Event fetchEvent() throws ServerException {
        return ((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).getEvent(this.user.getToken(), this.id);
    }

    public void applyEvent(Event result) {
        this.fragment.event = result;
        this.fragment.bindEvent(this.fragment.event);
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(this.fragment.getActivity(), e.getMessage());
    }
}
