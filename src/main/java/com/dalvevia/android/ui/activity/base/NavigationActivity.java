/*
 * Base for drawer-navigated screens. Subclasses supply the menu tree, a fragment per tab id, a
 * fallback action for tabs without a fragment, and the default row. onCreate builds the drawer
 * list through TabsAdapter with the group and child click listeners, creates one fragment stack
 * per tab id, and selects the saved or default flat position. selectTab puts the tab's fragment
 * into fragment_holder, tagged with the tab id. Back and home check the current tab's stack to
 * finish, toggle the drawer, or return to the previous fragment. Resume can show a push reminder,
 * and each selection can show a rate-app prompt.
 */
package com.dalvevia.android.ui.activity.base;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.ui.fragment.base.BaseFragment;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * Activity with a menu tree to navigate between fragments.
 */
public abstract class NavigationActivity extends BaseActivity
{
    protected int defaultTab;
    /**
     * Package-private so GroupClickListener can reach the adapter.
     */
    ExpandableListView tabList;
    /**
     * Title of the last tab whose fragment was shown. It stays "" until then, and DrawerToggle
     * restores it when the drawer closes.
     */
    String title = "";
    /**
     * Flat row position of the selection. GroupClickListener writes it, and it is saved as
     * "item_position".
     */
    int selectedPosition;
    private DrawerLayout drawerLayout;
    private ViewGroup leftDrawer;
    private FrameLayout fragmentHolder;
    /**
     * Contains stacks of fragments. Each stack represents a separate tab.
     */
    private HashMap<Integer, Stack<Fragment>> fragmentStacks;
    /**
     * The leaf tab last passed through selectTab, since parents are replaced by their first child.
     * Its id keys fragmentStacks, and back and home dereference it.
     */
    private MenuTab currentItem;
    private android.support.v4.app.ActionBarDrawerToggle drawerToggle;

    ///////////////////////////////////////////////////////////////////////////
    // Public overridden API
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onResume()
    {
        super.onResume();

        // Any drawer left open is closed on every resume, so returning to the screen shows the
        // content.
        if (drawerLayout.isDrawerOpen(leftDrawer))
        {
            drawerLayout.closeDrawer(leftDrawer);
        }

        // The reminder appears on each resume while the stored flag is on. PushReminderListener
        // turns the flag off for "yes" and "don't bother" and leaves it on for "next time".
        if(App.getLocalStorage().isPushNotificationsReminder(true))
        {
            showPushReminder();
        }
    }

