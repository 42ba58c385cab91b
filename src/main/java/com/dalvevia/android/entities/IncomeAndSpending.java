/*
 * Holds an income and expense breakdown: lists of titled groups, each with line items, plus
 * overall totals. The totals arrive as strings with thousands separators. Their setters strip
 * commas and parse them, so "1,234.50" is stored as 1234.5. A null string throws
 * NullPointerException, and non-numeric text throws NumberFormatException.
 */
package com.dalvevia.android.entities;

import java.io.Serializable;

public class IncomeAndSpending extends BaseEntity {
    private Group[] income;
    private Group[] expense;
    private float total_income;
    private float total_expense;
    private float grand_total;

    public Group[] getIncome() {
        return income;
    }

    public void setIncome(Group[] income) {
        this.income = income;
    }

    public Group[] getExpense() {
        return expense;
    }

    public void setExpense(Group[] expense) {
        this.expense = expense;
    }

    public float getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        // Removing every comma before Float.parseFloat is needed because parseFloat rejects
        // grouping separators.
        this.total_income = Float.parseFloat(total_income.replaceAll(",", ""));
    }

    public float getTotal_expense() {
        return total_expense;
    }

    public void setTotal_expense(String total_expense) {
        this.total_expense = Float.parseFloat(total_expense.replaceAll(",", ""));
    }

    public float getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = Float.parseFloat(grand_total.replaceAll(",", ""));
    }

    /**
     * One named line item with its amount. It is Serializable so it can be passed along with its
     * Group.
     */
    public static class Section implements Serializable {
        private String section;
        private float amount;

        public Section() {
        }

        public Section(String section, float amount) {
            this.section = section;
            this.amount = amount;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }
    }

    /**
     * A titled set of sections with a total. The total is set from a comma-grouped string, like
     * the outer totals.
     */
    public static class Group implements Serializable {
        private String title;
        private float total;
        private Section[] items;

        public Group() {
        }

        /**
         * Builds a group holding exactly one section. The total is taken as given, not summed from
         * the section.
         */
        public Group(String title, float total, Section section) {
            this.title = title;
            this.total = total;
            this.items = new Section[]{section};
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Section[] getItems() {
            return items;
        }

        public void setItems(Section[] items) {
            this.items = items;
        }

        public float getTotal() {
            return total;
        }

        /**
         * Parses a string such as "2,000" into 2000.0. The constructor takes the float directly
         * instead.
         */
        public void setTotal(String total) {
            this.total = Float.parseFloat(total.replaceAll(",", ""));
        }

    }
}
