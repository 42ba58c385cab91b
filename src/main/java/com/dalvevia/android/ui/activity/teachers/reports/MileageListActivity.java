/*
 * Shows the mileage list inside a report tab fragment for a date taken from the launching intent,
 * reusing any fragment already in the content container.
 */
package com.dalvevia.android.ui.activity.teachers.reports;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Mileage;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.base.ReportTabFragment;
import com.dalvevia.android.ui.fragment.teachers.reports.MileageListFragment;

import java.util.Date;

public class MileageListActivity extends SingleFragmentActivity<Mileage> {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // The intent must have extras. "date" holds epoch milliseconds: for example, 86400000
            // gives one day after the epoch, and an absent key gives 0.
            fragment = ReportTabFragment.newInstance(MileageListFragment.class, new Date(getIntent().getExtras().getLong("date")));
        }
        return fragment;
    }
}
