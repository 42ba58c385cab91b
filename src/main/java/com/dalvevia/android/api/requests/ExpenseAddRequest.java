/*
 * Copies an Expense's id, date, amounts, title, details and category into flat fields when
 * constructed, formatting the date through Request.getDateFormatted. teacher_id comes from the
 * caller rather than from the Expense. Later changes to the Expense are not reflected.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.Expense;

public class ExpenseAddRequest extends Request {

    public String token;
    public Integer expense_id;
    public Integer teacher_id;
    public String expense_date;
    public float expense_amount;
    public String expense_title;
    public String expense_details;
    public String expense_category;
    public float tax_amount;

    public ExpenseAddRequest(Expense expense, Integer teacher_id, String apiKey, String token) {
        super(apiKey);
        this.token = token;
        this.expense_id = expense.getExpense_id();
        this.teacher_id = teacher_id;
        this.expense_date = Request.getDateFormatted(expense.getExpense_date());
        this.expense_amount = expense.getExpense_amount();
        this.expense_title = expense.getExpense_title();
        this.expense_details = expense.getExpense_details();
        this.expense_category = expense.getExpense_category();
        this.tax_amount = expense.getTax_amount();
    }
}
