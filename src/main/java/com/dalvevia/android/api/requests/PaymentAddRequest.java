/*
 * Copies a Payment and a teacher id into a payment add request. Its dates become strings through
 * getDateFormatted, and its email receipt flag becomes 1 or 0.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.Payment;

public class PaymentAddRequest extends Request {
    public String token;
    public Integer teacher_id;
    public String payment_date;
    public Float payment_amount;
    public String payment_type;
    public String payment_category;
    public String payment_info;
    public Integer flp_id;
    public String category;
    public String deposited;
    public int email_receipt;

    /**
     * payment must be non-null because its getters are called. session_cookie is stored as token.
     */
    public PaymentAddRequest(String session_cookie, String request, Integer teacherId,
                             Payment payment){
        super(request);
        this.token = session_cookie;
        this.teacher_id = teacherId;
        this.payment_date = getDateFormatted(payment.getPayment_date());
        // A missing deposit date stays null instead of being passed to getDateFormatted.
        if (payment.getDeposited() != null) {
            this.deposited = getDateFormatted(payment.getDeposited());
        } else {
            this.deposited = null;
        }
        this.payment_amount = payment.getPayment_amount();
        this.payment_type = payment.getPayment_type();
        this.payment_category = payment.getPayment_category();
        this.payment_info = payment.getPayment_info();
        this.flp_id = payment.getFlp_id();
        // For example, isEmail_receipt() returning true gives email_receipt 1.
        this.email_receipt = payment.isEmail_receipt()? 1 : 0;
    }
}
