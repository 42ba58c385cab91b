/*
 * Lists students filtered by teacher and status; both are stored as given and may be null, and are
 * sent with the session token.
 */
package com.dalvevia.android.api.requests;

public class StudentListRequest extends Request {
    public String status;
    public Integer teacher_id;
    public String token;

    public StudentListRequest(Integer teacherId, String status, String api_key, String token){
        super(api_key);
        this.token = token;
        this.teacher_id = teacherId;
        this.status = status;
    }
}
