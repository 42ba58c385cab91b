/*
 * Earnings report form: a date range, period, format and a set of students chosen in a
 * StudentPickerFragment dialog. The chosen students travel in the families button's tag, which
 * isFormComplete and buildReport read back, and every date or student change invalidates the
 * options menu. buildReport sends the current user's token and teacher id with these values to
 * ReportApi.getEarnings and returns the PdfReport.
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

public class ReportEarningsActivity extends PdfReportActivity implements StudentsSelectedListener, OnDateSelectedListener {

    @Bind(R.id.report_e_db_date_from)
    DateButton dbDateFrom;
    @Bind(R.id.report_e_db_date_to)
    DateButton dbDateto;
    @Bind(R.id.report_e_bt_families)
    Button btnFamilies;
    @Bind(R.id.report_e_sp_period)
    Spinner spPeriod;
    @Bind(R.id.report_e_sp_format)
    Spinner spFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_earnings);
        // Binding must come after setContentView and before the listener and spinner setup below,
        // which all touch the bound views.
        ButterKnife.bind(this);
        dbDateFrom.setOnDateChangedListener(this);
        dbDateto.setOnDateChangedListener(this);

        setupPeriodSpinner(spPeriod);
        setupFormatSpinner(spFormat);
    }

    @OnClick(R.id.report_e_bt_families)
    public void onFamiliseClick() {
        // Opens the student picker as a dialog under the tag "dialog".
        StudentPickerFragment.newInstance(null, 0, null, true).show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onStudentsSelected(StudentPickerFragment picker, Student[] students) {
        // Storing the array in the tag keeps the selection until buildReport; before any selection
        // the tag is null and the form counts as incomplete.
        btnFamilies.setTag(students);
        btnFamilies.setText(Student.getCommaSeparatedStudentNames(students));
        invalidateOptionsMenu();
    }

    @Override
    boolean isFormComplete() {
        // All five inputs are required, including the student selection held in the button tag.
        return dbDateFrom.getDate()!=null && dbDateto.getDate()!=null && spPeriod.getSelectedItem()!=null && spFormat.getSelectedItem()!=null && btnFamilies.getTag()!=null;
    }

    @Override
    PdfReport buildReport() throws ServerException {
        // The cast matches the Student array stored in onStudentsSelected.
        int[] studentIds = Student.getStudentIds((Student[]) btnFamilies.getTag());
        ReportApi api = (ReportApi) MthApi.getApi(MthApi.ApiTypes.REPORT_API);
        return api.getEarnings(App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(), dbDateFrom.getDate(), dbDateto.getDate(), (ReportApi.ReportPeriod)spPeriod.getSelectedItem(), (ReportApi.ReportFormat) spFormat.getSelectedItem(), studentIds);
    }

    @Override
    public void onDateSelected(Date date) {
        invalidateOptionsMenu();
    }
}
