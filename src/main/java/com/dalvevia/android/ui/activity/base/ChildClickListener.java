/*
 * Handles taps on drawer submenu entries. It stores the entry's flat list position in the
 * activity, which the activity saves for re-creation, then selects that entry's tab with loading
 * allowed so onMenuAction can run.
 */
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
                                int groupPosition, int childPosition, long id)
    {
        activity.selectedPosition = expandableListView.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
        activity.selectTab((MenuTab)expandableListView.getExpandableListAdapter().getChild(groupPosition, childPosition),
                true);
        // True marks the click as handled, so the list does nothing more with it.
        return true;
    }
}
