/*
 * Deletes one event on the server and then updates the daily summary to match. ProgressDialogTask
 * runs execute and then passes the Boolean result to onSuccess or the exception to onError. On
 * true, the row at the stored position leaves the fragment's list, adapter and schedule, and the
 * pending swipe dismiss is completed.
 */
package com.dalvevia.android.ui.fragment.teachers.summary;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.utils.ToastUtils;

class DeleteEventTask implements ServerCallback {
    final int eventId;
    final EventActionListener owner;
    /**
     * Index in fragment.events taken when the delete started; the list must not be reloaded before
     * the result arrives, or a different row would be removed.
     */
    final int position;
    final Event.Scope scope;

    DeleteEventTask(final EventActionListener owner, final int eventId, final Event.Scope scope, final int position) {
        this.owner = owner;
        this.eventId = eventId;
        this.scope = scope;
        this.position = position;
    }

    public Boolean deleteEventRemote() {
        // The event id and scope are sent with the current user's permission, id and token, so a
        // recurring event is deleted as far as the chosen scope reaches.
        return ((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).deleteEvent(this.eventId, App.getCurrentUser().getPermission(), App.getCurrentUser().getId(), this.scope, App.getCurrentUser().getToken());
    }

    @Override
    public Object execute() {
        return this.deleteEventRemote();
    }

    public void onDeleteResult(final Boolean b) {
        // A false result changes nothing and shows no toast.
        if (b) {
            // The event leaves the list before the adapter hears of the removal at the same index,
            // and before the schedule and title are rebuilt from the list.
            this.owner.fragment.events.remove(this.position);
            this.owner.fragment.adapter.notifyItemRemoved(this.position);
            this.owner.fragment.time_schedule.setEvents(this.owner.fragment.events);
            this.owner.fragment.updateTitle();
            ToastUtils.showShort(this.owner.fragment.getActivity(), this.owner.fragment.getString(R.string.event_deleted));
            // This finishes the swipe animation only after the row's data is gone.
            this.owner.swipeTouchListener.processPendingDismisses();
        }
    }

    @Override
    public void onError(final Exception ex) {
        // On failure the row stays and its pending dismiss is left in place; only the message is
        // shown.
        ex.printStackTrace();
        ToastUtils.showShort(this.owner.fragment.getActivity(), ex.getMessage());
    }

    @Override
    public void onSuccess(Object obj) {
        this.onDeleteResult((Boolean) obj);
    }
}
