/*
 * Relays the chosen Event.Scope directly to EventNewFragment.saveWithScope; apart from the
 * fragment reference, the listener keeps no state.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.view.OnScopeSelectedListener;

class ScopeListener implements OnScopeSelectedListener {
    final EventNewFragment fragment;

    ScopeListener(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScopeSelected(Event.Scope scope) {
        this.fragment.saveWithScope(scope);
    }
}
