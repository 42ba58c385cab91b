/*
 * Handles clicks on event list rows, including the confirm and undo buttons that appear after a
 * swipe. Confirm deletes the event, first asking for a scope when the event repeats. Undo restores
 * the swiped row, and any other click opens the event's details.
 */
package com.dalvevia.android.ui.fragment.base;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.Event.RepeatType;
import com.dalvevia.android.entities.Event.Scope;
import com.dalvevia.android.ui.activity.teachers.events.EventInfoActivity;
import com.dalvevia.android.ui.view.ScopeDialogBuilder;

class EventItemClickListener implements com.swipe.dismiss.OnItemClickListener {
    final BaseEventListFragment fragment;
    final com.swipe.dismiss.RecyclerScrollListener touchListener;

    EventItemClickListener(BaseEventListFragment baseeventlistfragment, com.swipe.dismiss.RecyclerScrollListener scrolllistener) {
        super();
        fragment = baseeventlistfragment;
        touchListener=scrolllistener;
    }

    void deleteEvent(Scope scope, int position)
    {
        // The id is read now, and the position is kept so that DeleteEventCallback can remove the
        // same row later.
        int eventId= fragment.events.get(position).getId();
        ProgressDialogTask task=new ProgressDialogTask(fragment.getActivity(),new DeleteEventCallback(this, eventId, scope, position));
        task.execute();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId()== R.id.delete_confirm)
        {
            Event clicked = fragment.events.get(position);
            // An event whose repeat type is none is deleted straight away with the current scope.
            // A recurring event first shows a scope dialog, and ScopeSelectedCallback then calls
            // deleteEvent with the choice.
            if (RepeatType.none.toString().equals(clicked.getRepeat_type()))
            {
                deleteEvent(Scope.current, position);
            }
            else
            {
                ScopeDialogBuilder dbBuilder = new ScopeDialogBuilder(fragment.getActivity(), R.string.recurring_delete_confirm_title, new ScopeSelectedCallback(this, position));
                Dialog dialog= dbBuilder.createDialog();
                dialog.show();
            }
        }
        else if (view.getId()==R.id.delete_undo)
        {
            touchListener.undoPendingDismiss();
        }
        else
        {
            Event clicked = fragment.events.get(position);
            Intent i = new Intent(fragment.getActivity(), EventInfoActivity.class);
            i.putExtra("event", clicked);
            // Started for a result with request code 200, so the result comes back to the
            // fragment's onActivityResult.
            fragment.startActivityForResult(i, 200);
        }
    }

}
