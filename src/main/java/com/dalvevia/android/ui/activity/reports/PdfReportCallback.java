/*
 * Connects a ProgressDialogTask to a PdfReportActivity. execute returns the activity's buildReport
 * result. onSuccess treats that result as a PdfReport and opens its report file in
 * PdfPreviewActivity. onError shows the exception message as a short toast on the same activity.
 */
package com.dalvevia.android.ui.activity.reports;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.entities.reports.PdfReport;
import com.dalvevia.android.ui.activity.PdfPreviewActivity;
import com.dalvevia.android.utils.ToastUtils;

class PdfReportCallback implements ServerCallback {
    final PdfReportActivity activity;
    User user;

    PdfReportCallback(PdfReportActivity activity_) {
        activity =activity_;
        user = App.getCurrentUser();
    }

    @Override
    public Object execute() throws ServerException {
        return buildReport();
    }

    @Override
    public void onSuccess(Object result_) {
        // The cast holds because execute only returns what buildReport produced.
        showPreview((PdfReport) result_);
    }

    public PdfReport buildReport() throws ServerException {
        return activity.buildReport();
    }


    public void showPreview(final PdfReport report_) {
        // If the activity was destroyed while the request ran, the preview is skipped, so no
        // activity is started from a dead context.
        if (!activity.isDestroyed()) {
            PdfPreviewActivity.start(activity, report_.getReport_file());
        }
    }

    @Override
    public void onError(Exception e_) {
        ToastUtils.showShort(activity, e_.getMessage());
    }
}
