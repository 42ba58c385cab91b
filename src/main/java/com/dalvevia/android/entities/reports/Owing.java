/*
 * Holds one row of an amounts-owed report as read by Gson, with every amount kept as a string.
 * Rows sort by last name and then by first name, and print as "first last". getTotalAsNumber turns
 * the total into a double for arithmetic.
 */
package com.dalvevia.android.entities.reports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Owing implements Comparable<Owing> {


    @Expose
    @SerializedName("flp_id")
    public String flpId;
    @Expose
    @SerializedName("last")
    public String last;
    @Expose
    @SerializedName("first")
    public String first;
    @Expose
    @SerializedName("amount_due")
    public String amountDue;
    @Expose
    @SerializedName("date_last_sent")
    public Object dateLastSent;
    @Expose
    @SerializedName("last_payment_amount")
    public String lastPaymentAmount;
    @Expose
    @SerializedName("last_payment_date")
    public String lastPaymentDate;
    @Expose
    @SerializedName("total")
    public String total;

    public String getFlpId() {
        return flpId;
    }

    public String getLast() {
        return last;
    }

    public String getFirst() {
        return first;
    }

    public String getAmountDue() {
        return amountDue;
    }

    public Object getDateLastSent() {
        return dateLastSent;
    }

    public String getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public String getTotal() {
        return total;
    }

    @Override
    public int compareTo(Owing other) {
        // String.compareTo is case-sensitive, so "Zed" sorts before "adams". A null name on either
        // side throws NullPointerException.
        int compare = this.getLast().compareTo(other.getLast());
        // The first name only breaks ties between equal last names.
        if (compare == 0)
            compare = this.getFirst().compareTo(other.getFirst());

        return compare;
    }

    @Override
    public String toString() {
        return first + " " + last;
    }

    public double getTotalAsNumber() {
        // Starting at 0 means a total that fails to parse counts as 0.0: "12.50" gives 12.5, while
        // "n/a" gives 0.0 and logs a warning.
        double value = 0;
        try {
            value = Double.parseDouble(total);
        } catch (NumberFormatException e) {
            timber.log.Timber.w(e.getMessage());
        }
        return value;
    }
}
