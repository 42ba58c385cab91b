/*
 * Holds one ledger row from the server that can carry a charge, a payment or both, along with
 * running totals. Payment.fromBill copies the payment-related fields into a Payment and parses the
 * date strings. The snake_case names match Jackson's default property naming through these getters
 * and setters.
 */
package com.dalvevia.android.entities;

public class Bill extends BaseEntity {
    /**
     * Kept as a "yyyy-MM-dd" string; Payment.fromBill turns it into the payment date with getDate,
     * and an empty value becomes null there.
     */
    private String date;
    private String type;
    private String first;
    private String last;
    private float charges;
    /**
     * Becomes the payment amount in Payment.fromBill, boxed from this float.
     */
    private float payments;
    /**
     * This row's own id. Payment.fromBill uses payment_id, not this field, as the payment's id.
     */
    private Integer id;
    private float total_charges;
    private float total_payments;
    private Integer payment_id;
    /**
     * A primitive int, so it reads 0 when the JSON omits it, while the Integer ids stay null.
     */
    private int flp_id;
    private String payment_info;
    private Integer invoice_id;
    private String payment_category;
    /**
     * Date string of the deposit. Payment.fromBill parses it only when it is non-null.
     */
    private String deposited;
    private String payment_type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public float getCharges() {
        return charges;
    }

    public void setCharges(float charges) {
        this.charges = charges;
    }

    public float getPayments() {
        return payments;
    }

    public void setPayments(float payments) {
        this.payments = payments;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public float getTotal_charges() {
        return total_charges;
    }

    public void setTotal_charges(float total_charges) {
        this.total_charges = total_charges;
    }

    public float getTotal_payments() {
        return total_payments;
    }

    public void setTotal_payments(float total_payments) {
        this.total_payments = total_payments;
    }

    public Integer getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(Integer payment_id) {
        this.payment_id = payment_id;
    }

    public int getFlp_id() {
        return flp_id;
    }

    public void setFlp_id(int flp_id) {
        this.flp_id = flp_id;
    }

    public String getPayment_info() {
        return payment_info;
    }

    public void setPayment_info(String payment_info) {
        this.payment_info = payment_info;
    }

    public Integer getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(Integer invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getPayment_category() {
        return payment_category;
    }

    public void setPayment_category(String payment_category) {
        this.payment_category = payment_category;
    }

    public String getDeposited() {
        return deposited;
    }

    public void setDeposited(String deposited) {
        this.deposited = deposited;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }
}
