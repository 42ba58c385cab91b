/*
 * Supplies the fee editing screen's fragment, either editing a fee passed in the launching intent
 * or starting without one. The "IS_CREDIT" flag from the extras is passed on in both cases and is
 * false when the intent has no extras.
 */
package com.dalvevia.android.ui.activity.teachers.fee;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.fees.FeeEditFragment;

public class FeeNewActivity extends SingleFragmentActivity<Fee> {
    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        // The content container is checked first, so a fragment already placed there is returned
        // instead of a new one being built.
        FeeEditFragment feeNewFragment = (FeeEditFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (feeNewFragment == null) {
            boolean fromCredit = getIntent().getExtras() != null && getIntent().getExtras().getBoolean("IS_CREDIT");
            // An intent with no extras and an intent whose extras lack "FEE" both lead to a null
            // fee being passed to the fragment.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("FEE")) {
                feeNewFragment = FeeEditFragment.newInstance((Fee) getIntent().getExtras().getParcelable("FEE"), fromCredit);
            } else {
                feeNewFragment = FeeEditFragment.newInstance(null, fromCredit);
            }
        }
        return feeNewFragment;
    }
}
