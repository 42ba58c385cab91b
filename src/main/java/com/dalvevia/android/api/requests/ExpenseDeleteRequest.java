/*
 * Holds an expense id and a token for an expense delete request, passing the request string on to
 * Request.
 */
package com.dalvevia.android.api.requests;

public class ExpenseDeleteRequest extends Request {
    public String token;
    public int expense_id;

    public ExpenseDeleteRequest(int expense_id, String request, String token){
        super(request);
        this.token = token;
        this.expense_id = expense_id;
    }
}
