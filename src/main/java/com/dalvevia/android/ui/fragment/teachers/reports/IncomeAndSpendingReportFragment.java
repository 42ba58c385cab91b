/*
 * Income and spending report screen. On each period change it sets the heading and calls
 * loadReport with a year and month, a year alone, or neither, and IncomeAndSpendingLoadCallback
 * then fills groupHolder and grandTotal. This screen has no add action and adds no menu entries.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.ui.activity.base.BaseActivity;
import com.dalvevia.android.ui.fragment.base.ReportTabFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IncomeAndSpendingReportFragment extends ReportTabFragment {
    ViewGroup groupHolder;

    private TextView title;
    TextView grandTotal;

    @Override
    public Integer getTitleResId() {
        return R.string.income;
    }

    @Override
    protected void onPeriodChanged(String tab, Date selectedDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);

        // Tab names are compared literally: "By Year" and "By Month" choose a period, and any
        // other tab is treated as all time.
        if ("By Year".equals(tab)) {
            title.setText(cal.get(Calendar.YEAR) + " " +
                    getString(R.string.reports_income_spending_income_spending));
            loadReport(cal.get(Calendar.YEAR), null);
        } else if ("By Month".equals(tab)) {
            title.setText(new SimpleDateFormat("MMMM, yyyy").format(selectedDate) + " " +
                    getString(R.string.reports_income_spending_income_spending));
            // The zero-based Calendar month plus one, so a date in January is sent as 1.
            loadReport(cal.get(Calendar.YEAR), (Integer) cal.get(Calendar.MONTH) + 1);
        } else {
            title.setText(getString(R.string.reports_income_spending_all_time) + " " +
                    getString(R.string.reports_income_spending_income_spending));
            // Both nulls ask the server for all-time totals.
            loadReport((Integer) null, (Integer) null);
        }
    }

    @Override
    protected View createContent(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income_and_spending_report, null);
        title = (TextView) view.findViewById(R.id.title);
        grandTotal = (TextView) view.findViewById(R.id.grand_total);

        groupHolder = (ViewGroup) view.findViewById(R.id.group_holder);

        return view;
    }

    @Override
    protected void onAddClicked() {

    }

    /**
     * Adds no menu entries for this report.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    private ProgressDialogTask loadTask;

    void loadReport(Integer year, Integer month) {
        // Same rule as the expenses report: any earlier load is asked to cancel first.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }

        // Cleared before the request so the callback can append groups without duplicating the
        // previous period's groups.
        groupHolder.removeAllViews();
        // getActivity is cast to BaseActivity, so this fragment must be hosted by one.
        loadTask = new ProgressDialogTask((BaseActivity) getActivity(),
                new IncomeAndSpendingLoadCallback(this, year, month));
        loadTask.execute();
    }

}
