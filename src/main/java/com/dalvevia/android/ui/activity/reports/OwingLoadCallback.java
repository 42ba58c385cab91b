/*
 * Fetches the students-owing report for the current teacher in ascending order and shows it in the
 * owing activity. execute asks the report API for the data; onSuccess adds up the amounts owed,
 * writes the formatted total into tvOwetotal and passes the entries to showOwing. onError shows
 * the failure message as a short toast.
 */
package com.dalvevia.android.ui.activity.reports;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ReportApi;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.entities.reports.Owing;
import com.dalvevia.android.utils.ToastUtils;

class OwingLoadCallback implements ServerCallback<Owing[]> {
    final ReportOwingActivity activity;

    User user;

    OwingLoadCallback(ReportOwingActivity activity) {
        this.activity = activity;
        this.user = App.getCurrentUser();
    }

    @Override
    public Owing[] execute() throws ServerException {
        return loadOwing();
    }

    public Owing[] loadOwing() throws ServerException {
        // The token and teacher id are read from App.getCurrentUser() at request time, not from
        // the user field.
        return ((ReportApi) MthApi.getApi(MthApi.ApiTypes.REPORT_API))
                .getStudentsOwning(App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(), Request.Order.ASC);
    }

    @Override
    public void onSuccess(Owing[] owes) {
        // Results that arrive after the activity is destroyed are dropped, so its views are not
        // updated.
        if (!activity.isDestroyed()) {
            double total = 0;
            for (Owing entry : owes) {
                // For example, entries of 10.5 and 4.5 give a total of 15.0, which is then
                // formatted with the current user's formatAmount.
                total += entry.getTotalAsNumber();
            }
            activity.tvOwetotal.setText(App.getCurrentUser().formatAmount(total));
            activity.showOwing(owes);
        }
    }

    @Override
    public void onError(Exception err) {
        ToastUtils.showShort(activity, err.getMessage());
    }
}
