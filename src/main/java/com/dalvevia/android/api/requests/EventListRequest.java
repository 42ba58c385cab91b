/*
 * Describes one page of an event list. The Builder's constructor fixes the token, permission and
 * type, and its setters add optional filters, order and paging. Dates go through
 * Request.getDateFormatted, and build() returns the same object the setters filled.
 */
package com.dalvevia.android.api.requests;

import java.util.Date;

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
    /**
     * offset and limit are primitives, so both go out as 0 unless set.
     */
    public int offset;
    public int limit;

    EventListRequest(String apiKey, String token, String permission, Type type) {
        super(apiKey);
        this.token = token;
        this.permission = permission;
        // type must be non-null; the constant's name, such as upcoming, is the value sent.
        this.type = type.toString();
    }

    @Deprecated
    public enum Type {
        history, upcoming, unreconciled
    }

    public static class Builder {

        final EventListRequest eventListRequest;

        public Builder(String apiKey, String token, String permission, Type type) {
            eventListRequest = new EventListRequest(apiKey, token, permission, type);
        }

        public EventListRequest build() {
            return eventListRequest;
        }

        /**
         * The Integer filters stay null until set, and passing null resets them.
         */
        public Builder setFlp_id(Integer flp_id) {
            eventListRequest.flp_id = flp_id;
            return this;
        }

        public Builder setStudent_id(Integer student_id) {
            eventListRequest.student_id = student_id;
            return this;
        }

        public Builder setTeacher_id(Integer teacher_id) {
            eventListRequest.teacher_id = teacher_id;
            return this;
        }

        public Builder setStart_date(Date start_date) {
            eventListRequest.start_date = Request.getDateFormatted(start_date);
            return this;
        }

        public Builder setEnd_date(Date end_date) {
            eventListRequest.end_date = Request.getDateFormatted(end_date);
            return this;
        }

        /**
         * Stores the text of the Request.Order constant; a null order throws NullPointerException.
         */
        public Builder setOrder(Request.Order order) {
            eventListRequest.order = order.toString();
            return this;
        }

        public Builder setOffset(int offset) {
            eventListRequest.offset = offset;
            return this;
        }

        public Builder setLimit(int limit) {
            eventListRequest.limit = limit;
            return this;
        }
    }
}
