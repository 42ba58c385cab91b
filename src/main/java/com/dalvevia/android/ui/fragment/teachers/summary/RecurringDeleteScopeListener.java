/*
 * Takes the scope chosen in the recurring delete dialog and passes it, with the row position
 * stored when the dialog opened, to EventActionListener.deleteEvent.
 */
package com.dalvevia.android.ui.fragment.teachers.summary;

import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.view.OnScopeSelectedListener;

class RecurringDeleteScopeListener implements OnScopeSelectedListener {
    final EventActionListener owner;
    final int position;

    RecurringDeleteScopeListener(final EventActionListener owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onScopeSelected(Event.Scope scope) {
        owner.deleteEvent(scope, position);
    }
}
