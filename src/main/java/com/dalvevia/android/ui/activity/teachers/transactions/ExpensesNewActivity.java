/*
 * Supplies the expense editing fragment. It edits the expense passed under "EXPENSE" in the
 * launching intent, or opens an empty editor for a new expense.
 */
package com.dalvevia.android.ui.activity.teachers.transactions;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Expense;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.reports.ExpenseEditFragment;

public class ExpensesNewActivity extends SingleFragmentActivity<Expense> {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // Both the extras and the key are checked, so an intent carrying unrelated extras
            // still opens the empty editor. The cast relies on the parcelable stored under
            // "EXPENSE" being an Expense.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("EXPENSE")) {
                fragment = ExpenseEditFragment.newInstanceWithItem(ExpenseEditFragment.class, (Expense) getIntent().getExtras().getParcelable("EXPENSE"));
            } else {
                fragment = ExpenseEditFragment.newInstance(ExpenseEditFragment.class);
            }
        }
        return fragment;
    }
}
