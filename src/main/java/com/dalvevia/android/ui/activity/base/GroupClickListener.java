/*
 * Click handler for top-level drawer rows. A group with no children selects its own tab and loads
 * it on demand. A group with children does nothing here, and its entries are picked through the
 * child click listener. Returning true consumes every group click, so tapping never expands or
 * collapses a group.
 */
package com.dalvevia.android.ui.activity.base;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final NavigationActivity activity;

    GroupClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id)
    {
        ExpandableListAdapter adapter = activity.tabList.getExpandableListAdapter();
        if (adapter.getChildrenCount(groupPosition) == 0)
        {
            // The flat position counts group rows plus rows of expanded children. It is stored so
            // onSaveInstanceState can save it as "item_position" and onCreate can restore the same
            // row.
            int flatPosition = expandableListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition));
            activity.selectedPosition = flatPosition;
            activity.selectTab((MenuTab)expandableListView.getItemAtPosition(flatPosition), true);
        }
        return true;
    }
}
