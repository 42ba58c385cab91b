/*
 * Drives the form that builds an invoice request, for either a one-off invoice or a recurring
 * schedule, and sends it to the invoice API or asks the API for a PDF preview. onCreateView binds
 * the widgets, hides the custom-range and schedule sections, sets the start and end buttons to the
 * first and last day of the current month, and wires the spinners and listeners. Widget tags carry
 * state: each date button's tag is its Date, and the families label's tag is the picked Student
 * array, which buildRequest, the validators and the email check read. The ItemEditFragment hooks
 * insertItem, updateItem, readItem and createEmptyItem map onto createInvoice, updateInvoice,
 * loadInvoice and newInvoice, while the preview menu item runs PreviewTask, which calls
 * buildRequest on the same form state.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.InvoiceApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.requests.InvoiceAddRequest;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Id;
import com.dalvevia.android.entities.Invoice;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.StudentsSelectedListener;
import com.dalvevia.android.ui.StudentPickerFragment;
import com.dalvevia.android.ui.fragment.base.ItemEditFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Fragment to generate a new invoice
 */
public class InvoiceCreateFragment
                extends ItemEditFragment
                implements StudentsSelectedListener {
    static final private Integer ONE = 1;
    private TextView invoiceForLabel;
    /**
     * The four custom sections appear only while the CUSTOM invoice type is selected and start
     * hidden.
     */
    private View customWrapper1;
    private View customWrapper2;
    private View customWrapper3;
    private View customWrapper4;
    /**
     * Holds the recurring-schedule fields; it is shown only while scheduleRecurring is checked.
     */
    private View scheduleWrapper;
    private CheckBox emailInvoice;
    /**
     * Tapping it opens the student picker. Its tag holds the picked Student array and is null
     * until the first pick. Its text shows the names separated by commas.
     */
    private TextView invoiceFamilies;
    private Spinner invoiceFor;
    /**
     * Each date button's tag holds the chosen Date, and its text shows that Date in the default
     * locale's date format.
     */
    private Button startDate;
    private Button endDate;
    /**
     * The selected position is also the due-date offset in days: position 0 is the no-due-date
     * entry, and positions 1 to 30 stand for that many days.
     */
    private Spinner dueDate;
    private RadioGroup transactions;
    private CheckBox showScheduledCharges;
    private CheckBox showPayments;
    private CheckBox showPreviousBalance;
    private CheckBox showZeroBalance;
    private EditText invoiceMessage;
    private CheckBox scheduleRecurring;
    private EditText scheduleName;
    private Spinner generateEveryValue;
    private Spinner generateEveryUnit;
    /**
     * Both range spinners start at 0, so the selected position equals the number shown.
     */
    private Spinner showBefore;
    private Spinner emailBefore;
    private Spinner directionSpinner;
    private CheckBox scheduleActive;

    @Override
    protected boolean insertItem(Object item) throws ServerException {
        return createInvoice((Invoice) item);
    }

    @Override
    protected boolean updateItem(Object item) throws ServerException {
        return updateInvoice((Invoice) item);
    }

    @Override
    protected Object readItem() {
        return loadInvoice();
    }

    @Override
    protected Object createEmptyItem() {
        return newInvoice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invoice_create, null);

        // Wrappers
        customWrapper1 = v.findViewById(R.id.custom_wrapper1);
        customWrapper2 = v.findViewById(R.id.custom_wrapper2);
        customWrapper3 = v.findViewById(R.id.custom_wrapper3);
        customWrapper4 = v.findViewById(R.id.custom_wrapper4);
        scheduleWrapper = v.findViewById(R.id.schedule_wrapper);

        emailInvoice = (CheckBox) v.findViewById(R.id.email_invoice);
        invoiceForLabel = (TextView) v.findViewById(R.id.invoice_for_label);
        invoiceFamilies = (TextView) v.findViewById(R.id.invoice_families);
        invoiceFor = (Spinner) v.findViewById(R.id.invoice_for);
        startDate = (Button) v.findViewById(R.id.start_date);
        endDate = (Button) v.findViewById(R.id.end_date);
        dueDate = (Spinner) v.findViewById(R.id.due_date);
        transactions = (RadioGroup) v.findViewById(R.id.transactions);
        showScheduledCharges = (CheckBox) v.findViewById(R.id.show_scheduled_charges);
        showPayments = (CheckBox) v.findViewById(R.id.show_payments);
        showPreviousBalance = (CheckBox) v.findViewById(R.id.show_previous_balance);
        showZeroBalance = (CheckBox) v.findViewById(R.id.show_zero_balance);
        invoiceMessage = (EditText) v.findViewById(R.id.invoice_message);
        scheduleRecurring = (CheckBox) v.findViewById(R.id.schedule_recurring);
        scheduleName = (EditText) v.findViewById(R.id.schedule_name);
        generateEveryValue = (Spinner) v.findViewById(R.id.generate_every_value);
        generateEveryUnit = (Spinner) v.findViewById(R.id.generate_every_unit);
        showBefore = (Spinner) v.findViewById(R.id.show_before);
        emailBefore = (Spinner) v.findViewById(R.id.email_before);
        directionSpinner = (Spinner) v.findViewById(R.id.when);
        scheduleActive = (CheckBox) v.findViewById(R.id.schedule_active);


        // These sections stay hidden until onItemSelected (for CUSTOM) or applyScheduleMode (for
        // the recurring checkbox) reveals them. The date buttons are not hidden here.
        customWrapper1.setVisibility(View.GONE);
        customWrapper2.setVisibility(View.GONE);
        customWrapper3.setVisibility(View.GONE);
        customWrapper4.setVisibility(View.GONE);
        scheduleWrapper.setVisibility(View.GONE);


        // Set default dates to current month
        DateTime dt = new DateTime();
        // withMinimumValue changes only the day and keeps the time of day, so a run on 17 March
        // gives 1 March at the current time.
        dt = dt.dayOfMonth().withMinimumValue();
        setDateText(startDate, dt.toDate());
        // A fresh DateTime is needed because dt now holds the first of the month. withMaximumValue
        // then gives the 31st for March and the 28th or 29th for February.
        dt = new DateTime();
        dt= dt.dayOfMonth().withMaximumValue();
        setDateText(endDate, dt.toDate());
        // One listener serves both buttons; it tells them apart by the clicked view, which it
        // passes on to the picker callback.
        DatePickerClickListener dateClickListener = new DatePickerClickListener(this);
        startDate.setOnClickListener(dateClickListener);
        endDate.setOnClickListener(dateClickListener);
        invoiceFamilies.setOnClickListener(new StudentPickerClickListener(this));
        // This is a click listener, not a checked-change listener, so setChecked calls made in
        // code do not switch schedule mode.
        scheduleRecurring.setOnClickListener(new ScheduleCheckListener(this));

        setupTypeSpinner();
        setupDueDateSpinner();
        setupGenerateEverySpinner();
        setupPeriodSpinner();
        setupDirectionSpinner();
        // The labels run 0 to 60 and 0 to 59, so each position is the value sent.
        setupRangeSpinner(showBefore, 0, 60);
        setupRangeSpinner(emailBefore, 0, 59);
        // This must run after setupTypeSpinner because it switches on the spinner's selected Type,
        // which is null while the spinner has no adapter.
        updateDateRangeLabel();

        return v;
    }

    /**
     * Builds the label beside the type spinner from the prefix plus the first and last day of the
     * month the selected type names. For example, LAST_MONTH chosen in March shows 1 February to
     * 28 or 29 February. Any other type, such as CUSTOM, shows the bare prefix.
     */
    private void updateDateRangeLabel() {
        StringBuilder sb = new StringBuilder(getString(R.string.invoice_for_prefix));
        DateTime dt;
        switch ((InvoiceAddRequest.Type) invoiceFor.getSelectedItem()) {
            case CURRENT_MONTH:
                dt = new DateTime();
                break;
            case LAST_MONTH:
                dt = new DateTime().minusMonths(1);
                break;
            case NEXT_MONTH:
                dt = new DateTime().plusMonths(1);
                break;
            default:
                invoiceForLabel.setText(sb.toString());
                return;
        }
        DateTime min = dt.dayOfMonth().withMinimumValue();
        DateTime max = dt.dayOfMonth().withMaximumValue();
        sb.append(SimpleDateFormat.getDateInstance().format(min.toDate()));
        sb.append(" - ");
        sb.append(SimpleDateFormat.getDateInstance().format(max.toDate()));
        invoiceForLabel.setText(sb.toString());
    }

    /**
     * Runs after the recurring checkbox has toggled. getTitleResId reads the checkbox, so the
     * title follows the new state before the schedule section is shown or hidden.
     */
    void applyScheduleMode(boolean scheduleModeActive) {
        getActivity().setTitle(getTitleResId());
        setScheduleVisibility(scheduleModeActive);
    }

    /**
     * Keeps tag and text in step: the tag is the Date that buildRequest and the date picker read
     * back, and the text is its default-locale formatting.
     */
    void setDateText(TextView v, Date d) {
        v.setTag(d);
        v.setText(SimpleDateFormat.getDateInstance().format(d));
    }

    @Override
    public Integer getTitleResId() {
        // The schedule title is used while the recurring box is checked, and the one-off invoice
        // title otherwise.
        return scheduleRecurring.isChecked() ? R.string.invoice_create_schedule_title : R.string.invoice_create_invoice_title;
    }

    /**
     * Initializes a new invoice
     */
    protected Invoice newInvoice() {
        return new Invoice();
    }

    protected boolean updateInvoice(Invoice invoice) throws ServerException {
        super.updateItem(invoice);
        return false;
    }

    /**
     * Runs the base insert, then builds the request from the current form and posts it to the
     * invoice API. If at least one Id comes back, the first one becomes the id of the base class's
     * current item.
     */
    protected boolean createInvoice(Invoice invoice) throws ServerException {
        super.insertItem(invoice);
        InvoiceAddRequest.Builder request = buildRequest();
        Id[] result = ((InvoiceApi) MthApi.getApi(MthApi.ApiTypes.INVOICE_API)).addInvoice(request);
        // If we get at least 1 Id returned, it worked
        if (result.length > 0)
            ((Invoice) this.item).setId(result[0].getId());
        return true;
    }

    /**
     * Turns the form into an InvoiceAddRequest.Builder; PreviewTask calls it too, so preview and
     * submit send the same fields. The base fields and message are always set. Dates and
     * generation settings are added only for CUSTOM, and display options only when the recurring
     * box is checked.
     */
    final InvoiceAddRequest.Builder buildRequest() {
        InvoiceAddRequest.Type type = (InvoiceAddRequest.Type) invoiceFor.getSelectedItem();
        // The position is the day count as it stands: 0 is the no-due-date entry, and position 15
        // sends 15.
        int duePostfixDays = dueDate.getSelectedItemPosition();
        // The tag must already hold picked students. Each student adds its getFlp_id value in the
        // order picked, and a repeated student adds a repeated id.
        Student[] studentsArray = (Student[]) invoiceFamilies.getTag();
        int[] familyIds = new int[studentsArray.length];
        for (int q = 0; q < studentsArray.length; q++)
            familyIds[q] = studentsArray[q].getFlp_id();
        boolean isSchedule = scheduleRecurring.isChecked();
        boolean emailInvoices = emailInvoice.isChecked();
        InvoiceAddRequest.Builder request = new InvoiceAddRequest.Builder("YOUR_API_KEY", App.getCurrentUser().getToken(), App.getCurrentUser().getTeacher_id(), type, duePostfixDays, familyIds, emailInvoices, isSchedule);
        request.setMessage(invoiceMessage.getText().toString());
        if (type == InvoiceAddRequest.Type.CUSTOM) {
            Date start_date = (Date) startDate.getTag();
            Date end_date = (Date) endDate.getTag();
            // create_interval comes from the email-before spinner's position and prior_days from
            // the show-before spinner's position. Both spinners start at 0, so each position
            // equals the number shown.
            int create_interval = emailBefore.getSelectedItemPosition();
            InvoiceAddRequest.Direction create_direction = (InvoiceAddRequest.Direction) directionSpinner.getSelectedItem();
            int prior_days = showBefore.getSelectedItemPosition();
            // The generate-every labels start at 1, so position 0 sends an interval of 1 and
            // position 43 sends 44.
            int interval = generateEveryValue.getSelectedItemPosition() + 1;
            InvoiceAddRequest.Period period = (InvoiceAddRequest.Period) generateEveryUnit.getSelectedItem();
            request
                    .setStart_date(start_date)
                    .setEnd_date(end_date)
                    .setCreate_interval(create_interval)
                    .setCreate_direction(create_direction)
                    .setPrior_days(prior_days)
                    .setPeriod(period)
                    .setInterval(interval);
        }
        if (isSchedule) {
            request
                .setSchedule_enabled(scheduleActive.isChecked())
                .setSchedule_name(scheduleName.getText().toString())
                .setShow_previous_balance(showPreviousBalance.isChecked())
                .setShow_payments(showPayments.isChecked())
                .setShow_zero(showZeroBalance.isChecked())
                .setShow_scheduled(showScheduledCharges.isChecked())
                .setShow_transactions(transactions.getCheckedRadioButtonId() == R.id.all_transactions? InvoiceAddRequest.ShowTransactions.all : InvoiceAddRequest.ShowTransactions.uninvoiced);
        }
        return request;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Looks up the preview item that onCreateOptionsMenu inflated, and enables it only while
        // validate(false) passes.
        MenuItem item = menu.findItem(R.id.action_preview);
        item.setEnabled(validate(false));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.invoice_create, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The preview item is handled here and reports true; every other item goes to the base
        // class.
        if (item.getItemId() == R.id.action_preview) {
            result = true;
            showPreview();
        } else
            result = super.onOptionsItemSelected(item);
        return result;
    }

    private void showPreview() {
        // PreviewTask runs under a progress dialog and reads the form through buildRequest, so the
        // preview reflects the form's current state.
        new ProgressDialogTask(getActivity(), new PreviewTask(this)).execute();
    }

    protected Invoice loadInvoice() {
        // No existing invoice is loaded
        return null;
    }

    /**
     * Returns an error message for one form view, or null when it passes. A checked email box
     * fails when a picked student has no address. The families label fails when nothing is picked.
     * While recurring is on, the schedule name must not be empty.
     */
    @Override
    protected String getValidationError(View v) {
        String result = null;
        // The email check returns at once, so a missing-address warning is not replaced by a later
        // check.
        if (v.getId() == emailInvoice.getId() && ((CheckBox) v).isChecked()) {
            result = getEmailWarning();
            if (result != null)
                return result;
        }
        if (v.getId() == invoiceFamilies.getId())
            if (invoiceFamilies.getTag() == null || ((Student[]) invoiceFamilies.getTag()).length == 0)
                result = getString(R.string.form_data_invalid_or_missing);
        if (scheduleRecurring.isChecked() && v.getId() == scheduleName.getId())
            if (scheduleName.length() > 0)
                result = null;
            else
                result = getString(R.string.form_data_invalid_or_missing);
        return result;
    }

    /**
     * Returns null when no students are picked or all have an address; otherwise returns the
     * localized warning with the names filled in.
     */
    private String getEmailWarning() {
        String names = findStudentsWithoutEmail();
        if (names == null)
            return null;
        return String.format(getString(R.string.selected_students_have_no_email), names);
    }

    void setupTypeSpinner() {
        // Lists every InvoiceAddRequest.Type through InvoiceTypeAdapter so each shows its
        // localized text, while getSelectedItem still returns the enum value.
        InvoiceTypeAdapter adapter = new InvoiceTypeAdapter(this, getActivity(), android.R.layout.simple_spinner_dropdown_item, InvoiceAddRequest.Type.values());
        invoiceFor.setAdapter(adapter);
        invoiceFor.setOnItemSelectedListener(this);
    }

    /**
     * Holds 31 entries. Position 0 is the no-due-date label and positions 1 to 30 show their own
     * number, so buildRequest can send the position itself. The spinner starts on 15.
     */
    void setupDueDateSpinner() {
        final int CHARGES_ONLY = 0;
        final int MAX_DAYS = 30;
        final int DEFAULT_DAYS = 15;
        // MAX_DAYS + 1 slots leave room for the no-due-date entry at index 0 and for day 30 at
        // index 30.
        String[] labels = new String[MAX_DAYS + 1];
        labels[CHARGES_ONLY] = getString(R.string.invoice_create_no_due_date);
        for (int q = 1; q <= MAX_DAYS; q++)
            labels[q] = String.valueOf(q);
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, labels);
        dueDate.setAdapter(adapter);
        dueDate.setOnItemSelectedListener(this);
        dueDate.setSelection(DEFAULT_DAYS);
    }

    /**
     * Labels 1 to 44 sit at positions 0 to 43, and buildRequest adds 1 to the position to get the
     * interval.
     */
    void setupGenerateEverySpinner() {
        final int MAX_DAYS = 44;
        String[] items = new String[MAX_DAYS];
        for (int q = 1; q <= MAX_DAYS; q++)
            items[q-1] = String.valueOf(q);
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, items);
        generateEveryValue.setAdapter(adapter);
        generateEveryValue.setOnItemSelectedListener(this);
    }

    void setupPeriodSpinner() {
        // Each Period shows text from the fragment's resources, while the selected item stays the
        // enum that buildRequest casts.
        InvoicePeriodAdapter adapter = new InvoicePeriodAdapter(this, getActivity(), android.R.layout.simple_spinner_dropdown_item, InvoiceAddRequest.Period.values());
        generateEveryUnit.setAdapter(adapter);
        generateEveryUnit.setOnItemSelectedListener(this);
    }

    void setupDirectionSpinner() {
        InvoiceDirectionAdapter adapter = new InvoiceDirectionAdapter(this, getActivity(), android.R.layout.simple_spinner_dropdown_item, InvoiceAddRequest.Direction.values());
        directionSpinner.setAdapter(adapter);
        directionSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Fills the spinner with the numbers startIndex to endIndex inclusive. For example, 0 and 60
     * give 61 labels, "0" to "60", so with a start of 0 the position equals the value.
     */
    void setupRangeSpinner(Spinner spinner, int startIndex, int endIndex) {
        String[] items = new String[endIndex - startIndex + 1];
        for (int q = 0; q < items.length; q++)
            items[q] = String.valueOf(startIndex + q);
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, items);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // A change of type shows or hides the custom sections and refreshes the range label.
        // Selections on the other spinners go to the base class.
        if (parent.getId() == invoiceFor.getId()) {
            // Reads the type at the reported position rather than asking the spinner, since this
            // position is the one just selected.
            InvoiceAddRequest.Type type = (InvoiceAddRequest.Type) ((ArrayAdapter) invoiceFor.getAdapter()).getItem(position);
            setCustomVisibility(type == InvoiceAddRequest.Type.CUSTOM);
            updateDateRangeLabel();
        }
        else
            super.onItemSelected(parent, view, position, id);
    }

    private void setScheduleVisibility(boolean visible) {
        scheduleWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The start and end date buttons follow schedule mode, but stay shown while CUSTOM is
        // selected because custom invoices send the chosen dates.
        boolean showDates = visible || invoiceFor.getSelectedItem() == InvoiceAddRequest.Type.CUSTOM;
        startDate.setVisibility(showDates ? View.VISIBLE : View.GONE);
        endDate.setVisibility(showDates ? View.VISIBLE : View.GONE);
    }

    /**
     * This only ever shows the date buttons; hiding them is left to setScheduleVisibility, so
     * leaving CUSTOM keeps them visible.
     */
    private void setCustomVisibility(boolean visible) {
        customWrapper1.setVisibility(visible ? View.VISIBLE : View.GONE);
        customWrapper2.setVisibility(visible ? View.VISIBLE : View.GONE);
        customWrapper3.setVisibility(visible ? View.VISIBLE : View.GONE);
        customWrapper4.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            startDate.setVisibility(View.VISIBLE);
            endDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the comma-separated names of picked students who have no email address, or null when
     * no students are picked or all of them have one.
     */
    private String findStudentsWithoutEmail() {
        String result = null;
        if (invoiceFamilies.getTag() == null) {
            result = null;
        } else {
            Student[] students = (Student[]) invoiceFamilies.getTag();
            ArrayList<Student> studentsWithoutemail = new ArrayList<Student>();
            // A student whose type equals the adult enum's string is checked on getStudent_email,
            // and anyone else on getEmail; TextUtils.isEmpty treats null and an empty string as
            // missing.
            for (Student s : students)
                if ((Student.StudentType.adult.toString().equals(s.getType()) && TextUtils.isEmpty(s.getStudent_email())) || (!Student.StudentType.adult.toString().equals(s.getType()) && TextUtils.isEmpty(s.getEmail())))
                    studentsWithoutemail.add(s);
            if (studentsWithoutemail.size() == 0) {
                result = null;
            } else {
                result = Student.getCommaSeparatedStudentNames(studentsWithoutemail.toArray(new Student[studentsWithoutemail.size()]));
            }
        }
        return result;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        // If the box is ticked while a picked student has no address, it is unticked and the
        // warning shown. The setChecked(false) call comes back into this method with the box
        // unchecked, so it does not trigger again.
        if (buttonView.getId() == emailInvoice.getId() && buttonView.isChecked()) {
            String msg = getEmailWarning();
            if (!TextUtils.isEmpty(msg)) {
                buttonView.setChecked(false);
                showMessage(msg, true);
            }
        }
    }

    @Override
    public void onStudentsSelected(StudentPickerFragment target, Student[] students) {
        // The tag must be set first, because the validation that onFormChanged may start reads it.
        invoiceFamilies.setTag(students);
        invoiceFamilies.setText(Student.getCommaSeparatedStudentNames(students));
        onFormChanged();
    }

}
