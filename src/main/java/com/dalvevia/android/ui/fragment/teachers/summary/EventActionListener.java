/*
 * Handles taps on rows of the daily summary list according to which view was hit. A tap on the
 * delete confirm control deletes the event at once if it does not repeat, and otherwise asks for a
 * scope first. A tap on undo reverts the pending swipe dismiss. Any other tap opens the event's
 * details for a result. DeleteEventTask and RecurringDeleteScopeListener read its fields and call
 * deleteEvent.
 */
package com.dalvevia.android.ui.fragment.teachers.summary;

import android.content.Intent;
import android.view.View;

import com.swipe.dismiss.OnItemClickListener;
import com.swipe.dismiss.RecyclerScrollListener;
import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.activity.teachers.events.EventInfoActivity;
import com.dalvevia.android.ui.view.ScopeDialogBuilder;

class EventActionListener implements OnItemClickListener {
    final DailySummaryFragment fragment;
    final RecyclerScrollListener swipeTouchListener;

    EventActionListener(final DailySummaryFragment fragment, final RecyclerScrollListener swipeTouchListener) {
        this.fragment = fragment;
        this.swipeTouchListener = swipeTouchListener;
    }

    /**
     * The event id is read at the time of the call, and the position goes with it so the result
     * can remove the same row.
     */
    void deleteEvent(Event.Scope scope, final int position) {
        int eventId = this.fragment.events.get(position).getId();
        new ProgressDialogTask(this.fragment.getActivity(), new DeleteEventTask(this, eventId, scope, position)).execute();
    }

    @Override
    public void onItemClick(final View view, final int n) {
        if (view.getId() == R.id.delete_confirm) {
            // Only an event whose repeat type string equals the name of RepeatType.none is deleted
            // without asking, using Scope.current.
            if (Event.RepeatType.none.toString().equals(this.fragment.events.get(n).getRepeat_type())) {
                this.deleteEvent(Event.Scope.current, n);
                return;
            }
            // For a recurring event, the dialog's choice reaches deleteEvent through
            // RecurringDeleteScopeListener, with n kept as the row.
            new ScopeDialogBuilder(this.fragment.getActivity(), R.string.recurring_delete_confirm_title, new RecurringDeleteScopeListener(this, n)).createDialog().show();
            return;
        } else {
            if (view.getId() == R.id.delete_undo) {
                this.swipeTouchListener.undoPendingDismiss();
                return;
            }
            final Event event = this.fragment.events.get(n);
            final Intent intent = new Intent(this.fragment.getActivity(), EventInfoActivity.class);
            // The whole Event is passed as an extra, so the details screen does not need to fetch
            // it again.
            intent.putExtra("event", event);
            this.fragment.startActivityForResult(intent, 200);
        }
    }
}
