/*
 * Holds the teacher, year, optional month, token and order values for an expense list request.
 * Only month is boxed among the numbers, so it alone can be null.
 */
package com.dalvevia.android.api.requests;

public class ExpenseListRequest extends Request{
    public int teacher_id;
    public int year;
    public Integer month;
    public String token;
    public String order;

    /**
     * Leaves every field at its default: teacher_id and year are 0, the rest are null.
     */
    public ExpenseListRequest(){
        super(null);
    }

    public ExpenseListRequest(String request, String token, int teacher_id, int year, Integer month){
        super(request);
        this.token = token;
        this.teacher_id = teacher_id;
        this.year = year;
        this.month = month;
    }
}
