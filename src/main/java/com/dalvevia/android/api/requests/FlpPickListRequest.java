/*
 * Holds a token and a teacher id for an flp pick list request. Here the teacher id is a String,
 * not a number.
 */
package com.dalvevia.android.api.requests;

public class FlpPickListRequest extends Request {
    public String token;
    public String teacher_id;

    public FlpPickListRequest(String teacher_id, String request, String token){
        super(request);
        this.token = token;
        this.teacher_id = teacher_id;
    }
}
