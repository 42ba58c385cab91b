/*
 * Builds an invoice list request. The teacher, token and permission are fixed at construction, and
 * a nested Builder adds optional flp, student, start date and order filters before build() returns
 * the object.
 */
package com.dalvevia.android.api.requests;

import java.util.Date;

public class InvoiceListRequest extends Request {
    public String token;
    public Integer teacher_id;
    public Integer flp_id;
    public Integer student_id;
    public String start_date;
    public String order;
    public String permission;

    private InvoiceListRequest(){
        super(null);
    }

    /**
     * The int teacher_id is boxed into the Integer field, so it is never null after this
     * constructor.
     */
    InvoiceListRequest(String request, String token, int teacher_id, String permission) {
        super(request);
        this.token = token;
        this.permission = permission;
        this.teacher_id = teacher_id;
    }

    public static class Builder {
        /**
         * Every setter mutates this one instance, and any filter never set stays null.
         */
        final InvoiceListRequest eventListRequest;

        public Builder(String request, String token, int teacher_id, String permission){
            eventListRequest = new InvoiceListRequest(request, token, teacher_id, permission);
        }

        public InvoiceListRequest build() {
            return eventListRequest;
        }

        public Builder setFlp_id(int flp_id) {
            eventListRequest.flp_id = flp_id;
            return this;
        }

        public Builder setStudent_id(int student_id) {
            eventListRequest.student_id = student_id;
            return this;
        }

        /**
         * The start date is formatted with Request.getDateFormatted when set, and a later call
         * replaces it.
         */
        public Builder setStart_date(Date start_date) {
            eventListRequest.start_date = Request.getDateFormatted(start_date);
            return this;
        }

        public Builder setOrder(String order) {
            eventListRequest.order = order;
            return this;
        }
    }
}
