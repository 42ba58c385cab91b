/*
 * Parents' event list: supplies its layout and title to BaseEventListFragment. Pressing add does
 * nothing here.
 */
package com.dalvevia.android.ui.fragment.parents.events;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.fragment.base.BaseEventListFragment;

public class EventsListFragment extends BaseEventListFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_parents_events_list;
    }

    @Override
    protected void onAddClicked() {
    }

    @Override
    public Integer getTitleResId() {
        return R.string.events;
    }
}
