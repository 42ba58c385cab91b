/*
 * Lets a teacher record the outcome of an existing event: attendance status, public and private
 * notes, cost, payments taken during the lesson, and a cash or make-up credit. onCreateView binds
 * the views, fills them from the event held in item and starts asynchronous loads for payee names
 * and payment categories. The overridden ItemEditFragment hooks do the rest: readItem writes the
 * form back into the same Event, and updateItem turns it, plus the payment and credit fields, into
 * one EventAttendancePaymentEditRequest sent through the calendar API. resultMessage carries the
 * text built during the save to showSavedMessage. Inserting and creating an empty item both throw,
 * so the fragment works only on an event that already exists.
 */
package com.dalvevia.android.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.requests.EventAttendancePaymentEditRequest;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.Flp;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.adapters.EventStatusAdapter;
import com.dalvevia.android.ui.view.ParseEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Edits attendance, notes, payments and credits of an existing event
 */
public class BaseAttendanceNoteFragment extends ItemEditFragment {
    /**
     * Preselected status for the attendance spinner; its ordinal is used directly as the spinner
     * position, which works because the adapter lists Event.Status.values() in declaration order.
     */
    static private Event.Status defaultAttendance = Event.Status.Attended;
    /**
     * Set during saveAttendance and shown by showSavedMessage; it stays null until a save has run.
     */
    private String resultMessage;

    /**
     * Delegates to rejectAddEvent, which always throws, so inserting never succeeds here.
     */
    @Override
    protected boolean insertItem(Object event) throws ServerException {
        return rejectAddEvent((Event) event);
    }

    /**
     * The save path; returns whatever the calendar API reports for the combined request.
     */
    @Override
    protected boolean updateItem(Object event) throws ServerException {
        return saveAttendance((Event)event);
    }

    /**
     * Returns the same Event instance held in item after copying the form values into it, not a
     * new object.
     */
    @Override
    protected Object readItem() {
        return collectEventFromFields();
    }

