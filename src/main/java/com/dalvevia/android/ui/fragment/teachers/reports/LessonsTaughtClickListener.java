/*
 * Opens the lessons taught report screen when a view tagged with the lessons_taught_list report
 * type is clicked; any other tag value does nothing.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.content.Intent;
import android.view.View;

import com.dalvevia.android.ui.activity.reports.ReportLessonsTaughtActivity;
import com.dalvevia.android.ui.fragment.teachers.reports.types.LessonReportType;

class LessonsTaughtClickListener implements View.OnClickListener {

    final ReportsFragment fragment;

    LessonsTaughtClickListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The tag must hold a LessonReportType; the single case has no break, so it continues into
        // default, whose return ends the method either way.
        LessonReportType reportType = (LessonReportType) v.getTag();
        switch (reportType) {
            case lessons_taught_list:
                Intent intent = new Intent(fragment.getActivity(), ReportLessonsTaughtActivity.class);
                fragment.startActivity(intent);
            default:
                return;
        }
    }
}
