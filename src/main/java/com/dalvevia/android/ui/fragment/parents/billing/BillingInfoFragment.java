/*
 * Billing details screen that only supplies its title resource; everything else is inherited from
 * BaseFragment.
 */
package com.dalvevia.android.ui.fragment.parents.billing;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.fragment.base.BaseFragment;

public class BillingInfoFragment extends BaseFragment {
    @Override
    public Integer getTitleResId() {
        return R.string.billing_info;
    }
}
