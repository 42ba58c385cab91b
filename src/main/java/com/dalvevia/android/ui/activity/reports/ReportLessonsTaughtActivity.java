/*
 * Lessons-taught report form: a date range, period, format, student status and a set of students
 * picked in a StudentPickerFragment dialog and kept in the families button's tag. Date and student
 * changes invalidate the options menu. buildReport turns the tagged students into ids and calls
 * ReportApi.getLessonTaught with the current user's token and teacher id, passing null for the two
 * arguments between status and the ids.
 */
package com.dalvevia.android.ui.activity.reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ReportApi;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.reports.PdfReport;
import com.dalvevia.android.ui.StudentPickerFragment;
import com.dalvevia.android.ui.StudentsSelectedListener;
import com.dalvevia.android.ui.view.DateButton;
import com.dalvevia.android.ui.view.OnDateSelectedListener;

import java.util.Date;

public class ReportLessonsTaughtActivity extends PdfReportActivity implements StudentsSelectedListener, OnDateSelectedListener {
    @Bind(R.id.report_lt_db_date_from)
    DateButton dbDateFrom;
    @Bind(R.id.report_lt_db_date_to)
    DateButton dbDateto;
    @Bind(R.id.report_lt_bt_families)
    Button btnFamilies;
    @Bind(R.id.report_lt_sp_period)
    Spinner spPeriod;
    @Bind(R.id.report_lt_sp_format)
    Spinner spFormat;
    @Bind(R.id.report_lt_sp_status)
    Spinner spStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_lessons_taught);
        ButterKnife.bind(this);

        dbDateFrom.setOnDateChangedListener(this);
        dbDateto.setOnDateChangedListener(this);

        // Their selected items are cast in buildReport to ReportPeriod, ReportFormat and
        // Student.Status, so each spinner must hold values of that type.
        setupFormatSpinner(spFormat);
        setupPeriodSpinner(spPeriod);
        setupStatusSpinner(spStatus);
    }

    @Override
    boolean isFormComplete() {
        // Requires a student selection and all three spinner values; the dates are not checked
        // here, so either may reach getLessonTaught as null.
        return btnFamilies.getTag() != null && spPeriod.getSelectedItem() != null && spFormat.getSelectedItem() != null && spStatus.getSelectedItem() != null;
    }

    @Override
    PdfReport buildReport() throws ServerException {
        // The cast relies on onStudentsSelected having stored a Student array in the tag.
        int[] studentIds = Student.getStudentIds((Student[]) btnFamilies.getTag());
        ReportApi api = (ReportApi) MthApi.getApi(MthApi.ApiTypes.REPORT_API);
        return api.getLessonTaught(App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(), dbDateFrom.getDate(), dbDateto.getDate(), (ReportApi.ReportPeriod) spPeriod.getSelectedItem(), (ReportApi.ReportFormat) spFormat.getSelectedItem(), (Student.Status) spStatus.getSelectedItem(), null, null, studentIds);
    }

    @Override
    public void onDateSelected(Date date) {
        invalidateOptionsMenu();
    }

    @OnClick(R.id.report_lt_bt_families)
    public void onFamiliseClick() {
        StudentPickerFragment.newInstance(null, 0, null, true).show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onStudentsSelected(StudentPickerFragment picker, Student[] students) {
        // The tag is the form's record of the selection, and isFormComplete treats a null tag as
        // no selection.
        btnFamilies.setTag(students);
        btnFamilies.setText(Student.getCommaSeparatedStudentNames(students));
        invalidateOptionsMenu();
    }
}
