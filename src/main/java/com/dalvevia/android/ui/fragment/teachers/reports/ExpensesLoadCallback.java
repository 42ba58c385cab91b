/*
 * Loads the current teacher's expenses for a whole year or a single month and binds them to the
 * report list. The result replaces both the fragment's expenses list and its adapter, which the
 * click and delete handlers then index by row position.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ReportApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Expense;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.ExpensesAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class ExpensesLoadCallback implements ServerCallback<Expense[]> {
    private final ExpensesReportFragment fragment;
    final int year;
    /**
     * Null asks for the whole year; otherwise it is a month from 1 to 12, as computed in
     * onPeriodChanged.
     */
    final Integer month;
    User user;

    public ExpensesLoadCallback(ExpensesReportFragment fragment, int year, Integer month) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        user = App.getCurrentUser();
    }

    @Override
    public Expense[] execute() throws ServerException {
        return fetchExpenses();
    }

    @Override
    public void onSuccess(Expense[] result) {
        // A fresh list and adapter are created on every load instead of refreshing the old ones.
        fragment.expenses = new ArrayList<Expense>(Arrays.asList(result));
        fragment.adapter = new ExpensesAdapter(fragment.getActivity(), fragment.expenses);
        fragment.expensesList.setAdapter(fragment.adapter);
    }

    @Override
    public void onError(Exception ex) {
        ToastUtils.showShort(fragment.getActivity(), ex.getMessage());
    }

    public Expense[] fetchExpenses() throws ServerException {
        ReportApi api = MthApi.getApi(MthApi.ApiTypes.REPORT_API);
        return api.listExpenses(user.getToken(), user.getTeacher_id(), year, month);
    }
}
