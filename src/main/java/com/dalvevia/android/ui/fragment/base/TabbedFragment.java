/*
 * Hosts a row of tabs over one shared content view. onCreateView inflates the tabbed layout and
 * inserts the subclass content before building the tabs. That order matters because adding tabs
 * through the TabHost selects the first one and reaches onTabSelected, which can use that content.
 * The chosen tab tag is kept in currentTab, saved with the instance state and replayed by
 * onRefresh.
 */
package com.dalvevia.android.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.dalvevia.android.R;

import java.util.List;

public abstract class TabbedFragment extends BaseListFragment implements TabHost.OnTabChangeListener {

    protected TabHost tabHost;
    public String currentTab;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tabbed, null);
        ViewGroup contentView = (ViewGroup) rootView.findViewById(android.R.id.content);
        View tabContent = createTabContent(inflater, savedInstanceState);
        contentView.addView(tabContent);
        setTabHost((TabHost) rootView.findViewById(R.id.tabHost));
        if(savedInstanceState != null){
            // Restores the tab saved by onSaveInstanceState. A missing or unknown tag leaves the
            // first tab selected.
            tabHost.setCurrentTabByTag(savedInstanceState.getString("KEY_CURRENT_TAB"));
        }
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Re-runs the selection for the current tab, which for event lists reloads from page 0.
        onTabChanged(currentTab);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Remembered so it can be saved in onSaveInstanceState and used by onRefresh.
        currentTab = tabId;
        onTabSelected(tabId);
    }

    private void setupTabs() {
        List<String> tabNames = getTabNames();

        // The listener is set before any tab is added, so the automatic selection of the first tab
        // is delivered to it.
        tabHost.setOnTabChangedListener(this);
        tabHost.setup();
        TabWidget widget = tabHost.getTabWidget();
        widget.setShowDividers(TabWidget.SHOW_DIVIDER_NONE);

        for (String tabName : tabNames) {
            addTab(tabName);
        }
    }

    private void addTab(String title) {
        final View tabIndicator = createTabIndicator(title);
        final TabHost.TabSpec spec = tabHost.newTabSpec(title).setIndicator(tabIndicator);
        // Every tab shares the same content area; only the indicator differs.
        spec.setContent(android.R.id.tabcontent);
        tabHost.addTab(spec);
    }

    public void setTabHost(TabHost host) {
        this.tabHost = host;
        // Tabs are built as soon as the host is set, so subclasses must be able to answer
        // getTabNames and createTabIndicator by then.
        setupTabs();
    }

    /**
     * create content placed into the tab content area
     *
     * @param inflater :     inflater
     * @param savedInstanceState :     savedInstanceState
     * @return : tab view
     */
    protected abstract View createTabContent(LayoutInflater inflater, Bundle savedInstanceState);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("KEY_CURRENT_TAB", currentTab);
    }

    protected abstract List<String> getTabNames();

    protected abstract View createTabIndicator(String title);

    protected abstract void onTabSelected(String tabId);

}
