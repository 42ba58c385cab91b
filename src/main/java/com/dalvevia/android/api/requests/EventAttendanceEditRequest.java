/*
 * Carries a new status, a description, private details and an email flag for one event id.
 * email_notes stays a boolean, so the converter sends it as true or false, whereas
 * EventAttendancePaymentEditRequest sends 1 or 0.
 */
package com.dalvevia.android.api.requests;

public class EventAttendanceEditRequest extends Request {

    public String token;
    public int id;
    public String event_status;
    public String long_desc;
    public String private_details;
    public boolean email_notes;

    public EventAttendanceEditRequest(String token, String apiKey, int id, String event_status,
                                      String long_desc, String private_details, boolean email_notes) {
        super(apiKey);
        this.token = token;
        this.id = id;
        this.event_status = event_status;
        this.long_desc = long_desc;
        this.private_details = private_details;
        this.email_notes = email_notes;
    }
}
