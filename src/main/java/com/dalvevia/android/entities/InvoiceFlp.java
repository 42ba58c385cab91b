/*
 * Holds a read-only invoice summary for one person: name, invoice count, total and id.
 */
package com.dalvevia.android.entities;

public class InvoiceFlp extends BaseEntity {

    private String first;
    private String last;
    private int invoice_count;
    private float total;
    private int flp_id;

    public String getFirst() {
        return first;
    }

    public String getLast() {
        return last;
    }

    public int getInvoice_count() {
        return invoice_count;
    }

    public float getTotal() {
        return total;
    }

    public int getFlp_id() {
        return flp_id;
    }

    /**
     * Puts the last name first with one space, so last "B" and first "A" give "B A". Null parts
     * print as "null".
     */
    @Override
    public String toString() {
        return last + " " + first;
    }
}
