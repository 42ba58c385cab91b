/*
 * Carries the row position from a click on a recurring event through the scope dialog. It then
 * deletes that event with whichever scope the user picks.
 */
package com.dalvevia.android.ui.fragment.base;

import com.dalvevia.android.entities.Event.Scope;
import com.dalvevia.android.ui.view.OnScopeSelectedListener;

class ScopeSelectedCallback implements OnScopeSelectedListener {
    final EventItemClickListener owner;
    final int position;

    ScopeSelectedCallback(EventItemClickListener eventitemclicklistener, int pPosition) {
        super();
        owner = eventitemclicklistener;
        position=pPosition;
    }

    @Override
    public void onScopeSelected(Scope scope) {
        owner.deleteEvent(scope, position);
    }
}
