/*
 * Drives the teacher's invoice screens in Robolectric against the stub server that Host starts for
 * each test, then checks both what the screens show and what the server's store holds afterwards.
 * Records are seeded through the app's own Api classes before the app is launched, so the first
 * load of the Invoices tab already sees them. history, family and invoice each build on the one
 * before, so a test that needs one invoice walks the whole path from the Invoices tab to the
 * family row to the invoice row. Every wait goes through Host.await, which pumps the main looper
 * while background server calls finish.
 */
package com.dalvevia.android;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvevia.android.api.http.api.FeeApi;
import com.dalvevia.android.api.http.api.InvoiceApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.api.requests.InvoiceAddRequest;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.PdfPreviewActivity;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.teachers.transactions.InvoiceActivity;
import com.dalvevia.android.ui.activity.teachers.transactions.InvoiceCreateActivity;
import com.dalvevia.android.ui.activity.teachers.transactions.InvoiceListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.List;

import stubserver.Store.Rec;

import static com.dalvevia.android.BillingTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Invoices from the teacher's drawer: history, one family's invoices, one invoice, resend, preview, create. */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {
    /**
     * As a JUnit rule, Host's before and after run around every test: a fresh stub server with the
     * server property pointed at it and the services bound, then settling and the crash check
     * afterwards.
     */
    @Rule public Host host = new Host();

    /**
     * Id of the first row of the store's flps table; seedInvoice bills this id, and the create
     * tests compare the new invoice's flp_id with it.
     */
    int pat() {
        return host.server.store().rows("flps").get(0).i("id");
    }

    /**
     * The server's invoices table; index 0 is the invoice seedInvoice made, so an invoice the form
     * creates is expected at index 1.
     */
    List<Rec> invoicesHeld() {
        return host.server.store().rows("invoices");
    }

    /** A fee of 25 for Sam and an invoice of this month for Pat, through the app's own Api classes. */
    void seedInvoice() throws Exception {
        User t = teacher();
        int sam = host.server.store().rows("students").get(0).i("id");
        // The fee call's result is asserted, so a failed seed fails here instead of surfacing
        // later as a screen wait that times out.
        assertTrue(((FeeApi) MthApi.getApi(MthApi.ApiTypes.FEE_API)).addFee(t.getToken(), t.getId(), new int[]{sam}, fee(25, "Books")));
        ((InvoiceApi) MthApi.getApi(MthApi.ApiTypes.INVOICE_API)).addInvoice(new InvoiceAddRequest.Builder("YOUR_API_KEY", t.getToken(),
                t.getTeacher_id(), InvoiceAddRequest.Type.CURRENT_MONTH, 15, new int[]{pat()}, false, false));
    }

    /**
     * Seeds, logs in as the teacher, opens the Invoices drawer entry and waits for Pat's row,
     * because the list is filled by a background call after the screen opens.
     */
    TeacherActivity history() throws Exception {
        seedInvoice();
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        Screen.drawer(teacher, "Invoices");
        Host.await(() -> shown(teacher).contains("Pat"));
        return teacher;
    }

    /**
     * Taps Pat's row and waits for the family screen to list #1001, the number the seeded invoice
     * is expected to carry.
     */
    InvoiceListActivity family() throws Exception {
        TeacherActivity teacher = history();
        Screen.tap(list(teacher), row(list(teacher), "Pat"));
        InvoiceListActivity family = Screen.next(teacher, InvoiceListActivity.class);
        Host.await(() -> shown(family).contains("#1001"));
        return family;
    }

    /**
     * Taps the #1001 row and waits until the invoice screen shows the Books line from the seeded
     * fee.
     */
    InvoiceActivity invoice() throws Exception {
        InvoiceListActivity family = family();
        Screen.tap(list(family), row(list(family), "#1001"));
        InvoiceActivity invoice = Screen.next(family, InvoiceActivity.class);
        Host.await(() -> shown(invoice).contains("Books"));
        return invoice;
    }

    /** The preview screen opened from the activity shows the server's PDF. */
    static void opensThePdf(android.app.Activity from) throws Exception {
        // The preview activity is taken from the one it was started from; the URL it was given
        // travels in the pdf_url extra.
        PdfPreviewActivity preview = Screen.next(from, PdfPreviewActivity.class);
        String url = preview.getIntent().getStringExtra("pdf_url");
        // The WebView is expected to have loaded a viewer address ending in url= followed by the
        // encoded PDF address, not the PDF address itself.
        assertTrue(shadowOf(find(preview.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl().endsWith("url=" + android.net.Uri.encode(url)));
        try (InputStream in = new URL(url).openStream()) {
            // Fetches the PDF straight from the server and checks the first four bytes are the
            // %PDF signature that every PDF file starts with.
            assertEquals("%PDF", new String(in.readNBytes(4), "US-ASCII"));
        }
    }

    @Test
    public void invoicesTabListsFamiliesWithInvoices() throws Exception {
        TeacherActivity teacher = history();
        String text = Screen.text(list(teacher));
        // The history row is expected to start with the initial P, then Pat and Parent, and to
        // mention one invoice and the amount formatted as $25.00.
        assertTrue(text, text.startsWith("P\nPat\nParent\n") && text.contains("1 invoice") && text.contains("$25.00"));
    }

    @Test
    public void familyRowListsItsInvoices() throws Exception {
        InvoiceListActivity family = family();
        String text = Screen.text(list(family));
        // On the family screen the amount comes before the invoice number, so the row reads
        // initial, name, Parent, $25.00, then #1001.
        assertTrue(text, text.startsWith("P\nPat\nParent\n$25.00\n#1001\n"));
    }

    @Test
    public void invoiceRowShowsTheInvoice() throws Exception {
        InvoiceActivity invoice = invoice();
        String text = shown(invoice);
        assertTrue(text, text.contains("Pat Parent") && text.contains("$25.00"));
    }

    @Test
    public void resendAnInvoice() throws Exception {
        InvoiceActivity invoice = invoice();
        shadowOf(invoice).clickMenuItem(R.id.action_resend);
        // The resend runs in the background, so the test waits for its success toast before
        // reading the store.
        Host.await(() -> "The invoice has been resent".equals(ShadowToast.getTextOfLatestToast()));
        // last_sent is compared with today's date in ISO form, for example 2024-05-17, so the
        // resend must have stamped the current day.
        assertEquals(LocalDate.now().toString(), invoicesHeld().get(0).s("last_sent"));
        // The server's outbox records the mail; its first entry must be addressed to Pat.
        assertEquals("pat@example.com", host.server.store().outbox.get(0).s("to"));
    }

    @Test
    public void previewAnInvoice() throws Exception {
        InvoiceActivity invoice = invoice();
        shadowOf(invoice).clickMenuItem(R.id.action_preview);
        // Preview starts another activity; waiting until one has been requested makes sure
        // opensThePdf finds it.
        Host.await(() -> shadowOf(invoice).peekNextStartedActivity() != null);
        opensThePdf(invoice);
        // A preview must not send any mail, so the outbox stays empty.
        assertTrue(host.server.store().outbox.isEmpty());
    }

    /** Invoices, then the add action, with Sam picked. */
    InvoiceCreateActivity createForm(TeacherActivity teacher, String... others) throws Exception {
        // Opens the create form from the history screen's add action and picks Sam before anything
        // else.
        shadowOf(teacher).clickMenuItem(R.id.action_add);
        InvoiceCreateActivity form = Screen.next(teacher, InvoiceCreateActivity.class);
        pickStudents(form, R.id.invoice_families, "Sam Student");
        // Sam's name is checked while it is the only pick, before any extra names join the same
        // field.
        assertEquals("Sam Student", ((TextView) form.findViewById(R.id.invoice_families)).getText().toString());
        if (others.length > 0) pickStudents(form, R.id.invoice_families, others);
        return form;
    }

    static void pickType(InvoiceCreateActivity form, InvoiceAddRequest.Type type) throws Exception {
        ((Spinner) form.findViewById(R.id.invoice_for)).setSelection(type.ordinal());
        // An await whose condition is already true idles the main looper exactly once, which lets
        // the selection listener run.
        Host.await(() -> true);
    }

    static void pickDate(InvoiceCreateActivity form, int button, LocalDate date) throws Exception {
        form.findViewById(button).performClick();
        Host.await(() -> true);
        // The date picker is a DialogFragment tagged DatePickerFragment, so its dialog is reached
        // through the support fragment manager.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("DatePickerFragment")).getDialog();
        // DatePicker months count from 0 while LocalDate months count from 1, so for example
        // March, value 3, is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the OK click has dismissed the dialog, so the chosen date has reached the
        // form.
        Host.await(() -> !picker.isShowing());
    }

    @Test
    public void createAnInvoiceForThisMonth() throws Exception {
        TeacherActivity teacher = history();
        InvoiceCreateActivity form = createForm(teacher);
        assertEquals("Create Invoice", form.getTitle().toString());
        pickType(form, InvoiceAddRequest.Type.CURRENT_MONTH);
        shadowOf(form).clickMenuItem(R.id.action_save);
        // Saving calls the server in the background; the form finishing is the sign that the save
        // has completed.
        Host.await(form::isFinishing);
        assertEquals("Item added", ShadowToast.getTextOfLatestToast());
        Rec made = invoicesHeld().get(1);
        assertEquals(pat(), (int) made.i("flp_id"));
        // For the current month the start date is day 1 of this month, for example 2024-05-01 when
        // the test runs on 2024-05-17.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), made.s("start_date"));
        // The expected total is 25.0, the same amount as the fee seeded for Sam.
        assertEquals(25.0, made.d("total"), 0);
        returnTo(teacher, form);
        // After going back, the history row must show a count of 2 invoices, the seeded one plus
        // the new one.
        Host.await(() -> shown(teacher).contains("2 invoices"));
    }

    @Test
    public void createAnInvoiceForACustomRange() throws Exception {
        InvoiceCreateActivity form = createForm(history());
        pickType(form, InvoiceAddRequest.Type.CUSTOM);
        // The custom date fields only become visible once CUSTOM is selected.
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.custom_wrapper1).getVisibility());
        // The range runs from two months ago to one month ago, so it lies wholly in the past.
        LocalDate start = LocalDate.now().minusMonths(2), end = LocalDate.now().minusMonths(1);
        pickDate(form, R.id.start_date, start);
        pickDate(form, R.id.end_date, end);
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(form::isFinishing);
        Rec made = invoicesHeld().get(1);
        assertEquals(start.toString(), made.s("start_date"));
        assertEquals(end.toString(), made.s("end_date"));
        // The invoice for that past range is expected to total 0.0.
        assertEquals(0.0, made.d("total"), 0);
    }

    @Test
    public void scheduleRecurringInvoicesNeedsAName() throws Exception {
        InvoiceCreateActivity form = createForm(history());
        // Turning on scheduling changes the form's title, which the next line checks.
        form.findViewById(R.id.schedule_recurring).performClick();
        assertEquals("Schedule Invoices", form.getTitle().toString());
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(() -> true);
        // Saving without a schedule name shows the validation toast and leaves the form open.
        assertEquals("Some form data is invalid or missing", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        ((android.widget.EditText) form.findViewById(R.id.schedule_name)).setText("Monthly");
        // The active switch is turned on, which the schedule row is expected to store as the
        // string "1" in enabled.
        form.findViewById(R.id.schedule_active).performClick();
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(form::isFinishing);
        Rec schedule = host.server.store().rows("schedules").get(0);
        assertEquals("Monthly", schedule.s("schedule_name"));
        assertEquals("1", schedule.s("enabled"));
        // Scheduling stores a schedule row but must not create an invoice, so the table still
        // holds only the seeded one.
        assertEquals(1, invoicesHeld().size());
    }

    @Test
    public void emailingNeedsAnAddressForEachPickedStudent() throws Exception {
        User t = teacher();
        Student kim = new Student();
        kim.setStudent_first("Kim");
        kim.setStudent_last("Solo");
        ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).addStudent(t.getToken(), kim);
        InvoiceCreateActivity form = createForm(history(), "Kim Solo");
        CheckBox email = (CheckBox) form.findViewById(R.id.email_invoice);
        email.performClick();
        // Ticking the e-mail box is refused while any picked student has no address: the box stays
        // unchecked and a toast names each such student.
        assertFalse(email.isChecked());
        assertEquals("These students have no e-mail address: Kim Solo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewBeforeCreating() throws Exception {
        InvoiceCreateActivity form = createForm(history());
        pickType(form, InvoiceAddRequest.Type.CURRENT_MONTH);
        shadowOf(form).clickMenuItem(R.id.action_preview);
        Host.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        opensThePdf(form);
        // A preview made from the form must not store an invoice, so only the seeded one remains.
        assertEquals(1, invoicesHeld().size());
    }
}
