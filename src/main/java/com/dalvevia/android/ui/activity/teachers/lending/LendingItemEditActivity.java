/*
 * Supplies the lending item editing fragment, reusing one already in the content container or
 * building one from the launching intent.
 */
package com.dalvevia.android.ui.activity.teachers.lending;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.lending.LendingItemEditFragment;

public class LendingItemEditActivity extends SingleFragmentActivity<LendingItem> {
    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // Any extras at all select the item path. If "lending_item" is absent, the parcelable
            // read returns null and that null is passed as the item. Without extras, the fragment
            // is built with no item.
            if (getIntent().getExtras() != null) {
                LendingItem lendingItem = getIntent().getExtras().getParcelable("lending_item");
                fragment = LendingItemEditFragment.newInstanceWithItem(LendingItemEditFragment.class, lendingItem);
            } else {
                fragment = LendingItemEditFragment.newInstance(LendingItemEditFragment.class);
            }
        }
        return fragment;
    }
}
