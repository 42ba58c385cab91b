/*
 * Has the same fields and constructors as IncomeAndSpendingReportRequest: a teacher, boxed year
 * and month, a token, and an order that neither constructor sets.
 */
package com.dalvevia.android.api.requests;

public class IncomeAndSpendingRequest extends Request{

    public int teacher_id;
    public Integer year;
    public Integer month;
    public String token;
    public String order;

    /**
     * All fields stay at their defaults: teacher_id is 0 and the rest are null.
     */
    public IncomeAndSpendingRequest(){
        super(null);
    }

    public IncomeAndSpendingRequest(String request, String token, int teacher_id,
                                          Integer year, Integer month){
        super(request);
        this.token = token;
        this.teacher_id = teacher_id;
        this.year = year;
        this.month = month;
    }
}
