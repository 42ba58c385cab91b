package com.dalvevia.android.ui.fragment.teachers.events;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.activity.teachers.events.EventNewActivity;
import com.dalvevia.android.ui.fragment.base.BaseEventListFragment;

/**
 * The teacher's event lists. Add opens a new event; the lists reload when it is saved.
 */
public class TeacherEventsFragment extends BaseEventListFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_parents_events_list;
    }

    @Override
    public Integer getTitleResId() {
        return R.string.events;
    }

    @Override
    protected void onAddClicked() {
        EventNewActivity.startForResult(this, 200, null);
    }
}
