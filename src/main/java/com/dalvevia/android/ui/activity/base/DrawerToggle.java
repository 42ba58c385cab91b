/*
 * Drawer toggle that swaps the activity title as the navigation drawer moves. While the drawer is
 * open the title is the app name. When it closes, the title goes back to NavigationActivity.title,
 * which selectTab sets. The activity2 argument goes only to the superclass constructor.
 */
package com.dalvevia.android.ui.activity.base;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.dalvevia.android.R;

class DrawerToggle extends android.support.v4.app.ActionBarDrawerToggle {
    final NavigationActivity activity;

    DrawerToggle(NavigationActivity navigationActivity, Activity activity2, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity2, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        activity = navigationActivity;
    }

    @Override
    public void onDrawerClosed(View drawerView)
    {
        super.onDrawerClosed(drawerView);
        activity.setTitle(activity.title);
    }

    @Override
    public void onDrawerOpened(View drawerView)
    {
        super.onDrawerOpened(drawerView);
        activity.setTitle(R.string.app_name);
    }
}
