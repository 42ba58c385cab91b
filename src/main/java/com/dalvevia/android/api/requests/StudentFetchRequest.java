/*
 * Asks for one student by id; the int is stored as its decimal string, so 42 becomes "42".
 */
package com.dalvevia.android.api.requests;

public class StudentFetchRequest extends Request {
    public String token;
    public String id;

    public StudentFetchRequest(int studentId, String token, String api_key){
        super(api_key);
        this.id = String.valueOf(studentId);
        this.token = token;
    }
}
