/*
 * Click handler for the billing tab content: any click on that view swaps the screen to
 * BillingInfoFragment through the owning fragment's replaceFragment.
 */
package com.dalvevia.android.ui.fragment.parents.billing;

import android.view.View;

class BillingButtonListener implements View.OnClickListener {
    final BillingFragment fragment;

    BillingButtonListener(BillingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.replaceFragment(new BillingInfoFragment());
    }
}
