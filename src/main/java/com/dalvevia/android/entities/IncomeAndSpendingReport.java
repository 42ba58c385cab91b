/*
 * Holds a summary report: income, expenses and net as floats, lesson counts as nullable Integers,
 * and a birthday list. The money fields have two setter overloads, a String one that strips commas
 * before parsing and a numeric one that stores the value as given.
 */
package com.dalvevia.android.entities;

public class IncomeAndSpendingReport extends BaseEntity {
    private float income;
    private float expenses;
    private float net;
    private Integer scheduled;
    private Integer missed;
    private Integer cancelled;
    private Integer attended;
    private Birthday[] birthdays;

    public void setIncome(String income) {
        // Strips commas first, so "12,500.75" is stored as 12500.75. Null input throws
        // NullPointerException.
        this.income = Float.parseFloat(income.replaceAll(",", ""));
    }

    public void setExpenses(String expenses) {
        this.expenses = Float.parseFloat(expenses.replaceAll(",", ""));
    }

    public void setNet(String net) {
        this.net = Float.parseFloat(net.replaceAll(",", ""));
    }

    public float getIncome() {
        return income;
    }

    public void setIncome(float income) {
        this.income = income;
    }

    public float getExpenses() {
        return expenses;
    }

    public void setExpenses(float expenses) {
        this.expenses = expenses;
    }

    /**
     * Boxes the primitive field, so this never returns null and reads 0.0 when unset.
     */
    public Float getNet() {
        return net;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed into the primitive field.
     */
    public void setNet(Float net) {
        this.net = net;
    }

    /**
     * The lesson counts stay null when the JSON omits them.
     */
    public Integer getScheduled() {
        return scheduled;
    }

    public void setScheduled(Integer scheduled) {
        this.scheduled = scheduled;
    }

    public Integer getMissed() {
        return missed;
    }

    public void setMissed(Integer missed) {
        this.missed = missed;
    }

    public Integer getCancelled() {
        return cancelled;
    }

    public void setCancelled(Integer cancelled) {
        this.cancelled = cancelled;
    }

    public Integer getAttended() {
        return attended;
    }

    public void setAttended(Integer attended) {
        this.attended = attended;
    }

    public Birthday[] getBirthdays() {
        return birthdays;
    }
}
