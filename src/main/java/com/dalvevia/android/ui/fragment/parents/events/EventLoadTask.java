/*
 * Asks CalendarApi for the event with the given id, using the user captured at construction. On
 * success it stores the event on the fragment and binds it again; on failure it shows the
 * exception message in a short toast.
 */
package com.dalvevia.android.ui.fragment.parents.events;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

/**
 * Fetches one event for EventInfoFragment. execute runs the request and onSuccess passes the
 * result back.
 */
class EventLoadTask implements ServerCallback {
    final EventInfoFragment fragment;
    final int eventId;
    User user;

    EventLoadTask(EventInfoFragment eventInfoFragment, int id) {
        this.fragment = eventInfoFragment;
        this.eventId = id;
        // The user is captured when the task is built, so the token used in loadEvent is that
        // user's token.
        this.user = App.getCurrentUser();
    }

    @Override
    public Object execute() throws ServerException {
        return loadEvent();
    }

    @Override
    public void onSuccess(Object result) {
        onEventLoaded((Event)result);
    }

    public Event loadEvent() throws ServerException {
        CalendarApi api = (CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API);
        return api.getEvent(user.getToken(), eventId);
    }

    public void onEventLoaded(Event item) {
        // The field is set before binding so that later button clicks use the loaded copy.
        fragment.event = item;
        fragment.bindEvent(fragment.event);
    }

    @Override
    public void onError(Exception ex) {
        ToastUtils.showShort(fragment.getActivity(), ex.getMessage());
    }
}
