/*
 * Holds one invoice as a read-only record with a billing name pair, a second name pair that
 * toString joins, an address, four dates, a total and its lines as InvoiceItem entries. Only the
 * id has a setter.
 */
package com.dalvevia.android.entities;

import java.util.Date;

public class Invoice extends BaseEntity {

    /**
     * One line of the invoice.
     */
    public static class InvoiceItem {
        private String title;
        /**
         * A float, like total below, so amounts carry float rounding.
         */
        private float amount;

        public String getTitle() {
            return title;
        }

        public float getAmount() {
            return amount;
        }
    }

    private int id;
    private String invoice_number;
    private String first;
    private String last;
    private String flp_first;
    private String flp_last;
    private String address;
    private String city;
    private String country;
    private Date start_date;
    private Date end_date;
    private Date due_date;
    private Date last_sent;
    private float total;
    /**
     * The getter returns this array itself rather than a copy, so changes a caller makes to its
     * elements show up in the invoice.
     */
    private InvoiceItem[] items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvoice_number() {
        return invoice_number;
    }

    public String getFirst() {
        return first;
    }

    public String getLast() {
        return last;
    }

    public String getFlp_first() {
        return flp_first;
    }

    public String getFlp_last() {
        return flp_last;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public Date getStart_date() {
        return start_date;
    }

    public Date getEnd_date() {
        return end_date;
    }

    public Date getDue_date() {
        return due_date;
    }

    public Date getLast_sent() {
        return last_sent;
    }

    public float getTotal() {
        return total;
    }

    public InvoiceItem[] getItems() {
        return items;
    }

    /**
     * Last name first, like InvoiceFlp: the sectioned list heads each letter of it.
     */
    @Override
    public String toString() {
        // String concatenation turns a null part into the text "null": flp_last "Bell" with
        // flp_first "Ann" gives "Bell Ann", but a missing flp_first gives "Bell null".
        return flp_last + " " + flp_first;
    }
}
