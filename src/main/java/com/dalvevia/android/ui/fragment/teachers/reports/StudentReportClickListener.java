/*
 * Opens a student report screen for the StudentReportType stored in the clicked view's tag, either
 * the account summary or the student contact list, started from the reports fragment.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.content.Intent;
import android.view.View;

import com.dalvevia.android.ui.activity.reports.ReportStudentAccountSummaryActivity;
import com.dalvevia.android.ui.activity.reports.ReportStudentContactListActivity;
import com.dalvevia.android.ui.fragment.teachers.reports.types.StudentReportType;

class StudentReportClickListener implements View.OnClickListener {

    final ReportsFragment fragment;

    StudentReportClickListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StudentReportType reportType = (StudentReportType) v.getTag();
        Intent intent;
        switch (reportType) {
            case account_summary:
                intent = new Intent(fragment.getActivity(), ReportStudentAccountSummaryActivity.class);
                break;
            case student_list:
                intent = new Intent(fragment.getActivity(), ReportStudentContactListActivity.class);
                break;
            // Any other student report type returns here, so startActivity below runs only for the
            // two listed types.
            default:
                return;
        }

        fragment.startActivity(intent);
    }
}
