/*
 * Expense record exchanged with the server and passed between components as a Parcelable through
 * CREATOR. Every field is boxed and may be null. expense_id has only a getter and is never set in
 * this class, while teacher_id has only a setter and is never read here.
 */
package com.dalvevia.android.entities;

import java.util.Date;

public class Expense extends ParcelableEntity {
    private Integer expense_id;
    private Integer teacher_id;
    private Date expense_date;
    private Float expense_amount;
    private String expense_title;
    private String expense_details;
    private String expense_category;
    private Float tax_amount;

    /**
     * Android finds a Parcelable's creator through this exact field name, so it must stay CREATOR.
     */
    public static final Creator<Expense> CREATOR = creator(Expense.class);

    public Integer getExpense_id() {
        return expense_id;
    }

    public void setTeacher_id(Integer teacher_id) {
        this.teacher_id = teacher_id;
    }

    public Date getExpense_date() {
        return expense_date;
    }

    public void setExpense_date(Date expense_date) {
        this.expense_date = expense_date;
    }

    public Float getExpense_amount() {
        return expense_amount;
    }

    public void setExpense_amount(Float expense_amount) {
        this.expense_amount = expense_amount;
    }

    public String getExpense_title() {
        return expense_title;
    }

    public void setExpense_title(String expense_title) {
        this.expense_title = expense_title;
    }

    public String getExpense_details() {
        return expense_details;
    }

    public void setExpense_details(String expense_details) {
        this.expense_details = expense_details;
    }

    public String getExpense_category() {
        return expense_category;
    }

    public void setExpense_category(String expense_category) {
        this.expense_category = expense_category;
    }

    public Float getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(Float tax_amount) {
        this.tax_amount = tax_amount;
    }
}
