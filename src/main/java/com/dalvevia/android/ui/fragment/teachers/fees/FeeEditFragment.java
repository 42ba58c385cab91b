/*
 * Form for adding or editing a single fee or credit, whose ItemEditFragment hooks createEmptyItem,
 * readItem, insertItem and updateItem delegate to the methods here. The edited Fee is the shared
 * item field. populateForm copies it into the views, the pickers write their choices back, and
 * readFormIntoFee copies the views into that same object before it is sent through FeeApi. The
 * isCredit flag picks the layout, the amount input, the title and the validation rules;
 * newInstance stores it in the arguments and onCreate reads it back.
 */
package com.dalvevia.android.ui.fragment.teachers.fees;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.FeeApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.StudentPickerFragment;
import com.dalvevia.android.ui.StudentsSelectedListener;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeeEditFragment extends ItemEditFragment implements StudentsSelectedListener {
    private EditText amountInput;
    /**
     * Package-visible so the date listeners can reach it. Its tag holds the chosen Date, which is
     * the value that gets saved, while its text is only the formatted display.
     */
    Button dateButton;
    private EditText detailsInput;
    private EditText reasonInput;
    private TextView namesView;

    private boolean isCredit;

    void setDateText(Date date) {
        // Uses the default locale's date style, so the text depends on device settings.
        dateButton.setText(SimpleDateFormat.getDateInstance().format(date));
    }

    @Override
    protected boolean insertItem(Object fee) throws ServerException {
        return addFee2((Fee) fee);
    }

    @Override
    protected boolean updateItem(Object fee) throws ServerException {
        return editFee2((Fee) fee);
    }

    @Override
    protected Object readItem() {
        return readFormIntoFee();
    }

    @Override
    protected Object createEmptyItem() {
        return newFeeTemplate();
    }

    public static FeeEditFragment newInstance(Fee item, boolean isCredit) {
        // The isCredit flag goes into the arguments Bundle, so it survives fragment recreation and
        // is read back in onCreate.
        FeeEditFragment frag = (FeeEditFragment) ItemEditFragment.newInstanceWithItem(FeeEditFragment.class, item);
        frag.getArguments().putBoolean("isCredit", isCredit);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCredit = getArguments().getBoolean("isCredit");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(isCredit ? R.layout.fragment_credit_edit : R.layout.fragment_fee_edit, null);
        amountInput = (EditText) view.findViewById(R.id.fee_amount);
        dateButton = (Button) view.findViewById(R.id.fee_date);
        detailsInput = (EditText) view.findViewById(R.id.fee_details);
        namesView = (TextView) view.findViewById(R.id.fee_names);
        reasonInput = (EditText) view.findViewById(R.id.fee_reason);

        // Credits take a signed whole number and get an AmountTextWatcher, while fees keep the
        // layout's own input type.
        if (isCredit) {
            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            final AmountTextWatcher cashWatcher = new AmountTextWatcher(this);
            amountInput.addTextChangedListener(cashWatcher);
        }

        dateButton.setOnClickListener(new DatePickerClickListener(this));
        // Students can be picked only when adding; an existing fee shows one fixed student name.
        if (!isEditing()) {
            namesView.setOnClickListener(new StudentPickerClickListener(this));
        }
        populateForm((Fee) item);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Integer getTitleResId() {
        int resourceId;
        if (isCredit) {
            resourceId = isEditing() ? R.string.edit_credit : R.string.add_credit;
        } else {
            resourceId = isEditing() ? R.string.edit_fee : R.string.add_fee;
        }
        return resourceId;
    }

    protected Fee newFeeTemplate() {
        Fee state = new Fee();
        state.setCharge_date(new Date());
        return state;
    }

    protected boolean editFee2(Fee formData) throws ServerException {
        // Runs the base update first, then sends the fee with the user's token and returns the
        // server's Boolean.
        super.updateItem(formData);
        return ((FeeApi) MthApi.getApi(MthApi.ApiTypes.FEE_API)).editFee(App.getCurrentUser().getToken(), formData);
    }

    protected boolean addFee2(Fee formData) throws ServerException {
        super.insertItem(formData);
        // Converts the picked students into their ids in the same order. This needs getStudents to
        // be non-null, which the names validation requires for new fees.
        final int[] studentIds = new int[formData.getStudents().length];
        for (int i = 0; i < studentIds.length; i++) {
            studentIds[i] = formData.getStudents()[i].getId();
        }
        return ((FeeApi) MthApi.getApi(MthApi.ApiTypes.FEE_API)).addFee(App.getCurrentUser().getToken(), App.getCurrentUser().getId(), studentIds, formData);
    }

    protected Fee readFormIntoFee() {
        Fee fee = (Fee) item;
        fee.setCharge_date((Date) dateButton.getTag());
        // An empty amount is saved as 0; otherwise the text is parsed as a float. For example,
        // "-5" gives -5.0, which FeeItemClickListener later treats as a credit.
        if (amountInput.length() > 0) {
            fee.setCharge_amount(Float.parseFloat(amountInput.getText().toString()));
        } else {
            fee.setCharge_amount(0f);
        }
        fee.setCharge_reason(reasonInput.getText().toString());
        fee.setCharge_description(detailsInput.getText().toString());
        if (!isEditing()) {
            fee.setStudents(((Fee) item).getStudents());
        }
        return fee;
    }

    @Override
    protected String getValidationError(View view) {
        String error = null;
        // Only the names, amount and reason views are checked; any other view returns null,
        // meaning no error.
        if (view.getId() == namesView.getId() && !isEditing()) {
            if (((Fee) item).getStudents() == null || ((Fee) item).getStudents().length == 0) {
                error = getString(R.string.fee_new_names_required);
            }
        } else if (view.getId() == amountInput.getId()) {
            // Fees need at least one character and credits at least two, so "5" fails as a credit
            // while "-5" or "50" passes.
            error = (!isCredit && amountInput.length() == 0) || (isCredit && amountInput.length() <= 1)
                    ? getString(R.string.fee_new_amount_required)
                    : null;
        } else if (view.getId() == reasonInput.getId()) {
            if (reasonInput.length() == 0) {
                error = getString(R.string.fee_new_reason_required);
            }
        }
        return error;
    }



    private void populateForm(Fee fee) {
        if (fee.getCharge_amount() != null) {
            amountInput.setText("" + fee.getCharge_amount());
        }
        reasonInput.setText(fee.getCharge_reason());
        detailsInput.setText(fee.getCharge_description());
        namesView.setText(formatNames(fee));
        Date date = fee.getCharge_date();
        // The tag is set here so that saving without opening the picker still keeps the fee's
        // date.
        dateButton.setTag(date);
        setDateText(date);
    }

    private String formatNames(Fee fee) {
        // When editing, this shows the fee's own first and last name. When adding, it shows the
        // comma-separated picked students, or an empty string if none are picked yet.
        return isEditing() ? fee.getFirst() + " " + fee.getLast() : fee.getStudents() != null && fee.getStudents().length > 0 ? fee.getCommaSeparatedStudentNames() : "";
    }

    /**
     * Called with the students picked for the fee.
     */
    @Override
    public void onStudentsSelected(StudentPickerFragment frag, Student[] students) {
        ((Fee) item).setStudents(students);
        // Refreshes the names text and calls onFormChanged so the base form sees the new
        // selection.
        namesView.setText(formatNames((Fee) item));
        onFormChanged();
    }
}
