/*
 * Mileage report form with a from date, a to date, a period spinner and a format spinner. Preview
 * becomes available once both dates are set and both spinners have a selection. buildReport sends
 * the current user's token and teacher id, both dates, the period, the format and ascending order
 * to the report API, and returns the PdfReport it gets back.
 */
package com.dalvevia.android.ui.activity.reports;

import android.os.Bundle;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ReportApi;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.entities.reports.PdfReport;
import com.dalvevia.android.ui.view.DateButton;
import com.dalvevia.android.ui.view.OnDateSelectedListener;

import java.util.Date;

public class ReportMileageActivity extends PdfReportActivity implements OnDateSelectedListener {
    @Bind(R.id.report_m_db_date_from) DateButton dbDateFrom;
    @Bind(R.id.report_m_db_date_to) DateButton dbDateto;
    @Bind(R.id.report_m_sp_format) Spinner spFormat;
    @Bind(R.id.report_m_sp_period) Spinner spPeriod;


    @Override
    protected void onCreate(final Bundle savedInstanceState_) {
        super.onCreate(savedInstanceState_);
        setContentView(R.layout.activity_report_mileage);
        // Binding must come before the next lines, because the annotated fields stay null until
        // then.
        ButterKnife.bind(this);
        // Both date buttons share this activity as listener, so a change to either one rechecks
        // the preview item.
        dbDateFrom.setOnDateChangedListener(this);
        dbDateto.setOnDateChangedListener(this);
        // The spinners get enum adapters here, which the casts in buildReport depend on.
        setupFormatSpinner(spFormat);
        setupPeriodSpinner(spPeriod);
    }

    @Override
    boolean isFormComplete() {
        // Example: with a from date chosen but no to date, the check is false and preview stays
        // disabled.
        return dbDateFrom.getDate() != null && dbDateto.getDate() != null && spPeriod.getSelectedItem() != null && spFormat.getSelectedItem() != null;
    }

    @Override
    PdfReport buildReport() throws ServerException {
        // The period and format casts match the enum arrays the spinner adapters were built from
        // in onCreate.
        return ((ReportApi) MthApi.getApi(MthApi.ApiTypes.REPORT_API)).getMileage(App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(), dbDateFrom.getDate(), dbDateto.getDate(), (ReportApi.ReportPeriod) spPeriod.getSelectedItem(), (ReportApi.ReportFormat) spFormat.getSelectedItem(), Request.Order.ASC);
    }


    @Override
    public void onDateSelected(Date date_) {
        // The chosen date is not used here; the form state is read again in isFormComplete.
        invalidateOptionsMenu();
    }


}
