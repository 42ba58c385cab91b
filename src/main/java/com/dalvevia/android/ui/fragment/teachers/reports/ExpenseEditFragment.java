/*
 * Form for creating or editing one expense, built on ItemEditFragment's item lifecycle.
 * onCreateView copies the held Expense into the fields and starts a category load. readItem copies
 * the fields back into that same Expense, and insertItem and updateItem send it to the expense API
 * with the current user's teacher id and token. The chosen date lives in the date button's tag,
 * which ExpenseDateClickListener and DatePickedHandler also read and write.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.ExpenseApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Expense;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;
import com.dalvevia.android.ui.view.ParseEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ExpenseEditFragment extends ItemEditFragment {

    private ParseEditText amountField;
    private ParseEditText taxField;
    AutoCompleteTextView categoryField;
    private ParseEditText payeeField;
    private ParseEditText detailsField;
    /**
     * Its tag holds the selected Date; its text only displays it.
     */
    Button dateButton;

    @Override
    protected boolean insertItem(Object item) throws ServerException {
        return addExpense2((Expense) item);
    }

    @Override
    protected boolean updateItem(Object item) throws ServerException {
        return updateExpense((Expense) item);
    }

    @Override
    protected Object readItem() {
        return collectFormValues();
    }

    @Override
    protected Object createEmptyItem() {
        return createBlankExpense();
    }

    @Override
    public Integer getTitleResId() {
        // isEditing comes from the base class and chooses between the edit and add titles.
        return isEditing() ? R.string.edit_expense : R.string.add_expense;
    }

    /**
     * A new expense belongs to the signed-in teacher and is dated at the moment it is created.
     */
    protected Expense createBlankExpense() {
        Expense expense = new Expense();
        expense.setTeacher_id(App.getCurrentUser().getTeacher_id());
        expense.setExpense_date(Calendar.getInstance().getTime());

        return expense;
    }

    protected boolean updateExpense(Expense expense) throws ServerException {
        // The base step runs before the request, and the returned boolean is the API's answer.
        super.updateItem(expense);

        ExpenseApi expenseApi = MthApi.getApi(MthApi.ApiTypes.EXPENSE_API);
        return expenseApi.editExpense(expense, App.getCurrentUser().getTeacher_id(), App.getCurrentUser().getToken());
    }

    protected boolean addExpense2(Expense expense) throws ServerException {
        // Same order as updateExpense: the base step first, then the add request.
        super.insertItem(expense);

        ExpenseApi expenseApi = MthApi.getApi(MthApi.ApiTypes.EXPENSE_API);
        return expenseApi.addExpense(expense, App.getCurrentUser().getTeacher_id(), App.getCurrentUser().getToken());
    }

    /**
     * Writes the form back into the held item in place and returns that same object, so the base
     * class's item is updated, not replaced. Both amounts are narrowed from double to float.
     */
    protected Expense collectFormValues() {
        ((Expense) item).setExpense_amount((float) amountField.getDoubleValue());
        ((Expense) item).setTax_amount((float) taxField.getDoubleValue());
        ((Expense) item).setExpense_category(categoryField.getText().toString());
        ((Expense) item).setExpense_title(payeeField.getText().toString());
        ((Expense) item).setExpense_details(detailsField.getText().toString());
        ((Expense) item).setExpense_date((Date) dateButton.getTag());

        return ((Expense) item);
    }

    @Override
    protected String getValidationError(View view) {
        // Only an empty category is rejected. Every other view, and a non-empty category, yields
        // null, which means valid.
        if (view.getId() == categoryField.getId() && TextUtils.isEmpty(categoryField.getText().toString())) {
            return getString(R.string.expense_edit_invalid_category);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense_edit, null);

        amountField = (ParseEditText) view.findViewById(R.id.amount);
        taxField = (ParseEditText) view.findViewById(R.id.tax);
        categoryField = (AutoCompleteTextView) view.findViewById(R.id.category);
        payeeField = (ParseEditText) view.findViewById(R.id.payee);
        detailsField = (ParseEditText) view.findViewById(R.id.details);
        dateButton = (Button) view.findViewById(R.id.date);

        // The null checks keep the text "null" out of the amount fields; a stored 12.5 is shown as
        // "12.5".
        if (((Expense) item).getExpense_amount() != null) {
            amountField.setText(((Expense) item).getExpense_amount() + "");
        }
        if (((Expense) item).getTax_amount() != null) {
            taxField.setText(((Expense) item).getTax_amount() + "");
        }
        categoryField.setText(((Expense) item).getExpense_category());
        payeeField.setText(((Expense) item).getExpense_title());
        detailsField.setText(((Expense) item).getExpense_details());

        // The tag is seeded first because the date picker reads its initial date from it.
        dateButton.setTag(((Expense) item).getExpense_date());
        showDate(((Expense) item).getExpense_date());

        dateButton.setOnClickListener(new ExpenseDateClickListener(this));

        // Suggestions start to appear after one typed character.
        categoryField.setThreshold(1);
        categoryField.addTextChangedListener(new CategoryTextWatcher(this));

        // Runs last, once categoryField exists, because the callback sets that field's adapter.
        loadCategories();
        return view;
    }

    void showDate(Date date) {
        // Uses the default date style of the device locale.
        dateButton.setText(SimpleDateFormat.getDateInstance().format(date));
    }

    void loadCategories() {
        new ProgressDialogTask(getActivity(), new CategoriesLoadCallback(this)).execute();
    }
}
