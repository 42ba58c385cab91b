/*
 * Fetches the income and spending report for one year and month and hands it to the reports
 * fragment. execute asks the report API using the user captured at construction, onSuccess passes
 * the result to showReport, and onError shows the exception message as a short toast. Both
 * callbacks do nothing once the fragment is no longer attached.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ReportApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.IncomeAndSpendingReport;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

class IncomeSpendingReportTask implements ServerCallback {

    final ReportsFragment fragment;
    final int year;
    final int month;
    User user;

    IncomeSpendingReportTask(ReportsFragment fragment, int year, int month) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        // Read once here, so the token and teacher id used by the request stay those of the user
        // current when the task was built.
        user = App.getCurrentUser();
    }

    @Override
    public Object execute() throws ServerException {
        return fetchReport();
    }

    @Override
    public void onSuccess(Object value) {
        // The cast relies on execute returning the report produced by fetchReport.
        handleReport((IncomeAndSpendingReport) value);
    }

    public IncomeAndSpendingReport fetchReport() throws ServerException {
        ReportApi api = (ReportApi) MthApi.getApi(MthApi.ApiTypes.REPORT_API);
        return api.getIncomeAndSpendingReport(user.getToken(),
                user.getTeacher_id(), year, month);
    }

    public void handleReport(IncomeAndSpendingReport report) {
        if (fragment.isAttached()) {
            fragment.showReport(report);
        }
    }

    @Override
    public void onError(Exception e) {
        if (fragment.isAttached()) {
            ToastUtils.showShort(fragment.getActivity(),
                    e.getMessage());
        }
    }
}