    /**
     * Shows the motivational dialog which invites user to enable app push notifications.
     */
    private void showPushReminder() {
        // One listener serves all three buttons and tells them apart by the button constant it
        // receives.
        PushReminderListener listener = new PushReminderListener(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.push_message)
                .setPositiveButton(R.string.push_yes, listener)
                .setNeutralButton(R.string.push_next_time, listener)
                .setNegativeButton(R.string.push_dont_bother, listener)
                .create()
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean returnValue;
        switch (item.getItemId())
        {
            case android.R.id.home:
                // On the tab's root (a stack of size 0 or 1) home toggles the drawer. Deeper in
                // the stack it acts as back.
                if(fragmentStacks.get(currentItem.getTabId()).size() <= 1)
                    returnValue = drawerToggle.onOptionsItemSelected(item);
                else
                {
                    onBackPressed();
                    returnValue = true;
                }
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Points the static instance at the newest NavigationActivity. onDestroy clears it only if
        // no later activity has replaced it.
        instance = this;

        setContentView(R.layout.activity_tabbed);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (ViewGroup) findViewById(R.id.left_drawer);
        tabList = findView(R.id.list);
        fragmentHolder = findView(R.id.fragment_holder);

        // createTabs is called here and again in buildTabStacks. Both calls must yield the same tab
        // ids, or lookups in fragmentStacks return null.
        TabsAdapter adapter = new TabsAdapter(this, this, createTabs());
        tabList.setAdapter(adapter);
        // Expands the group at index 1 at startup. Because group clicks are consumed, the user
        // cannot collapse it, which keeps flat positions stable between save and restore.
        tabList.expandGroup(1);
        tabList.setGroupIndicator(null);
        tabList.setOnGroupClickListener(new GroupClickListener(this));
        tabList.setOnChildClickListener(new ChildClickListener(this));

        drawerToggle = new DrawerToggle(this, this, drawerLayout, R.drawable.apptheme_ic_navigation_drawer,
                R.string.open_drawer, R.string.close_drawer);

        // The home indicator shows the drawer icon rather than an up arrow.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.apptheme_ic_navigation_drawer);

        // Stacks must exist before any back or home press, because both look up the current tab's
        // stack.
        buildTabStacks();

        // Positions are flat rows. For example, if group 1 is expanded with two children, rows 0
        // and 1 are groups 0 and 1, rows 2 and 3 are its children, and row 4 is group 2.
        // getItemAtPosition then returns the MenuTab the adapter gives for that row.
        selectedPosition = getDefaultTabPosition();
        if (savedInstanceState != null)
        {
            selectedPosition = savedInstanceState.getInt("item_position");
        }

        // Passing false means restoring never calls onMenuAction.
        selectTab((MenuTab) tabList.getItemAtPosition(selectedPosition), false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the flat position is saved. Restoring depends on onCreate expanding the same groups
        // again.
        outState.putInt("item_position", selectedPosition);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed runs first. On a root stack the activity then finishes. Otherwise
        // the top fragment gets onRefresh and is then removed by showPreviousFragment.
        super.onBackPressed();
        if(fragmentStacks.get(currentItem.getTabId()).size() <= 1)
            finish();
        else
        {
            ((BaseFragment)fragmentStacks.get(currentItem.getTabId()).lastElement()).onRefresh();
            showPreviousFragment();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Clearing only when the field still points here prevents a destroyed older activity from
        // wiping a newer one.
        if (instance == this)
        {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // syncState after restore makes the drawer indicator match whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The toggle needs configuration changes to keep its indicator consistent, for example
        // after rotation.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Protected and private internal and customizable API
    ///////////////////////////////////////////////////////////////////////////


    public void selectTab(MenuTab item, boolean loadIfNeeded)
    {
        if (item.hasChildren())
        {
            // Only one level is resolved: a parent becomes its first child, so choosing a parent
            // opens that child.
            item = item.getChildren()[0];
        }

        this.currentItem = item;
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // A fragment already attached under the tab id string (tab 7 has tag "7") is reused
        // instead of creating a new one.
        @SuppressWarnings("ConstantConditions") Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + item.getTabId());
        if (fragment == null)
        {
            fragment = createFragment(item.getTabId());
        }
        // With no fragment, onMenuAction runs only if loadIfNeeded is set, and the title stays
        // unchanged.
        if (fragment == null)
        {
            if (loadIfNeeded)
            {
                onMenuAction(item.getTabId());
            }
        } else
        {
            // replace removes whatever fragment_holder held, and the commit is applied
            // asynchronously.
            fm.replace(R.id.fragment_holder, fragment, "" + item.getTabId());
            fm.commit();
            title = item.getTitle();
        }

        // The drawer closes only when a fragment was shown. Action-only tabs leave it as it was.
        if (fragment != null && drawerLayout.isDrawerOpen(leftDrawer))
        {
            drawerLayout.closeDrawer(leftDrawer);
        }

        // This runs on every selection, including the restore selection in onCreate.
        showRateAppIfDue();
    }

    /**
     * Shows the rate-app dialog after more than 10 app launches, once the scheduled alert time has passed.
     */
    private void showRateAppIfDue()
    {
        long appLaunchCount = App.getLocalStorage().getAppLaunchCount(0);
        long timeForRateAppAlert = App.getLocalStorage().getTimeForRateAppAlert(0);
        // Both conditions must hold: at least 11 launches, and a current time past the stored
        // alert time. The stored time defaults to 0, which any real clock time exceeds.
        if(appLaunchCount > 10 && System.currentTimeMillis() > timeForRateAppAlert)
        {
            RateAppListener listener = new RateAppListener(this);
            new AlertDialog.Builder(this)
                    .setPositiveButton(R.string.yes, listener)
                    .setNegativeButton(R.string.no, listener)
                    .setNeutralButton(R.string.not_now, listener)
                    .setTitle(getString(R.string.rate_app_title))
                    .setMessage(getString(R.string.rate_app_message))
                    .create()
                    .show();
        }
    }

    /**
     * Static reference to the latest NavigationActivity, set in onCreate and cleared in onDestroy.
     */
    private static NavigationActivity instance = null;

    final void openStorePage() {
        // The market: URI targets the Play Store app. If nothing handles it, the web page opens
        // instead, and that second startActivity is not wrapped in a try.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    protected View createTabView(MenuTab item) {
        // A new row view is inflated on every call, because TabsAdapter passes no recycled view.
        View tabView = getLayoutInflater().inflate(R.layout.tab_layout, null);
        TextView tabCaption = (TextView) tabView.findViewById(R.id.tabCaption);
        ImageView tabLogo = (ImageView) tabView.findViewById(R.id.tabLogo);

        int iconRes = item.getIconRes();
        if (iconRes != MenuTab.NO_ICON)
        {
            tabLogo.setImageDrawable(getResources().getDrawable(iconRes));
            tabLogo.setVisibility(View.VISIBLE);
        } else
        {
            // INVISIBLE rather than GONE keeps the icon's space, so captions line up with rows
            // that have icons.
            tabLogo.setVisibility(View.INVISIBLE);
        }
        tabCaption.setText(item.getLabel());
        return tabView;
    }

    @SuppressWarnings("ConstantConditions")
    private void buildTabStacks()
    {
        List<MenuTab> tabs = createTabs();
        // Each call builds a new map keyed by the ids of top-level tabs and their direct children.
        // Tabs that share an id share one stack.
        fragmentStacks = new HashMap<>();
        for (MenuTab tab : tabs)
        {
            fragmentStacks.put(tab.getTabId(), new Stack<Fragment>());
            if(tab.hasChildren())
            {
                for(MenuTab child : tab.getChildren())
                    fragmentStacks.put(child.getTabId(), new Stack<Fragment>());
            }
        }
    }

    private void showPreviousFragment()
    {
        // The second-from-top entry is read before popping, so the stack must hold at least two
        // fragments; onBackPressed checks this. The previous fragment is added and the current one
        // removed in a single transaction.
        Fragment previous = fragmentStacks.get(currentItem.getTabId()).elementAt(fragmentStacks.get(currentItem.getTabId()).size()-2);
        Fragment current = fragmentStacks.get(currentItem.getTabId()).pop();
        onFragmentShown((BaseFragment) previous);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_holder, previous, "stack_fragment");
        fragmentTransaction.remove(current);
        fragmentTransaction.commit();
    }

    private void onFragmentShown(BaseFragment baseFragment)
    {
        if(fragmentStacks.get(currentItem.getTabId()).size() > 1)
        {
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Common entry points
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Opens a 'Send feedback' activity page.
     */
    protected void openFeedback()
    {
        UserVoice.launchUserVoice(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Abstract methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @return Position in the drawer list of the item selected when there is no saved state.
     */
    protected abstract int getDefaultTabPosition();

    /**
     * May return null; selectTab then calls onMenuAction if it was asked to load.
     */
    public abstract Fragment createFragment(int tabId);

    protected abstract List<MenuTab> createTabs();

    /**
     * selectTab ignores the returned boolean.
     */
    public abstract boolean onMenuAction(int tabId);
}
