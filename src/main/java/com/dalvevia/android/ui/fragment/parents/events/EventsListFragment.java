package com.dalvevia.android.ui.fragment.parents.events;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.fragment.base.BaseEventListFragment;

public class EventsListFragment extends BaseEventListFragment {
    @Override
    protected int setupTabs() {
        return R.layout.fragment_parents_events_list;
    }

    @Override
    protected void onPostLoad() {
    }

    @Override
    public Integer getTitleRes() {
        return R.string.events;
    }
}
