/*
 * Form for adding or editing a lent item: a student, either an existing library item or a new one
 * described through a LendingItemDataHolder, a description, a due date and a lent-out date. The
 * ItemEditFragment base drives it through four hooks. createEmptyItem builds a blank record,
 * readItem copies the form into the inherited item, getValidationError gates the save, and
 * insertItem or updateItem sends it to the lending library API. Chosen students, library items and
 * dates are kept in each view's tag, while the text shows them to the user.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.LendingLibraryApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.BaseEntity;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.entities.LentItem;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.StudentPickerFragment;
import com.dalvevia.android.ui.StudentsSelectedListener;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LentItemNewFragment extends ItemEditFragment implements StudentsSelectedListener {
    @Bind(R.id.lent_item_student) EditText etStudent;

    @Bind(R.id.lent_item_select_or_create) RadioGroup rgSelectOrCreate;
    @Bind(R.id.lent_item_select) RadioButton rbSelect;
    @Bind(R.id.lent_item_create_new) RadioButton rbCreateNew;

    @Bind(R.id.lent_item_has_been_returned) CheckBox cbHasBeenReturned;

    @Bind(R.id.lent_item_create_wrapper) View vCreateLibraryItemWrapper;
    @Bind(R.id.lent_item_select_wrapper) View vSelectLibraryItemWrapper;

    @Bind(R.id.lent_item_library_item) AutoCompleteTextView acLibraryItem;
    ArrayAdapter adapter;

    // edit fields for library item properties
    private LendingItemDataHolder dataHolder;

    @Bind(R.id.lent_item_description) EditText etDescription;
    @Bind(R.id.lent_item_due_date) EditText etDueDate;
    @Bind(R.id.lent_item_lent_out_date) EditText etLentOutDate;

    @Override
    protected boolean insertItem(Object o) throws ServerException {
        return addNewLentItem((LentItem) o);
    }

    @Override
    protected boolean updateItem(Object o) throws ServerException {
        return updateLentItem((LentItem) o);
    }

    @Override
    protected Object readItem() {
        return collectLentItem();
    }

    @Override
    protected Object createEmptyItem() {
        return newLentItem();
    }

    /**
     * The radio group alone decides which branch saving and validation take.
     */
    boolean isCreateNewSelected() {
        return rgSelectOrCreate.getCheckedRadioButtonId() == R.id.lent_item_create_new;
    }

    protected LentItem newLentItem() {
        // Assigns the inherited item field as well as returning it, so later reads of item see
        // this record; a new loan starts with its lent-out date set to now.
        item = new LentItem();
        ((LentItem) item).setLentOutDate(BaseEntity.getJsonFormattedDate(new Date()));
        return (LentItem) item;
    }

    protected boolean updateLentItem(LentItem item) throws ServerException {
        // The base update runs first and its result is ignored; then one server call is chosen by
        // the returned checkbox.
        super.updateItem(item);
        // A ticked checkbox only checks the item in, so changes to student, dates or description
        // made in the same save are not sent.
        if (cbHasBeenReturned.isChecked()) { // check in

            LendingLibraryApi api = (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API);
            api.checkIn(App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(),
                    item.getId());
        }
        else {
            LendingLibraryApi api = (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API);
            api.editLentItem(App.getCurrentUser().getToken(),
                    App.getCurrentUser().getTeacher_id(), item.getStudentId(), item.getId(),
                    item.getLibraryId(), item.getDueDateTime(), item.getLentOutDateTime(), item.getDescription());
        }
        // Returns true regardless of the server responses, whose results are discarded; failures
        // reach the caller only as thrown exceptions.
        return true;
    }

    protected boolean addNewLentItem(LentItem item) throws ServerException {
        super.insertItem(item);
        if (isCreateNewSelected()) {
            // Create-new mode builds a fresh LendingItem from the data holder's fields and sends
            // it with the typed type text, so one call carries both the library item and the loan.
            LendingItem libItem = dataHolder.applyToItem(new LendingItem());

            LendingLibraryApi api = (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API);
            api.addNewLentItem(App.getCurrentUser().getToken(),
                    App.getCurrentUser().getTeacher_id(), item.getStudentId(), item.getDueDateTime(),
                    item.getLentOutDateTime(), item.getDescription(), libItem,
                    dataHolder.acType.getText().toString());
        }
        else {
            LendingLibraryApi api = (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API);
            // Otherwise the loan points at the existing library item whose id collectLentItem
            // stored.
            api.addExistingLentItem(App.getCurrentUser().getToken(),
                    App.getCurrentUser().getTeacher_id(), item.getStudentId(), item.getDueDateTime(),
                    item.getLentOutDateTime(), item.getDescription(), item.getLibraryId());
        }
        return true;
    }

    protected LentItem collectLentItem() {
        // add fields not in data holder
        if (!isCreateNewSelected()) {
            ((LentItem) item).setLibraryId((Integer) acLibraryItem.getTag());
        }

        ((LentItem) item).setDescription(etDescription.getText().toString());
        ((LentItem) item).setDueDate(BaseEntity.getJsonFormattedDate((Date) etDueDate.getTag()));
        ((LentItem) item).setLentOutDate(BaseEntity.getJsonFormattedDate((Date) etLentOutDate.getTag()));
        ((LentItem) item).setStudentId((Integer) etStudent.getTag());

        return (LentItem) item;
    }

    @Override
    protected String getValidationError(View v) {
        // Checks run in order, and the first failure returns the generic validation message; null
        // means the form may be saved.
        if (isCreateNewSelected()) {
            if (!dataHolder.isFormValid()) {
                return getString(R.string.validation_error);
            }
        }
        else { // not create new but picking from library
            // Text alone is not enough: the tag holding the chosen item's id must also be present.
            if (acLibraryItem.getText().length() == 0 || acLibraryItem.getTag() == null) {
                return getString(R.string.validation_error);
            }
        }

        // student
        if (etStudent.getText().length() == 0 || etStudent.getTag() == null) {
            return getString(R.string.validation_error);
        }

        // lent out, due date
        if (etDueDate.getText().length() == 0) {
            return getString(R.string.validation_error);
        }

        if (etLentOutDate.getText().length() == 0) {
            return getString(R.string.validation_error);
        }

        return null;
    }

    @Override
    public Integer getTitleResId() {
        return isEditing() ? R.string.edit_lent_item : R.string.add_lent_item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lent_item_edit, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before anything below touches them. The data holder is then built
        // over the create wrapper, before the listeners and populateFields.
        ButterKnife.bind(this, view);

        dataHolder = new LendingItemDataHolder(this, vCreateLibraryItemWrapper);
        setupSelectionToggle();
        setupStudentPicker();
        setupDatePicker(etDueDate);
        setupDatePicker(etLentOutDate);
        setupLibraryItems();
        populateFields();
    }

    private void setupDatePicker(EditText dateView) {
        dateView.setOnClickListener(new DatePickerClickListener(this, dateView));
    }

    private void setupStudentPicker() {
        etStudent.setOnClickListener(new ChoiceDialogClickListener(this));
    }

    private void setupSelectionToggle() {
        rgSelectOrCreate.setOnCheckedChangeListener(new CreateModeToggleListener(this));
    }

    void populateFields() {
        if (isEditing()) {
            // Editing shows the stored description, library item, student and due date along with
            // the returned checkbox, and locks the library item so it cannot be switched.
            etDescription.setText(((LentItem) item).getDescription());
            setLibraryItem(acLibraryItem, ((LentItem) item).getName(), ((LentItem) item).getLibraryId());
            setStudent(etStudent, ((LentItem) item).getStudentId(), ((LentItem) item).getFirst(),
                    ((LentItem) item).getLast());
            setDate(etDueDate, ((LentItem) item).getDueDateTime());

            cbHasBeenReturned.setVisibility(View.VISIBLE);
            acLibraryItem.setEnabled(false);
        }
        else {
            // A new loan hides the returned checkbox and leaves the due date empty for the user to
            // pick.
            cbHasBeenReturned.setVisibility(View.GONE);
            acLibraryItem.setEnabled(true);
        }
        // The lent-out date is filled in both modes; for a record built by newLentItem this is the
        // current date.
        setDate(etLentOutDate, ((LentItem) item).getLentOutDateTime());
    }

    private void setLibraryItem(AutoCompleteTextView tv, String name, int id) {
        tv.setText(name);
        tv.setTag(id);
    }

    void setDate(EditText view, Date date) {
        view.setTag(date);
        // The text uses the default locale's date format from SimpleDateFormat.getDateInstance,
        // while the tag keeps the exact Date for collectLentItem.
        view.setText(SimpleDateFormat.getDateInstance().format(date));
    }

    private void setStudent(EditText tv, int id, String first, String last) {
        tv.setTag(id);
        // Shows first and last name joined by one space; the id in the tag is what gets saved.
        tv.setText(first + " " + last);
    }

    @Override
    public void onStudentsSelected(StudentPickerFragment dialog, Student[] students) {
        // Only the first selected student is used, and an empty selection changes nothing;
        // onFormChanged is called only when a student is actually set.
        if (students.length > 0) {
            Student s = students[0];
            setStudent(etStudent, s.getId(), s.getStudent_first(), s.getStudent_last());
            onFormChanged();
        }
    }

    void setupLibraryItems() {
        // Loads the library items behind a progress dialog; the listeners below handle opening the
        // drop-down on click or focus, picking an item and text changes.
        new ProgressDialogTask(getActivity(), new LibraryItemLoader(this)).execute();

        acLibraryItem.setOnClickListener(new OpenDropdownClickListener(this));
        acLibraryItem.setOnFocusChangeListener(new OpenDropdownFocusListener(this));

        acLibraryItem.setOnItemClickListener(new ItemSelectListener(this));

        acLibraryItem.addTextChangedListener(new LibraryItemTextWatcher(this));

    }
}
