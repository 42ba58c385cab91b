/*
 * Handles taps on expense rows. A row's confirm-delete view starts a server delete, its undo view
 * cancels the pending swipe, and any other tap opens that expense in the editor.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.view.View;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Expense;

class ExpenseItemClickListener implements com.swipe.dismiss.OnItemClickListener {
    final ExpensesReportFragment fragment;
    final com.swipe.dismiss.RecyclerScrollListener touchListener;

    public ExpenseItemClickListener(ExpensesReportFragment fragment, com.swipe.dismiss.RecyclerScrollListener touchListener) {
        this.fragment = fragment;
        this.touchListener = touchListener;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.delete_confirm) {
            // The position indexes fragment.expenses, the same list that backs the adapter.
            int expenseId = fragment.expenses.get(position).getExpense_id();
            new ProgressDialogTask(fragment.getActivity(), new DeleteExpenseCallback(this, expenseId, position)).execute();

        } else if (view.getId() == R.id.delete_undo) {
            // Restores the swiped row without contacting the server.
            touchListener.undoPendingDismiss();
        } else {
            Expense expense = fragment.expenses.get(position);
            fragment.openExpenseEditor(expense);
        }
    }
}
