/*
 * Holds one expense category name.
 */
package com.dalvevia.android.entities;

public class ExpenseCategory extends BaseEntity {

    private String expense_category;

    public String getExpense_category() {
        return expense_category;
    }

    public void setExpense_category(String expense_category) {
        this.expense_category = expense_category;
    }

    /**
     * Returns the name itself, or null if it was never set, so lists that render objects through
     * toString show the bare name.
     */
    @Override
    public String toString() {
        return getExpense_category();
    }
}
