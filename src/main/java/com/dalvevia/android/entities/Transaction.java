/*
 * Holds one family's money totals: a link id, a name pair, and payments, charges and balance as
 * floats. Only the id and the names have setters. As a ParcelableEntity it can be passed in a
 * Parcel.
 */
package com.dalvevia.android.entities;

/**
 * The billing balance of one family.
 */
public class Transaction extends ParcelableEntity {
    private Integer flp_id;
    private String first;
    private String last;
    /**
     * Primitive floats, so a total that was never set reads as 0 rather than null.
     */
    private float payments;
    private float charges;
    private float balance;

    public static final Creator<Transaction> CREATOR = creator(Transaction.class);

    public Integer getFlp_id() {
        return flp_id;
    }

    public void setFlp_id(Integer flp_id) {
        this.flp_id = flp_id;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public float getPayments() {
        return payments;
    }

    public float getCharges() {
        return charges;
    }

    public float getBalance() {
        return balance;
    }

    /**
     * Last name first, like InvoiceFlp: the sectioned list heads each letter of it.
     */
    @Override
    public String toString() {
        // With last "Carr" and first "Bob" this gives "Carr Bob", and a null part prints as
        // "null".
        return last + " " + first;
    }
}
