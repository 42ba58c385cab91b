/*
 * Income-and-spending report form with a from and to date. Each date change invalidates the
 * options menu; once both dates are set, buildReport requests the PdfReport from ReportApi using
 * the current user's token and teacher id.
 */
package com.dalvevia.android.ui.activity.reports;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ReportApi;
import com.dalvevia.android.entities.reports.PdfReport;
import com.dalvevia.android.ui.view.DateButton;
import com.dalvevia.android.ui.view.OnDateSelectedListener;

import java.util.Date;

public class ReportIncomeAndSpendingActivity extends PdfReportActivity implements OnDateSelectedListener {
    @Bind(R.id.report_is_db_date_from)
    DateButton dbDateFrom;
    @Bind(R.id.report_is_db_date_to)
    DateButton dbDateto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_income_and_spending);
        // Binds after setContentView so the date buttons exist before the listeners below are
        // attached.
        ButterKnife.bind(this);

        dbDateFrom.setOnDateChangedListener(this);
        dbDateto.setOnDateChangedListener(this);
    }

    @Override
    boolean isFormComplete() {
        // Both dates are required; their order is not compared, so a from date after the to date
        // still counts as complete.
        return dbDateFrom.getDate()!=null && dbDateto.getDate()!=null;
    }

    @Override
    PdfReport buildReport() throws ServerException {
        ReportApi api = (ReportApi) MthApi.getApi(MthApi.ApiTypes.REPORT_API);
        // The dates go to the server exactly as picked, with no adjustment here.
        return api.getIncomeAndSpending2(App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(), dbDateFrom.getDate(), dbDateto.getDate());
    }

    @Override
    public void onDateSelected(Date date) {
        invalidateOptionsMenu();
    }
}
