/*
 * Lets a teacher add a new student or edit an existing one. onCreateView inflates the form and
 * fills every widget from the inherited item, which must already hold a Student.
 * readStudentFromForm later copies the widgets back into that same object, getValidationError
 * checks one view at a time, and addStudent2 or editStudent2 sends the result through StudentApi.
 * Two buttons carry state in their tags: selectFlpButton holds the chosen Flp and birthDateButton
 * holds the birthday Date. A device contact picked through startContactPicker fills either the
 * student fields or the parent fields, depending on the request code that comes back in
 * onActivityResult. Every widget field is assigned in onCreateView, so the read and validate
 * methods only work after it has run.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.entities.Flp;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.Availability;
import com.dalvevia.android.ui.ItemAvailabilityWatcher;
import com.dalvevia.android.ui.activity.base.BaseActivity;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;
import com.dalvevia.android.ui.view.ParseEditText;
import com.uservoice.uservoicesdk.ui.SpinnerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudentEditFragment extends ItemEditFragment {
    private View studentSection;
    Spinner frequencySpinner;
    Spinner startDaySpinner;
    private View frequencyWrapper;
    private View startDayWrapper;


    private EditText studentUsername, parentUsername;
    EditText studentPassword, parentPassword, studentVerifyPassword, parentVerifyPassword;
    Button birthDateButton, selectFlpButton;
    private EditText notes;
    private EditText skill, instrumentEdit;
    private ParseEditText lessonCost, startingBalance;

    /**
     * Four indicator boxes, one per username and password field. They start hidden in
     * onCreateView, and clearFlpFields hides all four again.
     */
    CheckBox studentUsernameAvailabileIcon, parentUsernameAvailableIcon, studentPasswordAvailableIcon, parentPasswordAvailableIcon;


    private CheckBox perLessonCheckBox;
    private CheckBox adultCheckBox;

    // student
    private EditText studentFirstName, studentLastName, studentEmail, studentPhone;
    private Spinner statusSpinner;
    // flp
    private EditText parentFirstName, parentLastName, parentPhone, parentEmail, streetAddress, city, postalCode;
    private Spinner countrySpinner, stateSpinner;
    private CheckBox acceptEmailReminders, acceptPushReminders;

    /**
     * Day counts per month, indexed 0 for January through 11 for December. February is fixed at 28
     * and there is no leap-year entry.
     */
    static int DAYS_IN_MONTH[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Public so outside watchers can store results. validateCredentials reads studentAvailability
     * and parentAvailability, and treats null as no failure. flpAvailability is not read anywhere
     * in this class.
     */
    public Availability studentAvailability, parentAvailability, flpAvailability;

    private String[] countries;
    private String[] usStates;

    @Override
    protected boolean insertItem(Object object) throws ServerException {
        // Goes through addStudent2, which runs the base insert before calling the server.
        return addStudent2((Student) object);
    }

    @Override
    protected boolean updateItem(Object object) throws ServerException {
        // Goes through editStudent2, which runs the base update before calling the server.
        return editStudent2((Student) object);
    }

    @Override
    protected Object readItem() {
        // Returns the same Student instance as item, updated in place rather than copied.
        return readStudentFromForm();
    }

    @Override
    protected Object createEmptyItem() {
        return createNewStudent();
    }

    @Override
    public Integer getTitleResId() {
        return isEditing() ? R.string.edit_student : R.string.add_student;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_edit, null);

        // Both arrays must be loaded before the adapters below are built. The state spinner only
        // appears when the chosen country string exactly equals the label tested in
        // isUnitedStates.
        countries = getResources().getStringArray(R.array.countries);
        usStates = getResources().getStringArray(R.array.us_states);

        studentSection = v.findViewById(R.id.student_section);

        studentFirstName = (EditText) v.findViewById(R.id.student_first_name);
        studentLastName = (EditText) v.findViewById(R.id.student_last_name);
        studentUsername = (EditText) v.findViewById(R.id.student_username);
        studentPassword = (EditText) v.findViewById(R.id.student_password);
        studentVerifyPassword = (EditText) v.findViewById(R.id.student_verify_password);
        studentEmail = (EditText) v.findViewById(R.id.student_email);
        studentPhone = (EditText) v.findViewById(R.id.student_phone);
        statusSpinner = (Spinner) v.findViewById(R.id.student_status);

        // startContactPicker uses request code 1 for the student fields and 2 for the adult
        // fields, and onActivityResult routes the result on that number.
        v.findViewById(R.id.add_student_contact).setOnClickListener(new DisableClickListener(this));

        parentFirstName = (EditText) v.findViewById(R.id.parent_first_name);
        parentLastName = (EditText) v.findViewById(R.id.parent_last_name);
        parentUsername = (EditText) v.findViewById(R.id.parent_username);
        parentPassword = (EditText) v.findViewById(R.id.parent_password);
        parentVerifyPassword = (EditText) v.findViewById(R.id.parent_verify_password);
        parentEmail = (EditText) v.findViewById(R.id.parent_email);
        parentPhone = (EditText) v.findViewById(R.id.parent_phone);
        streetAddress = (EditText) v.findViewById(R.id.street_address);
        city = (EditText) v.findViewById(R.id.city);
        stateSpinner = (Spinner) v.findViewById(R.id.state_province);
        postalCode = (EditText) v.findViewById(R.id.postal_code);
        countrySpinner = (Spinner) v.findViewById(R.id.country);

        v.findViewById(R.id.add_adult_contact).setOnClickListener(new EnableClickListener(this));

        frequencySpinner = (Spinner) v.findViewById(R.id.ff_frequency);
        startDaySpinner = (Spinner) v.findViewById(R.id.ff_start_day);
        frequencyWrapper = v.findViewById(R.id.ff_frequency_wrapper);
        startDayWrapper = v.findViewById(R.id.ff_start_day_wrapper);

        // Must run after frequencySpinner and startDaySpinner are assigned above, because it sets
        // adapters and default selections on them.
        setupSpinners();


        countrySpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_dropdown_item, countries));
        stateSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_dropdown_item, usStates));


        String[] statuses = new String[]{"Active", "Waiting", "Former"};
        statusSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_dropdown_item, statuses));
        // The label at position i is matched against Student.Status.values()[i], so this loop
        // depends on the enum order lining up with the three labels. If no status string matches,
        // the spinner stays at position 0, which shows Active.
        for (int i = 0; i < statusSpinner.getCount(); i++) {
            if (Student.Status.values()[i].toString().equals(((Student) item).getStatus())) {
                statusSpinner.setSelection(i);
                break;
            }
        }


        adultCheckBox = (CheckBox) v.findViewById(R.id.adult);
        notes = (EditText) v.findViewById(R.id.notes);
        selectFlpButton = (Button) v.findViewById(R.id.select_flp);
        birthDateButton = (Button) v.findViewById(R.id.birthDate);
        instrumentEdit = (EditText) v.findViewById(R.id.instrument_edit);
        skill = (EditText) v.findViewById(R.id.skill);
        startingBalance = (ParseEditText) v.findViewById(R.id.startingBalance);
        lessonCost = (ParseEditText) v.findViewById(R.id.lessonCost);
        perLessonCheckBox = (CheckBox) v.findViewById(R.id.perLesson);

        // The starting balance applies only to new students. When editing, the field is hidden and
        // readStudentFromForm leaves the stored value alone.
        if (isEditing()) {
            startingBalance.setVisibility(View.GONE);
        } else {
            if (((Student) item).getStarting_balance() != null) {
                // Concatenating with an empty string turns the number into text, so a balance of
                // 12.5 shows as "12.5".
                startingBalance.setText(((Student) item).getStarting_balance() + "");
            } else startingBalance.setText("");
        }

        perLessonCheckBox.setOnClickListener(new ToggleClickListener(this));
        adultCheckBox.setOnClickListener(new StudentTypeClickListener(this));
        // The tag carries the chosen Flp until readStudentFromForm copies it into the student.
        // clearFlpFields sets it back to null.
        selectFlpButton.setTag(((Student) item).getFlp());
        selectFlpButton.setOnClickListener(new FlpPickerClickListener(this));


        studentUsernameAvailabileIcon = (CheckBox) v.findViewById(R.id.student_username_available_icon);
        studentUsernameAvailabileIcon.setVisibility(View.GONE);
        parentUsernameAvailableIcon = (CheckBox) v.findViewById(R.id.parent_username_available_icon);
        parentUsernameAvailableIcon.setVisibility(View.GONE);
        studentPasswordAvailableIcon = (CheckBox) v.findViewById(R.id.student_password_available_icon);
        studentPasswordAvailableIcon.setVisibility(View.GONE);
        parentPasswordAvailableIcon = (CheckBox) v.findViewById(R.id.parent_password_available_icon);
        parentPasswordAvailableIcon.setVisibility(View.GONE);

        acceptPushReminders = (CheckBox) v.findViewById(R.id.acceptPushReminders);
        acceptEmailReminders = (CheckBox) v.findViewById(R.id.acceptEmailReminders);

        // Both student credential fields are wrapped in ItemAvailabilityWatcher with their own
        // validator. The parent password and verify fields share one PasswordMatchWatcher, so an
        // edit in either one reaches the same watcher.
        studentVerifyPassword.addTextChangedListener(new ItemAvailabilityWatcher((BaseActivity) getActivity(), studentVerifyPassword, new PasswordMatchValidator(this)));
        studentUsername.addTextChangedListener(new ItemAvailabilityWatcher((BaseActivity) getActivity(), studentUsername, new UsernameValidator(this)));
        PasswordMatchWatcher passWatcher = new PasswordMatchWatcher(this);
        parentPassword.addTextChangedListener(passWatcher);
        parentVerifyPassword.addTextChangedListener(passWatcher);
        parentUsername.addTextChangedListener(new ItemAvailabilityWatcher((BaseActivity) getActivity(), parentUsername, new FlpIdValidator(this)));

        // The watchers are attached above, so these setText calls already fire them for the stored
        // usernames.
        if (((Student) item).getFlp() != null)
            parentUsername.setText(((Student) item).getFlp().getUsername());
        studentUsername.setText(((Student) item).getStudent_username());
        // The reminder flags are stored as ints: any value above 0 checks the box.
        // readStudentFromForm writes back 1 or 0.
        acceptEmailReminders.setChecked(((Student) item).getAccept_email_reminders() > 0 ? true : false);
        acceptPushReminders.setChecked(((Student) item).getAccept_push_lesson_reminder() > 0 ? true : false);

        studentFirstName.setText(((Student) item).getStudent_first());
        studentLastName.setText(((Student) item).getStudent_last());
        instrumentEdit.setText(((Student) item).getInstrument());
        skill.setText(((Student) item).getSkill_level());
        if (((Student) item).getNotes() != null)
            notes.setText(((Student) item).getNotes());

        if (((Student) item).getStudent_email() != null)
            studentEmail.setText(((Student) item).getStudent_email());
        studentPhone.setText(((Student) item).getStudent_phone());

        adultCheckBox.setChecked(Student.StudentType.adult.toString().equals(((Student) item).getType()));
        perLessonCheckBox.setChecked("perLesson".equals(((Student) item).getBilling_method()));
        // When per-lesson billing is checked, the frequency and start-day rows are hidden, because
        // only per-month billing uses them.
        setFrequencyVisible(perLessonCheckBox.isChecked());
        // The stored value is used directly as the spinner position. A stored frequency of 3
        // selects position 3, which shows 3. Null falls back to position 1.
        if (((Student) item).getFf_repeat_frequency() != null)
            frequencySpinner.setSelection(((Student) item).getFf_repeat_frequency());
        else frequencySpinner.setSelection(1);
        if (((Student) item).getFf_repeat_start_day() != null)
            startDaySpinner.setSelection(((Student) item).getFf_repeat_start_day());
        else startDaySpinner.setSelection(1);


        fillFlpFields(((Student) item).getFlp());

        // The birthday Date lives in the button tag. DatePickerClickListener is attached last,
        // after the tag and its text are set.
        if (((Student) item).getBirthday() != null) {
            birthDateButton.setTag(((Student) item).getBirthday());
        } else {
            birthDateButton.setTag(null);
        }
        if (((Student) item).getLesson_cost() != null) {
            lessonCost.setText(((Student) item).getLesson_cost() + "");
        } else {
            lessonCost.setText("");
        }


        // setDateText ignores a null tag, so a student without a birthday keeps the button's
        // layout text.
        setDateText(birthDateButton, birthDateButton.getTag());
        setStudentType(((Student) item).getType());
        birthDateButton.setOnClickListener(new DatePickerClickListener(this));

        return v;
    }


    /**
     * Resets the parent details and the chosen Flp. Both address spinners go back to their first
     * entry, and all four indicator boxes are hidden, including the two student ones.
     */
    final void clearFlpFields() {
        selectFlpButton.setTag(null);
        parentFirstName.setText("");
        parentLastName.setText("");
        parentUsername.setText("");
        parentEmail.setText("");
        city.setText("");
        postalCode.setText("");
        parentPhone.setText("");
        streetAddress.setText("");
        parentPassword.setText("");
        parentVerifyPassword.setText("");
        countrySpinner.setSelection(0);
        stateSpinner.setSelection(0);
        parentUsernameAvailableIcon.setVisibility(View.GONE);
        parentPasswordAvailableIcon.setVisibility(View.GONE);
        studentPasswordAvailableIcon.setVisibility(View.GONE);
        studentUsernameAvailabileIcon.setVisibility(View.GONE);
    }

    void startContactPicker(boolean flpPicker) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                Uri.parse("content://contacts"));
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        // Request code 2 means the pick fills the parent fields and 1 means the student fields, as
        // decoded in onActivityResult.
        startActivityForResult(intent, flpPicker ? 2 : 1);
    }


    /**
     * on is the per-lesson state: true hides both rows and false shows them.
     */
    final void setFrequencyVisible(boolean on) {
        frequencyWrapper.setVisibility(on ? View.GONE : View.VISIBLE);
        startDayWrapper.setVisibility(on ? View.GONE : View.VISIBLE);
    }


    /**
     * A child shows both the student section and the Flp picker button. An adult hides both, and
     * readStudentFromForm then takes the student's name and contact details from the parent
     * fields.
     */
    void setStudentType(String type) {
        boolean isAdult = (Student.StudentType.adult.toString().equals(type));
        studentSection.setVisibility(isAdult ? View.GONE : View.VISIBLE);
        selectFlpButton.setVisibility((!isAdult) ? View.VISIBLE : View.GONE);
    }

    /**
     * A null Flp leaves every field as it is. State and country are chosen by exact string
     * equality, so a value missing from the arrays keeps the current selection.
     */
    void fillFlpFields(Flp flp) {
        if (flp != null) {
            parentFirstName.setText(flp.getFirst());
            parentLastName.setText(flp.getLast());
            streetAddress.setText(flp.getAddress());
            city.setText(flp.getCity());
            postalCode.setText(flp.getZip());
            if (flp.getEmail() != null)
                parentEmail.setText(flp.getEmail());
            else
                parentEmail.setText("");

            parentPhone.setText(flp.getPhone());

            for (int i = 0; i < stateSpinner.getCount(); i++) {
                if (stateSpinner.getItemAtPosition(i).equals(flp.getState())) {
                    stateSpinner.setSelection(i);
                    break;
                }
            }
            for (int i = 0; i < countrySpinner.getCount(); i++) {
                if (countrySpinner.getItemAtPosition(i).equals(flp.getCountry())) {
                    countrySpinner.setSelection(i);
                    break;
                }
            }
            // Visibility follows the Flp's own country string, not the spinner, though the two
            // agree whenever the loop above found a match.
            stateSpinner.setVisibility(isUnitedStates(flp.getCountry()) ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isUnitedStates(String s) {
        // Case-sensitive exact match, so any other spelling hides the state spinner and drops the
        // state on save.
        return "United States of America".equals(s);
    }

    void setDateText(TextView studentBirthdayText, Object object) {
        // Uses the default date style of the default locale. The object must be a Date or a
        // Number, or format throws.
        if (object != null)
            studentBirthdayText.setText(SimpleDateFormat.getDateInstance().format(object));
    }


    protected Student readStudentFromForm() {
        Student student = (Student) item;

        // The label Former is saved as the status Disabled. Active and Waiting are saved as their
        // labels.
        if (statusSpinner.getSelectedItem().toString().equals("Former")) {
            student.setStatus("Disabled");
        } else {
            student.setStatus(statusSpinner.getSelectedItem().toString());
        }
        if (selectFlpButton.getTag() != null)
            student.setFlp((Flp) selectFlpButton.getTag());
        else student.setFlp(null);
        // An empty username or password field is stored as null rather than an empty string.
        // Example: a blank student password gives setStudent_password(null).
        if (studentUsername.length() > 0)
            student.setStudent_username(studentUsername.getText().toString());
        else student.setStudent_username(null);
        if (studentPassword.length() > 0)
            student.setStudent_password(studentPassword.getText().toString());
        else student.setStudent_password(null);
        if (parentUsername.length() > 0)
            student.setUsername(parentUsername.getText().toString());
        else student.setUsername(null);
        if (parentPassword.length() > 0)
            student.setPassword(parentPassword.getText().toString());
        else student.setPassword(null);


        student.setBilling_method(perLessonCheckBox.isChecked() ? "perLesson" : "perMonth");
        // An adult has no separate student section, so the adult contact's name, email and phone
        // become the student's own.
        if (adultCheckBox.isChecked()) {
            student.setStudent_email(parentEmail.getText().toString());
            student.setStudent_phone(parentPhone.getText().toString());
            student.setStudent_first(parentFirstName.getText().toString());
            student.setStudent_last(parentLastName.getText().toString());
        } else {
            student.setStudent_email(studentEmail.getText().toString());
            student.setStudent_phone(studentPhone.getText().toString());
            student.setStudent_first(studentFirstName.getText().toString());
            student.setStudent_last(studentLastName.getText().toString());
        }
        student.setAccept_email_reminders(acceptEmailReminders.isChecked() ? 1 : 0);
        student.setAccept_push_lesson_reminder(acceptPushReminders.isChecked() ? 1 : 0);

        // Parent name, address, country and state are copied for every student. For a US country
        // the state is taken from stateSpinner, otherwise it is null.
        student.setFirst(parentFirstName.getText().toString());
        student.setLast(parentLastName.getText().toString());
        student.setAddress(streetAddress.getText().toString());
        student.setCity(city.getText().toString());
        student.setZip(postalCode.getText().toString());
        student.setCountry(countrySpinner.getSelectedItem().toString());
        if (isUnitedStates(countrySpinner.getSelectedItem().toString())) {
            student.setState(stateSpinner.getSelectedItem().toString());
        } else student.setState(null);


        // Only a child record gets setEmail and setPhone from the parent fields. The other setters
        // here write the same values already set above.
        if (!adultCheckBox.isChecked()) {
            student.setFirst(parentFirstName.getText().toString());
            student.setLast(parentLastName.getText().toString());
            student.setEmail(parentEmail.getText().toString());
            student.setPhone(parentPhone.getText().toString());
            student.setAddress(streetAddress.getText().toString());
            student.setCity(city.getText().toString());
            student.setZip(postalCode.getText().toString());
            student.setCountry(countrySpinner.getSelectedItem().toString());
            if (isUnitedStates(countrySpinner.getSelectedItem().toString())) {
                student.setState(stateSpinner.getSelectedItem().toString());
            } else student.setState(null);

        }


        if (birthDateButton.getTag() != null) {
            student.setBirthday((Date) birthDateButton.getTag());
        } else student.setBirthday(null);
        student.setInstrument(instrumentEdit.getText().toString());
        student.setSkill_level(skill.getText().toString());
        // The value from ParseEditText is narrowed from double to float. Validation requires a
        // non-empty lessonCost field before saving.
        student.setLesson_cost((float) lessonCost.getDoubleValue());
        // Only a new student gets a starting balance. A blank field becomes null, and 20 becomes
        // 20.0f.
        if (!isEditing()) {
            if (startingBalance.length() > 0)
                student.setStarting_balance((float) startingBalance.getDoubleValue());
            else student.setStarting_balance(null);
        }
        student.setNotes(notes.getText().toString());
        student.setType(adultCheckBox.isChecked() ? Student.StudentType.adult.toString() : Student.StudentType.child.toString());
        // Per-month billing stores the spinner values and per-lesson billing stores null. The cast
        // takes whatever item the adapter returns at the selected position.
        if (!perLessonCheckBox.isChecked())
            student.setFf_repeat_frequency((Integer) frequencySpinner.getSelectedItem());
        else student.setFf_repeat_frequency(null);

        if (!perLessonCheckBox.isChecked())
            student.setFf_repeat_start_day((Integer) startDaySpinner.getSelectedItem());
        else student.setFf_repeat_start_day(null);
        return student;
    }

    /**
     * Fills the billing spinners with their numeric choices and selects position 1 on each.
     * onCreateView may then replace that selection with the stored values.
     */
    private void setupSpinners() {
        List<Integer> frequenciesList = new ArrayList<Integer>(12);
        List<Integer> startDays = new ArrayList<Integer>(31);
        // The values are 1..12 for frequency and 1..31 for start day. SpinnerAdapter puts an empty
        // row at position 0, so position p holds the value p and the default position 1 shows 1.
        for (int i = 0; i < 12; i++) {
            frequenciesList.add(i + 1);
        }
        for (int i = 0; i < 31; i++) {
            startDays.add(i + 1);
        }

        SpinnerAdapter frequencyAdapter = new SpinnerAdapter<Integer>(getActivity(), frequenciesList);

        frequencySpinner.setAdapter(frequencyAdapter);
        frequencySpinner.setSelection(1);
        // Only the frequency spinner gets this listener. DayCountAdapter receives the fragment
        // itself.
        frequencySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        DayCountAdapter daysAdapter = new DayCountAdapter(this, getActivity(), startDays);
        startDaySpinner.setAdapter(daysAdapter);
        startDaySpinner.setSelection(1);
    }


    /**
     * Returns null when the given view is valid, otherwise a message. Only the first branch whose
     * view matches is checked. Example: with the adult box checked, an empty student first name
     * gives null. An empty email field also passes, because the pattern check only runs on
     * non-empty text.
     */
    @Override
    protected String getValidationError(View view) {
        String errorMsg = null;
        if (view.getId() == parentEmail.getId() && (parentEmail.length() > 0) && !android.util.Patterns.EMAIL_ADDRESS.matcher(parentEmail.getText()).matches()) {
            errorMsg = getString(R.string.student_edit_flp_email_invalid);
        } else if (view.getId() == studentEmail.getId() && (studentEmail.length() > 0) && !android.util.Patterns.EMAIL_ADDRESS.matcher(studentEmail.getText()).matches()) {
            errorMsg = getString(R.string.student_edit_student_email_invalid);
        } else if (view.getId() == studentFirstName.getId()) {
            if (!adultCheckBox.isChecked() && studentFirstName.length() <= 0) {
                errorMsg = getString(R.string.student_edit_student_first_required);
            }
        } else if (view.getId() == studentLastName.getId()) {
            if (!adultCheckBox.isChecked() && studentLastName.length() <= 0) {
                errorMsg = getString(R.string.student_edit_student_last_required);
            }
        } else if (view.getId() == parentFirstName.getId()) {
            if (parentFirstName.length() <= 0) {
                errorMsg = getString(R.string.student_edit_flp_first_required);
            }
        } else if (view.getId() == parentLastName.getId()) {
            if (parentLastName.length() <= 0) {
                errorMsg = getString(R.string.student_edit_flp_last_required);
            }
        } else if (view.equals(studentPassword) || view.equals(studentVerifyPassword) || view.equals(studentUsername)) {
            errorMsg = validateCredentials(studentAvailability, studentUsername.getText().toString(), studentPassword.getText().toString(), studentVerifyPassword.getText().toString());
        } else if (view.getId() == lessonCost.getId()) {
            if (lessonCost.length() <= 0) {
                errorMsg = getString(R.string.student_edit_lesson_cost_required);
            }
        } else if (view.equals(parentPassword) || view.equals(parentVerifyPassword) || view.equals(parentUsername)) {
            errorMsg = validateCredentials(parentAvailability, parentUsername.getText().toString(), parentPassword.getText().toString(), parentVerifyPassword.getText().toString());
        } else if (view.getId() == startDaySpinner.getId()) {
            // A spinner with no selected item fails only under per-month billing. The message is
            // the literal text error.
            if (startDaySpinner.getSelectedItem() == null && !perLessonCheckBox.isChecked()) {
                errorMsg = "error";
            }
        } else if (view.getId() == frequencySpinner.getId()) {
            if (frequencySpinner.getSelectedItem() == null && !perLessonCheckBox.isChecked()) {
                errorMsg = "error";
            }
        }
        return errorMsg;
    }

    /**
     * Nothing is checked if username, password and verify are all empty. Otherwise the first
     * failing rule wins, in this order: availability set but not AVAILABLE, an empty username,
     * then a password mismatch. Example: username empty, password "a", verify "a", availability
     * null gives username required.
     */
    private String validateCredentials(Availability availability, String username, String password, String verifyPwd) {
        String errorMsg = null;
        if (!TextUtils.isEmpty(username) || !TextUtils.isEmpty(password) || !TextUtils.isEmpty(verifyPwd)) {

            if (availability != null && availability != Availability.AVAILABLE) {
                errorMsg = getString(R.string.student_edit_username_not_available) + " " + username;
            } else if (TextUtils.isEmpty(username)) {
                errorMsg = getString(R.string.student_edit_username_required);
            } else if (!password.equals(verifyPwd)) {
                errorMsg = getString(R.string.student_edit_passwords_not_match);
            }


        }
        return errorMsg;
    }

    /**
     * A new student belongs to the current user's teacher id and starts as a child, which shows
     * the student section.
     */
    protected Student createNewStudent() {
        Student student = new Student();
        student.setTeacher_id(App.getCurrentUser().getTeacher_id());
        student.setType(Student.StudentType.child.toString());
        return student;
    }

    /**
     * The base update runs before the server call. A ServerException from the API propagates to
     * the caller, and otherwise the method returns true.
     */
    protected boolean editStudent2(Student student) throws ServerException {
        super.updateItem(student);
        ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).editStudent(App.getCurrentUser().getToken(), student);
        return true;
    }

    protected boolean addStudent2(Student student) throws ServerException {
        // Same order as editStudent2: the base insert first, then addStudent with the current
        // user's token.
        super.insertItem(student);
        ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).addStudent(App.getCurrentUser().getToken(), student);
        return true;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long l) {
        // The base handling runs first. For the country spinner, the state spinner is shown only
        // for the exact US label.
        super.onItemSelected(parent, view, position, l);
        if (parent.getId() == countrySpinner.getId()) {
            String itemAtPosition = parent.getItemAtPosition(position).toString();
            stateSpinner.setVisibility(isUnitedStates(itemAtPosition) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {

    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A cancelled or failed pick is ignored. A request code other than 1 or 2 is ignored too.
        if (resultCode == Activity.RESULT_OK) {

            if (reqCode == 1) {
                Uri contactData = data.getData();

                loadContact(contactData, false);
            } else if (reqCode == 2) {
                Uri contactData = data.getData();

                loadContact(contactData, true);
            }
        }
    }

    /**
     * Each field starts as an empty string and keeps it when the contact has no matching row. Only
     * the first row of each query is used. The student branch fills only name, phone, email and
     * username, while the parent branch also fills street, zip and city.
     */
    private void loadContact(Uri contactData, boolean flpContact) {
        String phoneNumber = "",
                email = "",
                first = "",
                last = "",
                username = "",
                address = "",
                city = "",
                state = "",
                zip = "",
                country = "";

        ContentResolver cr = getActivity().getContentResolver();
        // The picked contact's _ID from its first row keys every later query. If there is no row,
        // all fields stay empty and are still written to the form.
        Cursor cur = cr.query(contactData, null, null, null, null);

        if (cur.moveToNext()) {
            String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));


            String where = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID + " = ?";
            String nameCat = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
            String[] params = new String[]{nameCat, id};
            Cursor nn = cr.query(ContactsContract.Data.CONTENT_URI, null, where, params, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);

            //If two or more names exist for a contact, the first returned will be used
            if (nn.moveToNext()) {
                first = nn.getString(nn.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                last = nn.getString(nn.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
            }
            nn.close();


            // The contact's nickname, if any, is used as the username. Setting that text below
            // fires the username watchers.
            Cursor nicknameCursor = cr.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Nickname.NAME}, ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + "= ?", new String[]{id, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE}, null);

            if (nicknameCursor.moveToNext()) {
                username = nicknameCursor.getString(nicknameCursor.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME));
            }
            nicknameCursor.close();


            // HAS_PHONE_NUMBER is read as a string and parsed, and any value above 0 triggers the
            // phone query.
            if (Integer
                    .parseInt(cur.getString(cur
                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                Cursor pCur = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                if (pCur.moveToNext()) {
                    phoneNumber = pCur
                            .getString(pCur
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                pCur.close();
            }


            // The email and postal queries run without such a flag check.
            Cursor emailCur = cr.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID
                            + " = " + id, null, null);
            if (emailCur.moveToNext()) {
                email = emailCur
                        .getString(emailCur
                                .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
            }
            emailCur.close();


            Cursor addrCur = cr.query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID
                            + " = " + id, null, null);

            if (addrCur.moveToNext()) {

                address = addrCur
                        .getString(addrCur
                                .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));

                city = addrCur
                        .getString(addrCur
                                .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));

                zip = addrCur
                        .getString(addrCur
                                .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));

                state = addrCur
                        .getString(addrCur
                                .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));

                country = addrCur
                        .getString(addrCur
                                .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
            }
            addrCur.close();

        }
        // The outer cursor is closed after the inner ones, whether or not a row was found.
        cur.close();

        if (flpContact) {
            this.parentFirstName.setText(first);
            this.parentLastName.setText(last);
            this.parentPhone.setText(phoneNumber);
            this.parentEmail.setText(email);
            this.streetAddress.setText(address);
            this.postalCode.setText(zip);
            // The local variable city shadows the field, so this. is needed to reach the EditText.
            this.city.setText(city);
            this.parentUsername.setText(username);

        } else {
            this.studentFirstName.setText(first);
            this.studentLastName.setText(last);
            this.studentPhone.setText(phoneNumber);
            this.studentEmail.setText(email);

            this.studentUsername.setText(username);
        }
    }
}
