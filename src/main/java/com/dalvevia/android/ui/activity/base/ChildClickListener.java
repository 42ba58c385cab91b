package com.dalvevia.android.ui.activity.base;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final NavigationActivity activity;

    ChildClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view,
                                int i, int i2, long l)
    {
        // i is the group and i2 the child position. selectedPosition is not updated, so saved
        // state keeps the last group position.
        activity.selectTab((MenuTab)expandableListView.getExpandableListAdapter().getChild(i, i2),
                true);
        return true;
    }
}
