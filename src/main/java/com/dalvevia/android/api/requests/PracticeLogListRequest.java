/*
 * Holds the filters of a practice log list query and fills them through the nested Builder. The
 * constructor is package-private, so callers outside the package start from Builder, set at least
 * one owner id and an optional order, then call build. build hands back the same instance it has
 * been filling, after rejecting a request that names none of the three ids.
 */
package com.dalvevia.android.api.requests;

public class PracticeLogListRequest extends Request{
    public String start_date;
    // at least one of student_id, teacher_id or flp_id must be set
    public Integer student_id;
    public Integer teacher_id;
    public Integer flp_id;
    public String token;
    public String order;
    /**
     * Set only by setTeacher_id, together with teacher_id; otherwise it stays null.
     */
    int student_ids[];

    PracticeLogListRequest(String apiKey, String token, String start_date){
        super(apiKey);
        this.token = token;
        this.start_date = start_date;
    }

    public static class Builder{
        final PracticeLogListRequest practiceLogListRequest;

        public Builder(String apiKey, String token, String start_date){
            practiceLogListRequest = new PracticeLogListRequest(apiKey, token, start_date);
        }

        public PracticeLogListRequest build(){
            // The check runs only at build time, so the setters can be called in any order; any
            // single non-null id passes, even teacher_id with a null student array.
            if( practiceLogListRequest.flp_id == null &&
                practiceLogListRequest.teacher_id == null &&
                practiceLogListRequest.student_id == null )
            throw new IllegalArgumentException("Must pass either teacher_id, student_id or flp_id");

            return practiceLogListRequest;
        }

        public Builder setFlp_id(Integer flp_id){
            practiceLogListRequest.flp_id = flp_id;
            return this;
        }

        public Builder setTeacher_id(Integer teacher_id, int student_ids[]){
            practiceLogListRequest.student_ids = student_ids;
            practiceLogListRequest.teacher_id = teacher_id;
            return this;
        }

        public Builder setStudent_id(Integer student_id){
            practiceLogListRequest.student_id = student_id;
            return this;
        }

        public Builder setOrder(Request.Order order){
            // Stores the enum constant's name, so Order.DESC is sent as the string DESC.
            practiceLogListRequest.order = order.toString();
            return this;
        }
    }
}
