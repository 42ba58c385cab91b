/*
 * Fetches the current teacher's expense categories from the expense API and installs them as the
 * suggestion list of the editor's category field. The execute step makes the server request, and
 * onSuccess or onError receive its outcome through ServerCallback.
 * ExpenseEditFragment.loadCategories runs it inside a ProgressDialogTask.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.ExpenseApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.ExpenseCategory;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class CategoriesLoadCallback implements ServerCallback<ExpenseCategory[]> {
    private final ExpenseEditFragment fragment;
    /**
     * Captured once at construction, so the request uses the teacher id and token of whoever was
     * signed in when the load started.
     */
    User user;

    public CategoriesLoadCallback(ExpenseEditFragment fragment) {
        this.fragment = fragment;
        user = App.getCurrentUser();
    }

    @Override
    public ExpenseCategory[] execute() throws ServerException {
        return fetchCategories();
    }

    @Override
    public void onSuccess(ExpenseCategory[] result) {
        ArrayList<ExpenseCategory> categories = new ArrayList<ExpenseCategory>(Arrays.asList(result));

        // If the fragment is detached before the result arrives, getActivity returns null and the
        // suggestions are not installed.
        if (fragment.getActivity() != null) {
            CategoryDropdownAdapter adapter = new CategoryDropdownAdapter(this, fragment.getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, result);
            fragment.categoryField.setAdapter(adapter);
        }
    }

    @Override
    public void onError(Exception ex) {
        ToastUtils.showShort(fragment.getActivity(), ex.getMessage());
    }

    public ExpenseCategory[] fetchCategories() throws ServerException {
        ExpenseApi api = MthApi.getApi(MthApi.ApiTypes.EXPENSE_API);
        return api.fetchExpenseCategories(user.getTeacher_id(), user.getToken());
    }
}
