/*
 * Daily summary report form: the user picks a date and whether to be emailed, and buildReport
 * fetches the PdfReport through ReportApi with the current user's token and teacher id. Each date
 * change invalidates the options menu so it is recreated with the new form state.
 */
package com.dalvevia.android.ui.activity.reports;

import android.os.Bundle;
import android.widget.CheckBox;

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

public class ReportDailySummaryActivity extends PdfReportActivity implements OnDateSelectedListener {

    @Bind(R.id.report_ds_db_date)
    DateButton dbDate;
    @Bind(R.id.report_ds_cb_emailme)
    CheckBox cbEmailMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_daily_summary);
        // Must follow setContentView, since binding looks the views up in the layout just set;
        // dbDate is null until then.
        ButterKnife.bind(this);

        dbDate.setOnDateChangedListener(this);
    }

    @Override
    boolean isFormComplete() {
        // Only the date is required; the checkbox always has a checked or unchecked value.
        return dbDate.getDate()!=null;
    }

    @Override
    PdfReport buildReport() throws ServerException {
        ReportApi api = (ReportApi) MthApi.getApi(MthApi.ApiTypes.REPORT_API);
        return api.getDailySummary2(App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(), dbDate.getDate(), cbEmailMe.isChecked());
    }

    @Override
    public void onDateSelected(Date date) {
        invalidateOptionsMenu();
    }
}
