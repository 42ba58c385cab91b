/*
 * Holds a token, a teacher id and a status string for an flp list request. The teacher id is boxed
 * and may be null.
 */
package com.dalvevia.android.api.requests;

public class FlpListRequest extends Request {
    public String token;
    public Integer teacher_id;
    public String status;

    public FlpListRequest(Integer teacher_id, String status, String request, String token){
        super(request);
        this.token = token;
        this.teacher_id = teacher_id;
        this.status = status;
    }
}
