/*
 * Base screen for report forms whose result is a PDF fetched from the server. A subclass supplies
 * isFormComplete and buildReport. The options menu's preview item is enabled only while
 * isFormComplete returns true. Selecting preview runs a ProgressDialogTask with a
 * PdfReportCallback, which calls back into buildReport and opens the result. Subclasses must call
 * invalidateOptionsMenu whenever an input changes, so that onPrepareOptionsMenu rechecks the form.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Spinner;

import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.ReportApi;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.reports.PdfReport;
import com.dalvevia.android.ui.activity.base.BaseActivity;

public abstract class PdfReportActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Forces onPrepareOptionsMenu to run again, so the preview item matches the form state
        // after the screen comes back.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pdfreport, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_preview).setEnabled(isFormComplete());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item_) {
        if (item_.getItemId() == R.id.action_preview) {
            // The callback reaches this activity's buildReport and shows the returned report when
            // it succeeds.
            new ProgressDialogTask(this, new PdfReportCallback(this)).execute();
            return true;
        }
        return super.onOptionsItemSelected(item_);
    }

    void setupFormatSpinner(Spinner spFormat) {
        // values() fills the spinner with every constant of the enum, in declaration order;
        // subclasses cast the selection back to that enum type.
        spFormat.setAdapter(new ReportFormatAdapter(this, this, R.layout.simple_spinner_dropdown_item_bottom, ReportApi.ReportFormat.values()));

    }

    void setupPeriodSpinner(Spinner spPeriod) {
        spPeriod.setAdapter(new ReportPeriodAdapter(this, this, R.layout.simple_spinner_dropdown_item_bottom, ReportApi.ReportPeriod.values()));

    }

    void setupStatusSpinner(Spinner spinner) {
        spinner.setAdapter(new StudentStatusAdapter(this, this, R.layout.simple_spinner_dropdown_item_bottom, Student.Status.values()));
    }

    /**
     * Decides whether the preview item is enabled; it is checked each time the menu is prepared.
     */
    abstract boolean isFormComplete();

    /**
     * Calls the server for the report; a ServerException reaches PdfReportCallback.onError.
     */
    abstract PdfReport buildReport() throws ServerException;

}
