/*
 * Copies an existing Payment, including its id, together with a teacher id into a payment edit
 * request. Both the payment date and the deposit date go through getDateFormatted.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.Payment;

public class PaymentEditRequest extends Request {
    public String token;
    public Integer id;
    public Integer teacher_id;
    public String payment_date;
    public Float payment_amount;
    public String payment_type;
    public String payment_category;
    public String payment_info;
    public String deposited;
    public String category;

    /**
     * payment must be non-null. session_cookie is stored as token, and teacherId comes from the
     * caller rather than from the payment.
     */
    public PaymentEditRequest(String session_cookie, String request, Integer teacherId,
                             Payment payment){
        super(request);
        this.token = session_cookie;
        this.id = payment.getId();
        this.teacher_id = teacherId;
        this.payment_date = getDateFormatted(payment.getPayment_date());
        this.payment_amount = payment.getPayment_amount();
        this.payment_type = payment.getPayment_type();
        this.payment_category = payment.getPayment_category();
        this.payment_info = payment.getPayment_info();
        this.deposited = getDateFormatted(payment.getDeposited());
    }
}
