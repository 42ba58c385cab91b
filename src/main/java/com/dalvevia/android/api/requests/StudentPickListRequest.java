/*
 * Asks for a teacher's students as a pick list, with the teacher id kept as a string.
 */
package com.dalvevia.android.api.requests;

public class StudentPickListRequest extends Request {
    public String teacher_id;
    public String token;

    public StudentPickListRequest(String teacher_id, String api_key, String token){
        super(api_key);
        this.token = token;
        this.teacher_id = teacher_id;
    }
}
