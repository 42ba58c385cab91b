package com.dalvevia.android.api.requests;

/**
 * Event list request
 */
public class EventListRequest extends Request {

    public String token;
    public String permission;
    public String type;
    public Integer teacher_id;
    public Integer student_id;
    public Integer flp_id;
    public String start_date;
    public String end_date;
    public String order;
    public int offset;
    public int limit;

    /**
     * type is sent by enum name, for example upcoming → "upcoming". A null type throws. offset and
     * limit stay 0 unless the builder sets them.
     */
    EventListRequest(String apiKey, String token, String permission, EventListRequest$Type type) {
        super(apiKey);
        this.token = token;
        this.permission = permission;
        this.type = type.toString();
    }
}
