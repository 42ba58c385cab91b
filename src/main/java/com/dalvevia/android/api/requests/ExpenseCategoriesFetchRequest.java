/*
 * Requests the expense categories of one teacher; the int argument is boxed into teacher_id, so
 * that field is never null here.
 */
package com.dalvevia.android.api.requests;

public class ExpenseCategoriesFetchRequest extends Request {

    public String token;
    public Integer teacher_id;

    public ExpenseCategoriesFetchRequest(String token, String apiKey, int teacher_id) {
        super(apiKey);
        this.token = token;
        this.teacher_id = teacher_id;
    }
}
