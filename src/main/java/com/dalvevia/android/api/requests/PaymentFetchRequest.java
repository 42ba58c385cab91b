/*
 * Holds a token, a teacher id and a payment id in final fields for a payment fetch request.
 */
package com.dalvevia.android.api.requests;

public class PaymentFetchRequest extends Request {
    public final String token;
    public final Integer teacher_id;
    public final int id;

    public PaymentFetchRequest(String request, String token, Integer teacher_id, int id){
        super(request);
        this.token = token;
        this.teacher_id = teacher_id;
        this.id = id;
    }
}
