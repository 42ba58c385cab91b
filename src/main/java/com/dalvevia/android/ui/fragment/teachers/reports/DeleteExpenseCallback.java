/*
 * Deletes one expense on the server and, if the server confirms, removes its row from the expenses
 * report list. ExpenseItemClickListener creates it with the tapped row's expense id and list
 * position and runs it in a ProgressDialogTask.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.http.api.ExpenseApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.utils.ToastUtils;

class DeleteExpenseCallback implements ServerCallback {

    private final ExpenseItemClickListener listener;
    final int expenseId;
    /**
     * Index into fragment.expenses captured at tap time; the removal relies on that list not being
     * reordered or replaced before the result arrives.
     */
    final int position;

    public DeleteExpenseCallback(ExpenseItemClickListener listener, int expenseId, int position) {
        this.listener = listener;
        this.expenseId = expenseId;
        this.position = position;
    }

    @Override
    public Object execute() {
        return deleteExpenseRemote();
    }

    @Override
    public void onSuccess(Object result) {
        onDeleted((Boolean) result);
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
        ToastUtils.showShort(listener.fragment.getActivity(), ex.getMessage());
    }

    public Boolean deleteExpenseRemote() {
        ExpenseApi api = MthApi.getApi(MthApi.ApiTypes.EXPENSE_API);
        return api.deleteExpense(expenseId, App.getCurrentUser().getToken());
    }

    public void onDeleted(Boolean deleted) {
        // A false result leaves the list unchanged and shows no message.
        if (deleted) {
            listener.fragment.expenses.remove(position);
            listener.fragment.adapter.notifyItemRemoved(position);
            ToastUtils.showShort(listener.fragment.getActivity(), listener.fragment.getString(R.string.expense_deleted));
            // Runs after the row is gone so the swipe listener can settle its pending dismissed
            // rows.
            listener.touchListener.processPendingDismisses();
        }
    }
}
