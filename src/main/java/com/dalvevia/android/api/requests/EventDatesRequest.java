/*
 * Carries a teacher id and a date range, with both dates formatted through
 * Request.getDateFormatted. The constructor does not set permission, so it stays null unless
 * assigned.
 */
package com.dalvevia.android.api.requests;

import java.util.Date;

public class EventDatesRequest extends Request {

    public String token;

    public String permission;
    public int teacher_id;
    public String start_date;
    public String end_date;

    public EventDatesRequest(String apiKey, String token, int teacher_id, Date startDate, Date endDate) {
        super(apiKey);
        this.token = token;
        this.teacher_id = teacher_id;
        this.start_date = Request.getDateFormatted(startDate);
        this.end_date = Request.getDateFormatted(endDate);
    }
}
