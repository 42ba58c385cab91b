/*
 * Supplies the lent item fragment, reusing one from the content container or creating one from the
 * launching intent's "lent_item" parcelable.
 */
package com.dalvevia.android.ui.activity.teachers.lending;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.LentItem;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.lending.LentItemNewFragment;

public class LentItemEditActivity extends SingleFragmentActivity<LentItem> {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // The check is on extras existing, not on the key, so extras lacking "lent_item" give
            // a null item rather than the no-item fragment.
            if (getIntent().getExtras() != null) {
                LentItem lendingItem = getIntent().getExtras().getParcelable("lent_item");
                fragment = LentItemNewFragment.newInstanceWithItem(LentItemNewFragment.class, lendingItem);
            } else {
                fragment = LentItemNewFragment.newInstance(LentItemNewFragment.class);
            }
        }
        return fragment;
    }
}
