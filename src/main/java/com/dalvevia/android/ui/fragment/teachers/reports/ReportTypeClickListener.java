/*
 * Opens the matching report screen when a view tagged with a ReportType is clicked. Each of the
 * five listed report types maps to its own activity, started from the reports fragment; any other
 * type returns without starting anything.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.content.Intent;
import android.view.View;

import com.dalvevia.android.ui.activity.reports.ReportDailySummaryActivity;
import com.dalvevia.android.ui.activity.reports.ReportEarningsActivity;
import com.dalvevia.android.ui.activity.reports.ReportIncomeAndSpendingActivity;
import com.dalvevia.android.ui.activity.reports.ReportMileageActivity;
import com.dalvevia.android.ui.activity.reports.ReportOwingActivity;
import com.dalvevia.android.ui.fragment.teachers.reports.types.ReportType;

class ReportTypeClickListener implements View.OnClickListener {

    final ReportsFragment fragment;

    ReportTypeClickListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold a ReportType, which decides the target screen.
        ReportType reportType = (ReportType) v.getTag();
        Intent intent;
        switch (reportType) {
            case owing:
                intent = new Intent(fragment.getActivity(), ReportOwingActivity.class);
                break;
            case daily_summary:
                intent = new Intent(fragment.getActivity(), ReportDailySummaryActivity.class);
                break;
            case earnings:
                intent = new Intent(fragment.getActivity(), ReportEarningsActivity.class);
                break;
            case income_and_spending:
                intent = new Intent(fragment.getActivity(), ReportIncomeAndSpendingActivity.class);
                break;
            case mileage:
                intent = new Intent(fragment.getActivity(), ReportMileageActivity.class);
                break;
            // Types not listed above reach this return, so intent is never built for them and
            // startActivity is skipped.
            default:
                return;
        }
        // Reached only after one of the five cases has assigned intent.
        fragment.startActivity(intent);
    }
}
