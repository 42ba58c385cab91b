/*
 * Swipe-dismiss policy for the expenses list: every row may be swiped, and the dismiss callback
 * takes no action itself, so rows leave the list only in DeleteExpenseCallback after a confirmed
 * delete.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

class ExpenseSwipeHandler implements com.swipe.dismiss.DismissCallbacks<com.swipe.dismiss.adapter.RecyclerViewAdapter> {
    private final ExpensesReportFragment fragment;

    public ExpenseSwipeHandler(ExpensesReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canDismiss(int position) {
        return true;
    }

    @Override
    public void onDismiss(com.swipe.dismiss.adapter.RecyclerViewAdapter viewHolder, int position) {
    }
}
