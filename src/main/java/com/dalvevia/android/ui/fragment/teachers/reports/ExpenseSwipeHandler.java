package com.dalvevia.android.ui.fragment.teachers.reports;

/**
 * Returns true for every position and ignores the second callback. Deletion itself runs from
 * ExpenseItemClickListener.
 */
class ExpenseSwipeHandler implements com.b.a.h<com.b.a.a.a_2> {
    private final ExpensesReportFragment fragment;

    public ExpenseSwipeHandler(ExpensesReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(int position) {
        return true;
    }

    @Override
    public void a(com.b.a.a.a_2 viewHolder, int position) {
    }
}