    /**
     * requireEvent always throws unless a subclass overrides it, so this fragment cannot start
     * from an empty item.
     */
    @Override
    protected Object createEmptyItem() {
        return requireEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public Integer getTitleResId() {
        return R.string.attendance;
    }

    @Override
	protected void showSavedMessage() {
        // Shows the text built by saveAttendance, either a payment summary or the generic updated
        // or added message.
        super.showMessage(resultMessage, true);
    }

    protected Event requireEvent() {
        throw new IllegalStateException("Event should exist when editing attendance");
    }

    /**
     * Free-text category with autocomplete suggestions; its single value is applied to every
     * collected payment.
     */
    @Bind(R.id.payment_category)
    AutoCompleteTextView payment_category;

    /**
     * Holds one inflated payment row per student, added by addPayeeRows; collectPayments reads the
     * rows in child order.
     */
    @Bind(R.id.payees_list)
    ViewGroup payeesList;
    @Bind(R.id.payment_wrapper) ViewGroup payment_wrapper;

    @Bind(R.id.paid_during_lesson)
    CheckBox paid_during_lesson;

    @Bind(R.id.event_title)
    TextView event_title;

    /**
     * The cash credit fields below only matter when issue_cash_credit is checked; their wrapper is
     * shown or hidden in onCheckedChanged.
     */
    @Bind(R.id.cash_credit_notes) EditText cash_credit_notes;
    @Bind(R.id.cash_credit_amount) ParseEditText cash_credit_amount;
    /**
     * The button's tag holds the chosen credit Date, while its text shows the formatted date.
     */
    @Bind(R.id.cash_credit_date) Button cash_credit_date;
    @Bind(R.id.cash_credit_description) EditText cash_credit_description;
    @Bind(R.id.cash_credit_notes_wrapper) View cash_credit_notes_wrapper;

    @Bind(R.id.makeup_notes)
    EditText makeup_notes;

    @Bind(R.id.private_notes) EditText private_notes;
    @Bind(R.id.attendance) Spinner attendance;
    @Bind(R.id.email_notes) CheckBox email_notes;
    @Bind(R.id.issue_make_up_credit) CheckBox issue_make_up_credit;
    @Bind(R.id.issue_cash_credit) CheckBox issue_cash_credit;

    @Bind(R.id.notes) EditText notes;

    @Bind(R.id.cost) ParseEditText cost;

    /**
     * Builds one Payment per payee row whose amount field is non-empty; blank rows are skipped, so
     * three rows with one blank amount give two payments. Throws IllegalStateException if a
     * counted row's payee view carries no Flp tag.
     */
    private ArrayList<Payment> collectPayments() {
        // Grab the data
        ArrayList<Payment> payments = new ArrayList<>();
        for (int i = 0; i < payeesList.getChildCount(); i++) {
            View row = payeesList.getChildAt(i);
            ParseEditText amount = (ParseEditText) row.findViewById(R.id.payment_amount);
            EditText details = (EditText) row.findViewById(R.id.payment_details);
            Spinner payment_type = (Spinner) row.findViewById(R.id.payment_type);
            CheckBox email_receipt = (CheckBox) row.findViewById(R.id.email_receipt);
            if (amount.length() != 0) {
                View v = row.findViewById(R.id.payee);
                Object f1 = v.getTag();
                if (f1 == null) {
                    throw new IllegalStateException("FLP not known, cannot create payment");
                }
                Payment payment = new Payment();
                Flp flp = (Flp) f1;
                payment.setFlp_id(flp.getId());
                payment.setFirst(flp.getFirst());
                payment.setLast(flp.getLast());
                // The amount is parsed as a double and narrowed to float for the Payment.
                payment.setPayment_amount((float)amount.getDoubleValue());
                payment.setPayment_category(payment_category.getText().toString());
                payment.setPayment_info(details.getText().toString());
                // The selected item is one of the Payment.PAYMENT_TYPES values placed there by
                // setupPaymentTypeSpinner, and its tag is what gets stored.
                payment.setPayment_type(((Payment.PAYMENT_TYPES)(payment_type.getSelectedItem())).getTag());
                // Every payment is dated at the event's date and time, not at the moment of
                // saving.
                payment.setPayment_date(((Event)item).getDateTime());
                payment.setEmail_receipt(email_receipt.isChecked());
                payments.add(payment);
            }
        }
        return payments;
    }

    /**
     * Runs the base update first, then builds one request carrying the event status and notes, an
     * optional cost, any payments and the requested credits, and sends it in a single call.
     */
    protected boolean saveAttendance(Event item) throws ServerException {
        // The base result is ignored; only the calendar API's answer decides the return value.
        super.updateItem(item);

        EventAttendancePaymentEditRequest.Builder builder = new EventAttendancePaymentEditRequest.Builder(
                App.getCurrentUser().getToken(),
                "YOUR_API_KEY",
                item.getId(),
                App.getCurrentUser().getTeacher_id(),
                item.getEvent_status(),
                item.getLong_desc(),
                item.getPrivate_details(),
                email_notes.isChecked());
        // Cost is sent only when the field holds text; an empty field leaves cost out of the
        // request rather than sending zero.
        if (cost.length() > 0) {
            builder.setCost((float) cost.getDoubleValue());
        }

        // Payments are collected only while the paid-during-lesson box is checked; otherwise none
        // are added and the message is the generic updated or added text.
        if (paid_during_lesson.isChecked()) {

            // Grab the data
            ArrayList<Payment> payments = collectPayments();
            // now, process them

            Payment[] paymentsArray = new Payment[payments.size()];
            payments.toArray(paymentsArray);
            StringBuilder paymentSummary = new StringBuilder();
            // The header is added only for a non-empty list, so an empty list leaves resultMessage
            // as an empty string.
            if (paymentsArray.length > 0) {
                paymentSummary.append(getString(R.string.payments_added));
            }
            for (Payment p: paymentsArray) {
                // Each payment adds one line with first name, last name and, in parentheses, the
                // amount formatted by the current user's formatAmount, ending in a newline.
                String Scurrency = App.getCurrentUser().formatAmount(p.getPayment_amount());
                paymentSummary.append(String.format("%s %s (%s)\n",
                        p.getFirst(),
                        p.getLast(),
                        Scurrency));
            }
            resultMessage = paymentSummary.toString();
            builder.addPayments(paymentsArray);
        } else {
            // isEditing picks between the updated and the added wording.
            resultMessage = isEditing() ? getString(R.string.itemeditfragment_item_updated) : getString(R.string.itemeditfragment_item_added);
        }

        if (issue_cash_credit.isChecked()) {
            Date now = new Date();

            // Uses the date stored in the button tag by setCashCreditDate and falls back to the
            // current time if no tag is set.
            Date credit_date = (Date) (cash_credit_date.getTag() != null ? cash_credit_date.getTag() : now);

            // The credit goes to all students of the event, with the amount narrowed to float.
            builder.addCashCredit(item.getStudents(), cash_credit_description.getText().toString(), cash_credit_notes.getText().toString(), (float) cash_credit_amount.getDoubleValue(), credit_date);
        }

        if (issue_make_up_credit.isChecked()) {
            Date now = new Date();
            // The make-up credit is always dated at the moment of saving, unlike the cash credit,
            // which uses the chosen date.
            builder.addMakeUpCredit(item.getStudents(), now, makeup_notes.getText().toString());
        }

        // The API object is looked up by type and cast; the request goes out only after every
        // optional part has been added to the builder.
        CalendarApi calendarApi = (CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API);
        return calendarApi.editAttendancePayments(builder);
    }

    /**
     * Calls the base insert and then always throws an IllegalStateException, whatever the base
     * call did.
     */
    protected boolean rejectAddEvent(Event item) throws ServerException {
        super.insertItem(item);
        throw new IllegalStateException("Cannot add attendance, event should be added");
    }

    /**
     * Mutates the event in item directly, so readItem and saveAttendance work on the same object.
     */
    protected Event collectEventFromFields() {
        Event newEvent = (Event)item;
        newEvent.setLong_desc(notes.getText().toString());
        // The status is stored as the text of the selected Event.Status entry.
        newEvent.setEvent_status(attendance.getSelectedItem().toString());
        newEvent.setPrivate_details(private_notes.getText().toString());
        // Stored as 1 when a make-up credit is requested and 0 otherwise.
        newEvent.setIs_lesson_makeup(issue_make_up_credit.isChecked() ? 1 : 0);
        return newEvent;

    }

    /**
     * Checks one criterion view at a time and returns an error text, or null when that criterion
     * passes.
     */
    @Override
	protected String getValidationError(View criterion) {
        // The cash credit criteria apply only while issue_cash_credit is checked; an unchecked box
        // lets them pass even with empty fields.
        if (criterion.getId() == issue_cash_credit.getId()) {
            if (issue_cash_credit.isChecked()) {
                if (cash_credit_description.getText().length() == 0) {
                    return "error";
                }
            }
        } else if (criterion.getId() == cash_credit_amount.getId()) {
            if (issue_cash_credit.isChecked()) {
                if (cash_credit_amount.getText().length() == 0) {
                    return "error";
                }
            }
        } else if ((email_notes.isChecked()) && (notes.getText().toString().equals(""))) {
            return getString(R.string.empty_email_notes);
        } else if (paid_during_lesson.isChecked()) {
            // Reuses collectPayments, so a filled row without an Flp tag makes validation throw
            // instead of returning a message.
            ArrayList<Payment> collectedPayments = collectPayments();
            if (collectedPayments.size() == 0) {
                return getString(R.string.validate_no_payment);
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; all bound fields are filled before any of them is used below.
        View root = inflater.inflate(R.layout.fragment_attendance_edit, null);
        ButterKnife.bind(this, root);

        // The paid-during-lesson toggle appears only when editing an event with at least one
        // student, since payee rows are built from those students.
        if (isEditing() && (((Event)item).getStudents() != null) && (((Event)item).getStudents().length > 0)) {
            paid_during_lesson.setVisibility(View.VISIBLE);
            paid_during_lesson.setOnClickListener(new PaymentToggleListener(this));
        } else {
            paid_during_lesson.setVisibility(View.GONE);
        }
        // The date button gets its picker listener here; its default date is set just below.
        cash_credit_date.setOnClickListener(new DatePickerClickListener(this));

        private_notes.setText(((Event) item).getPrivate_details());
        notes.setText(( (Event) item).getLong_desc());
        event_title.setText((( Event)item).getBrief_desc());
        // The cost field is shown only for exactly one student; a null student array hides it.
        if ((( Event)item).getStudents() != null && (( Event)item).getStudents().length == 1) {
            if (((Event) item).getCost() != null) {
                cost.setText("" + ((Event) item).getCost());
            } else {
                cost.setText("");
            }
            cost.setVisibility(View.VISIBLE);
        } else {
            cost.setVisibility(View.GONE);
        }
        // Sets today as the cash credit date, which also fills an empty description with a text
        // naming that date.
        Date now = Calendar.getInstance().getTime();
        setCashCreditDate(now);

        setupAttendanceSpinner();
        setupPaymentCategory();
        // Email notes starts unchecked, so setNotesEnabled(false) leaves the notes field disabled
        // until the box is checked.
        email_notes.setChecked(false);
        // The fragment itself is passed as the text watcher for the notes field.
        addNotesWatcher();
        setNotesEnabled(email_notes.isChecked());
        email_notes.setOnClickListener(new EmailNotesClickListener(this));


        return root;
    }

    /**
     * Stores the Date in the button tag for saveAttendance and shows it in the default date format
     * of the device locale.
     */
    void setCashCreditDate(Date now) {
        cash_credit_date.setTag(now);
        java.text.DateFormat df = SimpleDateFormat.getDateInstance();
        String credit_date_text = df.format(now);
        cash_credit_date.setText(credit_date_text);
        // The description is filled only when empty, so text already entered is kept on later
        // calls.
        if (cash_credit_description.length() == 0) {
            cash_credit_description.setText(getString(R.string.cash_credit_description, credit_date_text));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checking then unchecking each box produces at least one change ending in false, so a
        // registered change listener such as onCheckedChanged runs and hides the make-up notes and
        // the cash credit wrapper whatever the layout's initial state.
        issue_make_up_credit.setChecked(true);
        issue_make_up_credit.setChecked(false);
        issue_cash_credit.setChecked(true);
        issue_cash_credit.setChecked(false);
    }

    // Email notes

    void setNotesEnabled(boolean checked) {
        // The star added to the hint marks the notes as required while emailing, matching the
        // empty-notes check in getValidationError.
        if (checked) {
            notes.setEnabled(true);
            notes.setHint(getString(R.string.attendance_edit_notes) + " *");
        } else {
            notes.setEnabled(false);
            notes.setHint(R.string.attendance_edit_notes);
        }
    }

    private void addNotesWatcher() {
        notes.addTextChangedListener(this);
    }

    /**
     * Adds one payment row per event student and starts loading that payee's name;
     * PaymentToggleListener calls it at most once, and it reads the student array, which the
     * toggle's visibility rule in onCreateView only allows when non-empty.
     */
    final void addPayeeRows() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (Student student : ((Event) item).getStudents()) {

            View row = inflater.inflate(R.layout.row_group_payment, null);
            TextView payee = (TextView) row.findViewById(R.id.payee);
            payee.setText(student.getFirst() + " " + student.getLast());
            EditText amount = (EditText) row.findViewById(R.id.payment_amount);
            // The fragment watches each amount field, as it does the notes field.
            amount.addTextChangedListener(this);
            Spinner payment_type = (Spinner) row.findViewById(R.id.payment_type);
            setupPaymentTypeSpinner(payment_type);
            payeesList.addView(row);
            // The row is added before its name load starts, and each student gets its own progress
            // dialog task.
            loadPayeeName(student.getId(), payee);
        }

    }

    /**
     * Offers every Payment.PAYMENT_TYPES value, which is the type collectPayments casts the
     * selected item to.
     */
    void setupPaymentTypeSpinner(Spinner spinner) {
        ArrayAdapter<Payment.PAYMENT_TYPES> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.simple_spinner_dropdown_item_bottom,
                Payment.PAYMENT_TYPES.values());

        spinner.setAdapter(adapter);
    }

    void setupAttendanceSpinner() {
        EventStatusAdapter adapter = new EventStatusAdapter(getActivity(), Event.Status.values());
        attendance.setAdapter(adapter);
        attendance.setSelection(defaultAttendance.ordinal());
    }

    /**
     * Runs a StudentLoader for one payee view behind a progress dialog.
     */
    void loadPayeeName(int student_id, TextView payee) {
        new ProgressDialogTask(getActivity(), new StudentLoader(this, student_id, payee)).execute();

    }

    void setupPaymentCategory() {
        // Suggestions start after one typed character.
        payment_category.setThreshold(1);

        payment_category.setOnFocusChangeListener(new PaymentCategoryFocusListener(this));
        // Categories are loaded asynchronously after the focus listener is attached.
        new ProgressDialogTask(getActivity(), new PaymentCategoryLoader(this)).execute();
    }

    /**
     * In addition to base functionality, the make-up notes and the cash credit fields
     * become visible/hidden depending on the checked state of their check boxes;
     * checking one of the boxes unchecks the other
     * @param compoundButton the button whose state was changed
     * @param compoundButtonState the new state of the button
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean compoundButtonState) {
        // Base handling runs first; if the boxes report to this method, unchecking the other box
        // below calls it again for that box, which hides its fields.
        super.onCheckedChanged(compoundButton, compoundButtonState);
        if(compoundButton.getId() == R.id.issue_make_up_credit) {
            if(compoundButtonState) {
                issue_cash_credit.setChecked(false);
            }
            makeup_notes.setVisibility(compoundButtonState ? View.VISIBLE : View.GONE);
        } else if (compoundButton.getId() == R.id.issue_cash_credit) {
            if(compoundButtonState) {
                issue_make_up_credit.setChecked(false);
            }
            cash_credit_notes_wrapper.setVisibility(compoundButtonState ? View.VISIBLE : View.GONE);
        }
    }
}
