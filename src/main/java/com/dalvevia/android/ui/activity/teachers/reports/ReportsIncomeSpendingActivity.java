/*
 * Shows the income and spending report in a report tab fragment for the date in the launching
 * intent. Unlike its sibling report screens, it extends the base type without a type argument.
 */
package com.dalvevia.android.ui.activity.teachers.reports;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.base.ReportTabFragment;
import com.dalvevia.android.ui.fragment.teachers.reports.IncomeAndSpendingReportFragment;

import java.util.Date;

public class ReportsIncomeSpendingActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // Because the extras are read without a check, they must be present. "date" is epoch
            // milliseconds, and a missing key becomes the epoch.
            fragment = ReportTabFragment.newInstance(IncomeAndSpendingReportFragment.class, new Date(getIntent().getExtras().getLong("date")));
        }
        return fragment;
    }
}
