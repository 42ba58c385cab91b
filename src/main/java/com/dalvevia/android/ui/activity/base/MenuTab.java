/*
 * Node of the drawer's two-level menu tree. Each node holds a tab id, an icon resource or NO_ICON,
 * a title and optional child tabs.
 */
package com.dalvevia.android.ui.activity.base;

public class MenuTab
{
    public static final int NO_ICON = -1;
    int tabId;
    int iconRes;
    String title;
    MenuTab[] children;

    public MenuTab(int tabId, int iconRes, String title, MenuTab... children)
    {
        this.tabId = tabId;
        this.iconRes = iconRes;
        this.title = title;
        // A call with no varargs leaves children null. For such a leaf, hasChildren is false and
        // getChildren returns null rather than an empty array.
        if (children.length > 0)
        {
            this.children = children;
        }
    }

    public int getIconRes()
    {
        return iconRes;
    }

    public boolean hasChildren()
    {
        return children != null;
    }

    public int getTabId()
    {
        return tabId;
    }

    public String getTitle()
    {
        return title;
    }

    public String getLabel()
    {
        // Rows without an icon get a dash prefix. For example, title "Settings" with NO_ICON gives
        // "- Settings".
        return (getIconRes() == NO_ICON ? "- " : "") + title;
    }

    public MenuTab[] getChildren()
    {
        return children;
    }
}
