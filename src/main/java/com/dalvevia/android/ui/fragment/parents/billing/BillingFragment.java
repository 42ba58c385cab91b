/*
 * Billing screen with two tabs, tagged "month" and "week", on top of TabbedFragment. Each tab
 * indicator is an inflated tab layout, and the tab content is a generic fragment layout whose
 * click opens BillingInfoFragment. The add button and tab selection both do nothing here, so both
 * tabs look and behave the same.
 */
package com.dalvevia.android.ui.fragment.parents.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.fragment.base.TabbedFragment;

import java.util.Arrays;
import java.util.List;

public class BillingFragment extends TabbedFragment {
    /**
     * The tab tags are also the names returned by getTabNames, in the order month, then week.
     */
    private static String monthTab = "month";
    private static String weekTab = "week";

    @Override
    public Integer getTitleResId() {
        return R.string.billing;
    }

    @Override
    protected List<String> getTabNames() {
        return Arrays.asList(monthTab, weekTab);
    }

    @Override
    protected View createTabIndicator(String tag) {
        // The tag argument is not used, so both tabs get the same indicator view.
        return getActivity().getLayoutInflater().inflate(R.layout.tab_layout, null);
    }

    @Override
    protected View createTabContent(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        View consolidationLayout = layoutInflater.inflate(R.layout.fragment, null);
        consolidationLayout.setOnClickListener(new BillingButtonListener(this));
        return consolidationLayout;
    }

    @Override
    protected void onAddClicked() {
    }

    @Override
    protected void onTabSelected(String tag) {
    }
}
