/*
 * Fetches the income and spending report for a year, a month or all time, and renders it as a
 * stack of group views in the report fragment, followed by the grand total. Income groups are
 * added first, then expense groups, and each view shows its group's title, formatted total and
 * items.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ReportApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.IncomeAndSpending;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

class IncomeAndSpendingLoadCallback implements ServerCallback {
    private final IncomeAndSpendingReportFragment fragment;
    final Integer year;
    /**
     * Year and month may both be null: the fragment passes two nulls for all time, and a year with
     * a null month for a whole year.
     */
    final Integer month;
    User user;

    public IncomeAndSpendingLoadCallback(IncomeAndSpendingReportFragment fragment, Integer year, Integer month) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        user = App.getCurrentUser();
    }

    @Override
    public Object execute() throws ServerException {
        return fetchIncomeAndSpending();
    }

    @Override
    public void onSuccess(Object result) {
        showIncomeAndSpending((IncomeAndSpending) result);
    }

    @Override
    public void onError(Exception ex) {
        ToastUtils.showShort(fragment.getActivity(), ex.getMessage());
    }

    public IncomeAndSpending fetchIncomeAndSpending() throws ServerException {
        ReportApi api = MthApi.getApi(MthApi.ApiTypes.REPORT_API);
        return api.getIncomeAndSpending(user.getToken(), user.getTeacher_id(), year, month);
    }

    public void showIncomeAndSpending(IncomeAndSpending incomeAndSpending) {
        // Views are only appended here; loadReport clears groupHolder before each load, so results
        // from earlier periods do not pile up.
        for (IncomeAndSpending.Group incomeGroup : incomeAndSpending.getIncome()) {
            IncomeSpendingGroupView groupView = new IncomeSpendingGroupView(fragment.getActivity());
            groupView.setTitle(incomeGroup.getTitle());
            // Totals are formatted by the current user's formatAmount.
            groupView.setTotal(App.getCurrentUser().formatAmount(incomeGroup.getTotal()));
            groupView.setSections(incomeGroup.getItems());
            fragment.groupHolder.addView(groupView);
        }

        // Spending groups go below all the income groups, in the order the server returns them.
        for (IncomeAndSpending.Group incomeGroup : incomeAndSpending.getExpense()) {
            IncomeSpendingGroupView groupView = new IncomeSpendingGroupView(fragment.getActivity());
            groupView.setTitle(incomeGroup.getTitle());
            groupView.setTotal(App.getCurrentUser().formatAmount(incomeGroup.getTotal()));
            groupView.setSections(incomeGroup.getItems());
            fragment.groupHolder.addView(groupView);
        }

        fragment.grandTotal.setText(App.getCurrentUser().formatAmount(incomeAndSpending.getGrand_total()));
    }
}
