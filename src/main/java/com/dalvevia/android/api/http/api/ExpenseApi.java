/*
 * Sends expense deletions, category lookups, additions and edits through an ExpenseService proxy
 * from the inherited rest adapter. Each call passes the fixed API key string with the token. Reads
 * unwrap the response with getObject, while writes return isSucccess.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.ExpenseService;
import com.dalvevia.android.api.requests.ExpenseAddRequest;
import com.dalvevia.android.entities.Expense;
import com.dalvevia.android.entities.ExpenseCategory;

public class ExpenseApi extends MthApi {

    private ExpenseService service = getRestAdapter().create(ExpenseService.class);


    public boolean deleteExpense(int id, String token) {
        return service.deleteExpense("YOUR_API_KEY", id, token).isSucccess();
    }

    public ExpenseCategory[] fetchExpenseCategories(int id, String token) throws ServerException {
        return service.fetchExpenseCategories("YOUR_API_KEY", id, token).getObject();
    }

    /**
     * Add and edit build the same ExpenseAddRequest and differ only in the service endpoint they
     * send it to.
     */
    public boolean addExpense(Expense expense, int id, String token) {
        ExpenseAddRequest request = new ExpenseAddRequest(expense, id, "YOUR_API_KEY", token);
        return service.addExpense(request).isSucccess();
    }

    public boolean editExpense(Expense expense, int id, String token) {
        ExpenseAddRequest request = new ExpenseAddRequest(expense, id, "YOUR_API_KEY", token);
        return service.editExpense(request).isSucccess();
    }
}
