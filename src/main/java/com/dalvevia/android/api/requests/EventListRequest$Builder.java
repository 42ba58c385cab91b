package com.dalvevia.android.api.requests;

import java.util.Date;

/**
 * Each setter returns this builder. build() returns the same instance every time, so later setter
 * calls change requests already built.
 */
public class EventListRequest$Builder {

        final EventListRequest eventListRequest;

        public EventListRequest$Builder(String apiKey, String token, String permission, EventListRequest$Type type) {
            eventListRequest = new EventListRequest(apiKey, token, permission, type);
        }

        public EventListRequest build() {
            return eventListRequest;
        }

        public EventListRequest$Builder setFlp_id(Integer flp_id) {
            eventListRequest.flp_id = flp_id;
            return this;
        }

        public EventListRequest$Builder setStudent_id(Integer student_id) {
            eventListRequest.student_id = student_id;
            return this;
        }

        public EventListRequest$Builder setTeacher_id(Integer teacher_id) {
            eventListRequest.teacher_id = teacher_id;
            return this;
        }

        /**
         * Both date setters go through Request.getDateFormatted.
         */
        public EventListRequest$Builder setStart_date(Date start_date) {
            eventListRequest.start_date = Request.getDateFormatted(start_date);
            return this;
        }

        public EventListRequest$Builder setEnd_date(Date end_date) {
            eventListRequest.end_date = Request.getDateFormatted(end_date);
            return this;
        }

        /**
         * A null order throws. The enum's name is sent.
         */
        public EventListRequest$Builder setOrder(Request$Order order) {
            eventListRequest.order = order.toString();
            return this;
        }

        public EventListRequest$Builder setOffset(int offset) {
            eventListRequest.offset = offset;
            return this;
        }

        public EventListRequest$Builder setLimit(int limit) {
            eventListRequest.limit = limit;
            return this;
        }
    }
