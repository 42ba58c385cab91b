/*
 * Expandable list adapter over the MenuTab tree: groups are the top-level tabs and children are
 * each tab's children. Every row view is built by NavigationActivity.createTabView. getGroup and
 * getChild return MenuTab objects, which is why callers can cast getItemAtPosition results to
 * MenuTab.
 */
package com.dalvevia.android.ui.activity.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

class TabsAdapter extends BaseExpandableListAdapter
{
    /**
     * The list is stored by reference as passed in from createTabs.
     */
    private final List<MenuTab> tabs;
    final NavigationActivity activity;

    /**
     * Only the first activity parameter is used. tabs is a raw List and must hold MenuTab items.
     */
    public TabsAdapter(NavigationActivity navigationActivity, NavigationActivity activity1,
                       List tabs)
    {
        super();
        activity = navigationActivity;
        this.tabs = tabs;
    }

    public int getGroupCount()
    {
        return tabs.size();
    }

    public int getChildrenCount(int groupPosition)
    {
        // Leaf tabs hold null children, so the check comes first. For example, a tab with three
        // children gives 3 and a leaf gives 0.
        return tabs.get(groupPosition).hasChildren() ? tabs.get(groupPosition).getChildren().length : 0;
    }

    public MenuTab getTab(int position)
    {
        return tabs.get(position);
    }

    public MenuTab getChildTab(int groupPosition, int childPosition)
    {
        // Callers must pass a group that has children; on a leaf the null array throws a
        // NullPointerException.
        return tabs.get(groupPosition).getChildren()[childPosition];
    }

    public Object getGroup(int groupPosition)
    {
        return getTab(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition)
    {
        return getChildTab(groupPosition, childPosition);
    }

    public long getGroupId(int groupPosition)
    {
        return 0;
    }

    public long getChildId(int groupPosition, int childPosition)
    {
        return 0;
    }

    public boolean hasStableIds()
    {
        return true;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent)
    {
        // convertView is ignored, so each call inflates a new row.
        return activity.createTabView(getTab(groupPosition));
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent)
    {
        return activity.createTabView(getChildTab(groupPosition, childPosition));
    }

    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // All children are selectable, so child clicks reach the child click listener set in
        // NavigationActivity.onCreate.
        return true;
    }
}
