/*
 * Holds a token, a teacher id, a formatted start date and an order for a payment list request. All
 * four fields are final.
 */
package com.dalvevia.android.api.requests;

import java.util.Date;

public class PaymentListRequest extends Request {
    public final String token;
    public final Integer teacher_id;
    public final String start_date;
    private final String order;

    public PaymentListRequest(String session_cookie, String request, Integer teacherId,
                              Date start_date, Request.Order order){
        super(request);
        this.token = session_cookie;
        this.teacher_id = teacherId;
        this.start_date = getDateFormatted(start_date);
        // order must be non-null because its toString() text is kept, here in a private field.
        this.order = order.toString();
    }
}
