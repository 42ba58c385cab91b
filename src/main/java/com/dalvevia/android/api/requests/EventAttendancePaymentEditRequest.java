package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.Payment;

/**
 * Event attendance edit which may also carry:
 * <p>
 * - payment made (selected payment plan items)
 * - cash credit (selected 'student_ids' with $amount)
 * - make up credit (selected 'student_ids')
 */
public class EventAttendancePaymentEditRequest extends Request {

    /**
     * email_notes below is sent as 1 or 0, unlike the plain attendance edit.
     */
    public String token;
    public int id; //event id
    public int teacher_id;
    public String event_status;
    public String long_desc;
    public String private_details;
    public int email_notes;

    //Optional fields

    public Payment[] payments;
    /**
     * Set to 1 by the builder whenever payments are added. Each payment is sent as
     * payments[i][field].
     */
    public int do_payment;
    /**
     * Shared by the cash and make-up credits. The builder allows only one of the two.
     */
    public long[] student_ids;

    public float credit_amount;
    public String credit_description;
    public String credit_notes;
    public int cash_credit;
    public String credit_date;
    public int make_up_credit;
    public String makeup_notes;
    /**
     * Written both by setDateTime and by addMakeUpCredit (as the make-up expiry), so whichever is
     * called last wins.
     */
    public String date;
    public String time;
    public Float cost;
    public String title;

    EventAttendancePaymentEditRequest(String token, String apiKey, int id, int teacher_id,
               String event_status, String long_desc, String private_details, boolean emailNotes) {
        super(apiKey);
        this.token = token;
        this.id = id;
        this.teacher_id = teacher_id;
        this.event_status = event_status;
        this.long_desc = long_desc;
        this.private_details = private_details;
        this.email_notes = emailNotes ? 1 : 0;
    }
}
