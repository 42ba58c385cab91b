/*
 * Holds a recorded payment. It can be built from a ledger Bill, parceled between Android
 * components, and labelled through the PAYMENT_TYPES enum. The Parcel constructor and
 * writeToParcel must keep the same field order. The nullable ids are written with writeValue so
 * null survives. A missing deposit date travels as 0.
 */
package com.dalvevia.android.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Payment extends BaseEntity implements Parcelable {

    /**
     * Each constant pairs a lowercase tag, its name, with a display label. toString gives the
     * label, so creditcard shows as "Credit Card".
     */
    public enum PAYMENT_TYPES {
        check("Check"), cash("Cash"), paypal("Paypal"), creditcard("Credit Card"), banktransfer("Bank Transfer"), other("Other");

        private final String label;

        private PAYMENT_TYPES(String label) {
            this.label = label;
        }

        /**
         * Enum.toString returns the constant name, so this gives the tag "creditcard" and not the
         * label.
         */
        public String getTag() {
            return super.toString();
        }

        @Override
        public String toString() {
            return label;
        }

    }

    /**
     * Filled once by ordinal, so each index matches the enum order: [0] is "Check" and [3] is
     * "Credit Card". Adding or reordering constants changes these positions.
     */
    public static String[] PAYMENT_TYPE_CAPTIONS;
    static {
        PAYMENT_TYPE_CAPTIONS = new String [PAYMENT_TYPES.values().length];
        for (PAYMENT_TYPES payment_type: PAYMENT_TYPES.values()) {
            PAYMENT_TYPE_CAPTIONS[payment_type.ordinal()] = payment_type.toString();
        }
    }

    private Integer id;
    private Integer payment_id;
    private Date payment_date;
    private Date deposited;
    private Float payment_amount;
    private String payment_type;
    private String payment_info;
    private Integer invoice_id;
    private String payment_category;
    private Integer flp_id;
    private String first;
    private String last;
    /**
     * Stored in the parcel as a single byte, 1 or 0.
     */
    private boolean email_receipt;

    public boolean isEmail_receipt() {
        return email_receipt;
    }

    public void setEmail_receipt(boolean email_receipt) {
        this.email_receipt = email_receipt;
    }

    /**
     * Copies the payment-side fields of a ledger row. The row's payment_id becomes this payment's
     * id, and its payments value becomes the amount. The date strings go through getDate, so an
     * empty or unparsable string yields null. The deposit date is set only when the row has one.
     */
    public static Payment fromBill(Bill bill) {
        Payment payment = new Payment();
        payment.setId(bill.getPayment_id());
        payment.setFirst(bill.getFirst());
        payment.setLast(bill.getLast());
        payment.setFlp_id(bill.getFlp_id());
        payment.setPayment_category(bill.getPayment_category());
        payment.setPayment_info(bill.getPayment_info());
        payment.setInvoice_id(bill.getInvoice_id());
        payment.setPayment_amount(bill.getPayments());
        payment.setPayment_type(bill.getPayment_type());
        if (bill.getDeposited() != null) {
            payment.setDeposited(getDate(bill.getDeposited()));
        }
        payment.setPayment_date(getDate(bill.getDate()));
        return payment;
    }

    public Payment() {
    }

    public Payment(Parcel in) {
        // Reads in exactly the order writeToParcel writes. flp_id and invoice_id use readValue so
        // a null written with writeValue comes back null.
        id = in.readInt();
        payment_date = new Date(in.readLong());
        payment_amount = in.readFloat();
        payment_category = in.readString();
        flp_id = (Integer) in.readValue(Integer.class.getClassLoader());
        first = in.readString();
        last = in.readString();
        payment_type = in.readString();
        payment_info = in.readString();
        // Any positive byte counts as true, and writeToParcel only ever writes 1 or 0.
        email_receipt = in.readByte() > 0;
        // 0 marks a missing deposit date
        long depositedMillis = in.readLong();
        if (depositedMillis != 0L) {
            deposited = new Date(depositedMillis);
        } else {
            deposited = null;
        }
        invoice_id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id, payment_date and payment_amount must be non-null here. writeInt and writeFloat unbox
        // them, and getTime dereferences the date.
        dest.writeInt(id);
        dest.writeLong(payment_date.getTime());
        dest.writeFloat(payment_amount);
        dest.writeString(payment_category);
        dest.writeValue(flp_id);
        dest.writeString(first);
        dest.writeString(last);
        dest.writeString(payment_type);
        dest.writeString(payment_info);
        dest.writeByte((byte) (email_receipt ? 1 : 0));
        if (deposited != null) {
            dest.writeLong(deposited.getTime());
        } else {
            // The 0 sentinel stands for no deposit, so a deposit date at epoch millisecond 0 would
            // also read back as null.
            dest.writeLong(0L);
        }
        dest.writeValue(invoice_id);
    }

    /**
     * Lets Android rebuild Payment objects and arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public Integer getId() {
        // Falls back to the payment_id field when id is null, so either source can supply the
        // identifier.
        return (id==null) ? payment_id : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(Date payment_date) {
        this.payment_date = payment_date;
    }

    public Date getDeposited() {
        return deposited;
    }

    public void setDeposited(Date deposited) {
        this.deposited = deposited;
    }

    public Float getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(Float payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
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

}
