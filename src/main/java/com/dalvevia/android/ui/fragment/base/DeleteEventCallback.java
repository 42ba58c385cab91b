/*
 * Deletes one event on the server for the current user and then updates the event list. execute
 * makes the call, and onSuccess receives its Boolean result. A single-occurrence delete removes
 * one row in place, while other scopes reload the tab.
 */
package com.dalvevia.android.ui.fragment.base;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.MthApi.ApiTypes;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Event.Scope;
import com.dalvevia.android.utils.ToastUtils;

class DeleteEventCallback implements ServerCallback {
    final EventItemClickListener owner;
    final int eventId;
    final Scope scope;
    final int position;

    DeleteEventCallback(EventItemClickListener eventitemclicklistener, int pEventId, Scope scope1, int pPosition) {
        super();
        owner = eventitemclicklistener;
        eventId=pEventId;
        scope=scope1;
        position=pPosition;
    }

    @Override
    public Object execute() {
    	return fetchDeleteEvent();
    }

    @Override
    public void onSuccess(Object param) {
    	// The cast matches the Boolean that fetchDeleteEvent returns.
    	Boolean deleteSuccess=(Boolean)param;
    	onDeleteResult(deleteSuccess);
    }

    public Boolean fetchDeleteEvent() {
        CalendarApi api = (CalendarApi) MthApi.getApi(ApiTypes.CALENDAR_API);
        boolean deleteSuccess = api.deleteEvent(eventId, App.getCurrentUser().getPermission(), App.getCurrentUser().getId(), scope ,App.getCurrentUser().getToken());
        return deleteSuccess;
    }

    public void onDeleteResult(Boolean deleteSuccess) {
        if (deleteSuccess)
        {
            // Only the clicked row is known to be gone, so it is removed at the position captured
            // when the click happened.
            if (scope== Scope.current)
            {
                owner.fragment.events.remove(position);
                owner.fragment.eventAdapter.notifyItemRemoved(position);
            }
            else
            {
                // Other scopes can remove further occurrences of a recurring event, so the whole
                // current tab is reloaded.
                owner.fragment.onRefresh();
            }
            ToastUtils.showShort(owner.fragment.getActivity(), owner.fragment.getString(R.string.event_deleted));
            // Completes the swipe left pending by the swipe listener once the server confirms.
            // When deletion reports false, nothing changes and the swipe stays pending.
            owner.touchListener.processPendingDismisses();
        }
    }
    
	@Override
	public void onError(Exception ex) {
		ex.printStackTrace();
		ToastUtils.showShort(owner.fragment.getActivity(), ex.getMessage());
	}    
}
