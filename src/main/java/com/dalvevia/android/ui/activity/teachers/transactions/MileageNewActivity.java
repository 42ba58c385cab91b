/*
 * Supplies the mileage editing fragment, choosing its starting data from the saved state bundle
 * rather than from the intent.
 */
package com.dalvevia.android.ui.activity.teachers.transactions;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.entities.Mileage;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.reports.MileageEditFragment;

public class MileageNewActivity extends SingleFragmentActivity<Mileage> {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        // A saved "MILEAGE" item takes precedence over a saved "distance". With neither, or with
        // no bundle at all, an empty editor is created. For example, a bundle holding only a
        // distance of 12.5 yields a fragment started at 12.5.
        if (savedInstanceState != null && savedInstanceState.containsKey("MILEAGE")) {
            return MileageEditFragment.newInstanceWithItem(MileageEditFragment.class, (Mileage) savedInstanceState.getParcelable("MILEAGE"));
        } else if (savedInstanceState != null && savedInstanceState.containsKey("distance")) {
            return MileageEditFragment.newInstanceWithDistance(savedInstanceState.getFloat("distance"));
        } else {
            return MileageEditFragment.newInstance(MileageEditFragment.class);
        }
    }
}
