/*
 * Expense report screen with a by-year tab and a by-month tab. Each period change sets the heading
 * and starts a load through ExpensesLoadCallback, which fills expenses and adapter. Rows support
 * swipe-to-delete through the swipe library, and ExpenseItemClickListener handles confirm, undo
 * and opening the editor.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Expense;
import com.dalvevia.android.ui.activity.teachers.transactions.ExpensesNewActivity;
import com.dalvevia.android.ui.adapters.ExpensesAdapter;
import com.dalvevia.android.ui.fragment.base.ReportTabFragment;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExpensesReportFragment extends ReportTabFragment {
    /**
     * Shared with the callbacks in this package, which index it by row position.
     */
    ArrayList<Expense> expenses;

    ExpensesAdapter adapter;
    RecyclerView expensesList;
    private ProgressDialogTask loadTask;
    private TextView title;

    public ExpensesReportFragment() {
    }

    @Override
    public Integer getTitleResId() {
        return R.string.expenses;
    }

    @Override
    protected List<String> getTabNames() {
        // These labels are matched literally in onPeriodChanged.
        return Arrays.asList("By Year", "By Month");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    protected void onPeriodChanged(String tab, Date selectedDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);

        // Any tab other than "By Year" is treated as a month.
        if ("By Year".equals(tab)) {
            title.setText(cal.get(Calendar.YEAR) + " " + getString(R.string.reports_expenses_expenses));
            loadExpensesForYear(cal.get(Calendar.YEAR));
        } else {
            // The heading shows the full month name, a comma and the four-digit year.
            title.setText(new SimpleDateFormat("MMMM, yyyy").format(selectedDate) + " " +
                    getString(R.string.reports_expenses_expenses));
            // Calendar months count from zero, so a date in March gives 2 and is sent as 3.
            loadExpenses(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
        }
    }

    @Override
    protected void onAddClicked() {
        // Null opens the editor for a new expense.
        openExpenseEditor((Expense) null);
    }

    @Override
    protected View createContent(LayoutInflater inflater, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_expenses_list, null);
        title = (TextView) root.findViewById(R.id.title);
        expensesList = (RecyclerView) root.findViewById(R.id.list);


        LinearLayoutManagerWrapper llm = new LinearLayoutManagerWrapper(getActivity());
        expensesList.setLayoutManager(llm);

        // Swipe-to-dismiss handling for the expense rows
        com.swipe.dismiss.RecyclerScrollListener scrollListener = new com.swipe.dismiss.RecyclerScrollListener<com.swipe.dismiss.adapter.RecyclerViewAdapter>(
                new com.swipe.dismiss.adapter.RecyclerViewAdapter(expensesList),
                new ExpenseSwipeHandler(this)
        );
        // One listener handles touches and, through the scroll listener it creates, scroll state,
        // so both must come from the same instance.
        expensesList.setOnTouchListener(scrollListener);
        expensesList.setOnScrollListener((RecyclerView.OnScrollListener) scrollListener.createScrollListener());

        // The click listener receives the swipe listener so that confirm and undo act on its
        // pending dismiss.
        expensesList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new ExpenseItemClickListener(this, scrollListener)));

        return root;
    }

    void openExpenseEditor(Expense expense) {
        Intent intent = new Intent(getActivity(), ExpensesNewActivity.class);
        // The expense is passed only when editing; with no extra the editor starts with a blank
        // expense.
        if (expense != null) {
            intent.putExtra("EXPENSE", expense);
        }

        // Request code 200 identifies this editor launch in any returned result.
        startActivityForResult(intent, 200);
    }

    void loadExpensesForYear(int year) {
        loadExpenses(year, null);
    }

    void loadExpenses(int year, Integer month) {
        // Asks any earlier load that is not already cancelled to cancel before the new one starts,
        // so quick period changes do not keep an old request going as well.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }

        loadTask = new ProgressDialogTask(getActivity(), new ExpensesLoadCallback(this, year, month));
        loadTask.execute();
    }
}
