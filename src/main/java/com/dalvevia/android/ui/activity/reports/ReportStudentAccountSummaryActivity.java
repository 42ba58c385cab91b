/*
 * Account summary report form with a start date, a student picker button and a send-mail checkbox.
 * The students picked in the dialog are kept as the tag of the statements button, and the button
 * shows their names. Preview is enabled once a date is set and a selection has been stored.
 * buildReport turns the stored students into ids and sends them with the token, teacher id, date
 * and checkbox state to the report API.
 */
package com.dalvevia.android.ui.activity.reports;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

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

public class ReportStudentAccountSummaryActivity extends PdfReportActivity implements StudentsSelectedListener, OnDateSelectedListener {

    @Bind(R.id.report_sac_db_date_from) DateButton dbDateFrom;
    @Bind(R.id.report_sac_b_statements_for) Button btnStatementsFor;
    @Bind(R.id.report_sac_cb_send_mail) CheckBox cbSendMail;

    @Override
    protected void onCreate(final Bundle savedInstanceState_) {
        super.onCreate(savedInstanceState_);
        setContentView(R.layout.activity_report_student_account_summary);
        // Binding must come first; the fields stay null until then.
        ButterKnife.bind(this);
        // Only the date button is watched here; the student selection refreshes the menu in
        // onStudentsSelected.
        dbDateFrom.setOnDateChangedListener(this);

    }



    @Override
    boolean isFormComplete() {
        // The tag is set only in onStudentsSelected. Only null is tested, so an empty student
        // array still counts as complete.
        return dbDateFrom.getDate() != null && btnStatementsFor.getTag() != null;

    }

    @OnClick(R.id.report_sac_b_statements_for)
    public void onStatementsForClick() {
        // Opens the student picker as a dialog. This activity implements StudentsSelectedListener
        // to receive the selection.
        StudentPickerFragment fragment = StudentPickerFragment.newInstance(null, 0, null, true);
        fragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onStudentsSelected(StudentPickerFragment fragment_, Student[] students_) {
        // The tag carries the selected array to buildReport, which casts it back to Student[].
        btnStatementsFor.setTag(students_);
        btnStatementsFor.setText(Student.getCommaSeparatedStudentNames(students_));
        // Rechecks the preview item now that a selection exists.
        invalidateOptionsMenu();
    }

    @Override
    PdfReport buildReport() throws ServerException {
        // The cast matches the Student[] stored by onStudentsSelected.
        final Student[] students = (Student[]) btnStatementsFor.getTag();
        final int[] student_ids = Student.getStudentIds(students);
        // The current user is read twice, once for the token and once for the teacher id.
        return ((ReportApi) MthApi.getApi(MthApi.ApiTypes.REPORT_API)).getStudentAccountSummary(App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(), dbDateFrom.getDate(), cbSendMail.isChecked(), student_ids);
    }

    @Override
    public void onDateSelected(Date date_) {
        invalidateOptionsMenu();
    }



}
