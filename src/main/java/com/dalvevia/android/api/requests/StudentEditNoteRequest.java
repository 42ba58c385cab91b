/*
 * Replaces the notes of one student, found by id, sending the new text with the session token.
 */
package com.dalvevia.android.api.requests;

public class StudentEditNoteRequest extends Request {
    public String token;
    public Integer id;
    public String notes;

    public StudentEditNoteRequest(String token, int id, String notes, String api_key) {
        super(api_key);
        this.token = token;
        this.id = id;
        this.notes = notes;
    }
}
