/*
 * Robolectric tests that log in as the teacher, open the Reports tab and drive each report screen
 * through real clicks, date and student pickers and options menus, against the server reached
 * through the host rule. openReports must run first in every test, because it sets the teacher,
 * user and sam fields that the pickers and assertions read. A report request goes from form to
 * menu to server, and the test then takes the started PdfPreviewActivity with Screen.next and
 * checks the PDF's text or the outbox's last mail. Two shadows record prints instead of performing
 * them: PrintSpooler keeps job names and LoadingWebView keeps the bytes of each local file loaded.
 * Both keep these in static lists that clearPrints empties before each test.
 */
package com.dalvevia.android;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.ExpenseApi;
import com.dalvevia.android.api.http.api.FeeApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.PaymentApi;
import com.dalvevia.android.api.http.api.ReportApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.Expense;
import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.PdfPreviewActivity;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.base.BaseActivity;
import com.dalvevia.android.ui.activity.base.MenuTab;
import com.dalvevia.android.ui.activity.reports.ReportDailySummaryActivity;
import com.dalvevia.android.ui.activity.reports.ReportLessonsTaughtActivity;
import com.dalvevia.android.ui.activity.reports.ReportOwingActivity;
import com.dalvevia.android.ui.activity.reports.ReportStudentAccountSummaryActivity;
import com.dalvevia.android.ui.activity.reports.ReportStudentContactListActivity;
import com.dalvevia.android.ui.view.DateButton;

import androidx.test.platform.app.InstrumentationRegistry;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubserver.Store.Rec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reports: the monthly overview, students owing, the PDF reports, the contact list, printing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReportsTest.LoadingWebView.class, ReportsTest.PrintSpooler.class})
public class ReportsTest {
    // lastMail reads the outbox through this rule's server store.
    @Rule public Host host = new Host();

    // teacher, user and sam stay null until openReports sets them.
    private TeacherActivity teacher;
    private User user;
    private Student sam;

    /** Android's print service as far as the app reaches it: keeps the name of each job. */
    @Implements(PrintManager.class)
    public static class PrintSpooler {
        /**
         * This list is static, so it outlives each activity; tests read it by index in call order,
         * e.g. get(1) for the second print.
         */
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            // Only the job's name is kept; the adapter and attributes are not used.
            jobs.add(name);
            return null;
        }
    }

    /** A WebView whose pages finish loading; keeps the bytes of each local file it shows. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        /**
         * This list gets one entry for each file: URL, in load order; the contact list test reads
         * entries 0 and 1, and the PDF test reads the first four bytes of entry 0.
         */
        static final List<byte[]> files = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            try {
                // Only file: URLs are read; URI.create and Paths.get turn the URL into a path, so
                // other schemes such as the gview https URL are skipped.
                if (url.startsWith("file:")) files.add(Files.readAllBytes(Paths.get(URI.create(url))));
            } catch (Exception e) {
                // loadUrl cannot throw checked exceptions, so a failed read is rethrown unchecked
                // and fails the test.
                throw new AssertionError(e);
            }
            // Page-load callbacks fire before the URL is passed on, so app code that waits for a
            // page to finish gets to run.
            performSuccessfulPageLoadClientCallbacks();
            // The superclass records the URL, which getLastLoadedUrl returns in the PDF preview
            // test.
            super.loadUrl(url);
        }
    }

    @Before
    public void clearPrints() {
        // Without this, entries from an earlier test would shift the index-based reads such as
        // files.get(0) and jobs.size() == 2.
        PrintSpooler.jobs.clear();
        LoadingWebView.files.clear();
    }

    /** Logs in as the teacher and opens the drawer's Reports tab; returns its screen. */
    private View openReports() throws Exception {
        teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        user = App.getCurrentUser();
        // The first student listed with no filters is taken as Sam; later checks expect "Sam
        // Student" in the output.
        sam = ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).listStudents(user.getToken(), null, null)[0];
        ExpandableListView drawer = teacher.findViewById(R.id.left_drawer).findViewById(R.id.list);
        // Every drawer entry is checked, with no break; whichever entry has the Reports title is
        // selected.
        for (int i = 0; i < drawer.getCount(); i++) {
            MenuTab tab = (MenuTab) drawer.getItemAtPosition(i);
            if (tab.getTitle().equals(teacher.getString(R.string.menu_reports))) teacher.selectTab(tab, true);
        }
        // The condition is already true, so this call is made only for what Host.await does before
        // checking it; pickSam does the same.
        Host.await(() -> true);
        // The report buttons are looked up under the holder where the tab's fragment is placed.
        return teacher.findViewById(R.id.fragment_holder);
    }

    /** Presses the report button with that title. */
    private <T extends android.app.Activity> T open(View screen, int title, Class<T> type) {
        // If no button has that exact text, find returns null and the click throws; Screen.next
        // then checks the started activity's class and builds it.
        find(screen, Button.class, teacher.getString(title)).performClick();
        return Screen.next(teacher, type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // The search is depth-first: the view itself, then each child in order, and the first
        // match wins. A null text matches any view of the type; with a text, the view is cast to
        // TextView.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The options menu as the action bar would show it. */
    private static Menu menu(android.app.Activity activity) {
        // A detached RoboMenu goes through create and then prepare, as the action bar does, so
        // items disabled in onPrepareOptionsMenu show as disabled.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    private static void select(android.app.Activity activity, int item) {
        Menu menu = menu(activity);
        // Selecting a disabled item fails the test here instead of silently doing nothing; an
        // absent item gives a null and throws.
        assertTrue(menu.findItem(item).isEnabled());
        activity.onOptionsItemSelected(menu.findItem(item));
    }

    // With no layout pass a list has no child rows, so Screen.text and findViewById would find
    // nothing in it; the fixed 480x800 size matches Screen.layout.
    private static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    private static Date day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, including the time, so the result is local midnight. Months
        // are zero-based constants, e.g. day(2020, Calendar.JANUARY, 1) is 1 Jan 2020 00:00 in the
        // default zone.
        c.clear();
        c.set(year, month, day);
        return c.getTime();
    }

    private static void pickDate(BaseActivity activity, int button, Date date) {
        activity.findViewById(button).performClick();
        // Running pending transactions now makes the date picker fragment and its dialog exist, so
        // the tag lookup below finds them.
        activity.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DatePickerFragment")).getDialog();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar months are zero-based, the same convention DatePickerDialog uses, so the month
        // passes through unchanged.
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the OK click before the caller reads the
        // form.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Ticks Sam in the student picker the button opens, then OK. */
    private void pickSam(BaseActivity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        // The first ListView anywhere in the dialog's view tree is taken as the student list.
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class, null);
        // The adapter arrives only once the student list has loaded from the server.
        Host.await(() -> list.getAdapter() != null);
        ListAdapter students = list.getAdapter();
        for (int i = 0; i < students.getCount(); i++)
            if (sam.getId().equals(((Student) students.getItem(i)).getId())) students.getView(i, null, list).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> true);
    }

    private static String pdfText(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The URL's bytes are read in full, loaded by PDFBox and reduced to plain text for
            // contains checks.
            return new PDFTextStripper().getText(Loader.loadPDF(in.readAllBytes()));
        }
    }

    private Rec lastMail() {
        List<Rec> outbox = host.server.store().outbox;
        // The last mail is the newest one; an empty outbox makes get(-1) throw.
        return outbox.get(outbox.size() - 1);
    }

    @Test
    public void monthlyOverviewStepsThroughMonthsWithBirthdays() throws Exception {
        View screen = openReports();
        // This is the year of the latest May not in the future: in March 2025 it gives 2024, in
        // July 2025 it gives 2025. The month loop below only presses Prev, so it needs this.
        int may = Calendar.getInstance().get(Calendar.YEAR) - (Calendar.getInstance().get(Calendar.MONTH) < Calendar.MAY ? 1 : 0);
        Payment payment = new Payment();
        payment.setFlp_id(sam.getFlp_id());
        payment.setPayment_amount(200f);
        // The payment on 10 May and the expense on 11 May fall in the same month.
        payment.setPayment_date(day(may, Calendar.MAY, 10));
        payment.setPayment_type("cash");
        assertTrue(((PaymentApi) MthApi.getApi(MthApi.ApiTypes.PAYMENT_API)).addPayment(user.getToken(), user.getTeacher_id(), payment));
        Expense expense = new Expense();
        expense.setExpense_date(day(may, Calendar.MAY, 11));
        expense.setExpense_amount(50f);
        expense.setTax_amount(0f);
        expense.setExpense_category("Books");
        assertTrue(((ExpenseApi) MthApi.getApi(MthApi.ApiTypes.EXPENSE_API)).addExpense(expense, user.getTeacher_id(), user.getToken()));

        // The title's format follows the default locale, e.g. "May 2024".
        String title = new SimpleDateFormat("MMMM yyyy").format(day(may, Calendar.MAY, 1));
        TextView shown = screen.findViewById(R.id.title);
        while (!shown.getText().toString().equals(title)) screen.findViewById(R.id.buttonPrev).performClick();
        // Income showing 200 means the month's data has arrived from the server.
        Host.await(() -> ((TextView) screen.findViewById(R.id.income)).getText().toString().equals(user.formatAmount(200)));
        String text = Screen.text(screen);
        // 150 is the 200 income minus the 50 expense.
        assertTrue(text, text.contains(user.formatAmount(50) + "\n") && text.contains(user.formatAmount(150) + "\n"));
        // 75 matches 150 out of 200 as a percentage.
        assertEquals(75, ((ProgressBar) screen.findViewById(R.id.progres_bar_1)).getProgress());
        assertTrue(text, text.contains("1 " + teacher.getString(R.string.reports_student_birthdays)));
        Button birthday = (Button) ((ViewGroup) screen.findViewById(R.id.birthday_list)).getChildAt(0);
        // The age is the year minus 2012; for May 2024 the button reads "Sam Student (12)".
        assertEquals("Sam Student (" + (may - 2012) + ")", birthday.getText().toString());
        birthday.performClick();
        // getIntExtra falls back to 0 when studentId is missing, so a missing extra fails the
        // check.
        assertEquals((int) sam.getId(), shadowOf(teacher).getNextStartedActivity().getIntExtra("studentId", 0));

        // The next month has no payment, expense or birthday, so income drops to 0 and the list is
        // hidden.
        screen.findViewById(R.id.buttonNext).performClick();
        Host.await(() -> ((TextView) screen.findViewById(R.id.income)).getText().toString().equals(user.formatAmount(0)));
        assertTrue(Screen.text(screen).contains(teacher.getString(R.string.reports_no_birthdays_today)));
        assertEquals(View.GONE, screen.findViewById(R.id.birthday_list).getVisibility());
    }

    @Test
    public void studentsOwingListsFamiliesWithTheirTotal() throws Exception {
        View screen = openReports();
        Fee fee = new Fee();
        fee.setCharge_date(new Date());
        fee.setCharge_amount(45);
        fee.setCharge_reason("Books");
        // The 45 fee is charged today to Sam alone.
        assertTrue(((FeeApi) MthApi.getApi(MthApi.ApiTypes.FEE_API)).addFee(user.getToken(), user.getId(), new int[]{sam.getId()}, fee));
        ReportOwingActivity owing = open(screen, R.string.report_owing, ReportOwingActivity.class);
        TextView total = owing.findViewById(R.id.report_owe_total);
        Host.await(() -> total.getText().toString().equals(user.formatAmount(45)));
        // A layout pass is needed before the family rows exist to be read.
        View list = layout(owing.findViewById(R.id.report_owe_list));
        String rows = Screen.text(list);
        assertTrue(rows, rows.contains("Pat") && rows.contains("Parent") && rows.contains(user.formatAmount(45)));
    }

    /** The path every PDF report takes (daily summary here): form, preview menu, server, PdfPreviewActivity. */
    @Test
    public void pdfReportOpensItsPreviewEvenIfTheTeacherLooksAway() throws Exception {
        View screen = openReports();
        find(screen, Button.class, teacher.getString(R.string.report_daily_summary)).performClick();
        Intent intent = shadowOf(teacher).getNextStartedActivity();
        // The activity is built here instead of through open(), so the test keeps the controller
        // it needs to pause the form.
        ActivityController<ReportDailySummaryActivity> controller = Robolectric.buildActivity(ReportDailySummaryActivity.class, intent).setup();
        ReportDailySummaryActivity daily = controller.get();
        // Preview stays disabled until the form has a date.
        assertFalse(menu(daily).findItem(R.id.action_preview).isEnabled());
        pickDate(daily, R.id.report_ds_db_date, new Date());
        ((CheckBox) daily.findViewById(R.id.report_ds_cb_emailme)).performClick();
        select(daily, R.id.action_preview);
        // Pausing right after the request stands for the teacher leaving the form; the preview
        // must still start.
        controller.pause();
        // peek leaves the intent in place for Screen.next to take.
        Host.await(() -> shadowOf(daily).peekNextStartedActivity() != null);

        PdfPreviewActivity preview = Screen.next(daily, PdfPreviewActivity.class);
        String url = preview.getIntent().getStringExtra("pdf_url");
        WebView web = find(preview.getWindow().getDecorView(), WebView.class, null);
        // The preview shows the PDF through the gview embed page, with the file URL encoded as a
        // query value.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url), shadowOf(web).getLastLoadedUrl());
        assertTrue(pdfText(url).contains("Daily Summary"));
        assertEquals("teacher@example.com", lastMail().s("to"));
        // The subject carries today's date as yyyy-MM-dd.
        assertEquals("Daily summary " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), lastMail().s("subject"));
    }

    /** Account summary: statements for picked students, mailed to their families. */
    @Test
    public void accountSummaryForPickedStudentsMailsTheFamilies() throws Exception {
        View screen = openReports();
        ReportStudentAccountSummaryActivity summary = open(screen, R.string.report_student_account_summary, ReportStudentAccountSummaryActivity.class);
        pickDate(summary, R.id.report_sac_db_date_from, new Date());
        // A from date alone does not enable preview; students must be picked too.
        assertFalse(menu(summary).findItem(R.id.action_preview).isEnabled());
        pickSam(summary, R.id.report_sac_b_statements_for);
        assertTrue(Screen.text(summary).contains("Sam Student"));
        ((CheckBox) summary.findViewById(R.id.report_sac_cb_send_mail)).performClick();
        select(summary, R.id.action_preview);
        Host.await(() -> shadowOf(summary).peekNextStartedActivity() != null);
        String url = Screen.next(summary, PdfPreviewActivity.class).getIntent().getStringExtra("pdf_url");
        assertTrue(pdfText(url).contains("Pat Parent"));
        assertEquals("pat@example.com", lastMail().s("to"));
    }

    /** Lessons taught needs no dates on the form: the server's answer is shown; its status filter picks by student status; an empty date survives saved state. */
    @Test
    public void lessonsTaughtFiltersByStudentStatus() throws Exception {
        View screen = openReports();
        Event lesson = new Event();
        lesson.setBooking_type(Event.BookingType.participants);
        lesson.setStudents(new Student[]{sam});
        lesson.setBrief_desc("Piano lesson");
        lesson.setDateValue(new Date());
        lesson.setTimeValue(new Date());
        lesson.setDurationHours(1);
        // A one-hour lesson for Sam, today, is added straight through the API.
        assertTrue(((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).addEvent(user.getToken(), lesson));
        ReportLessonsTaughtActivity lessons = open(screen, R.string.report_lessons_taught, ReportLessonsTaughtActivity.class);
        pickSam(lessons, R.id.report_lt_bt_families);
        // No from date is set yet, so the server refuses; its error, which names start_date, is
        // shown as a toast and no preview opens.
        select(lessons, R.id.action_preview);
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("start_date"));
        assertNull(shadowOf(lessons).peekNextStartedActivity());

        // Only From is set, leaving To empty for the saved-state check below.
        pickDate(lessons, R.id.report_lt_db_date_from, day(2020, Calendar.JANUARY, 1));
        select(lessons, R.id.action_preview);
        Host.await(() -> shadowOf(lessons).peekNextStartedActivity() != null);
        String url = Screen.next(lessons, PdfPreviewActivity.class).getIntent().getStringExtra("pdf_url");
        String pdf = pdfText(url);
        // "1 event(s)" counts the single lesson added above.
        assertTrue(pdf, pdf.contains("Active") && pdf.contains("Piano lesson") && pdf.contains("1 event(s)"));

        // the covered form's state is saved with "To" still empty, and restores as it was
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(lessons, saved);
        // A new activity is built from the same intent and restored from the bundle.
        ReportLessonsTaughtActivity restored = Robolectric.buildActivity(ReportLessonsTaughtActivity.class, lessons.getIntent()).setup(saved).get();
        assertEquals(((DateButton) lessons.findViewById(R.id.report_lt_db_date_from)).getDate(),
                ((DateButton) restored.findViewById(R.id.report_lt_db_date_from)).getDate());
        assertNull(((DateButton) restored.findViewById(R.id.report_lt_db_date_to)).getDate());
    }

    @Test
    public void contactListFiltersByStatusChoosesFieldsAndPrints() throws Exception {
        View screen = openReports();
        ReportStudentContactListActivity contacts = open(screen, R.string.report_student_list, ReportStudentContactListActivity.class);
        ListView list = contacts.findViewById(R.id.report_scl_list);
        Host.await(() -> list.getAdapter() != null);
        // With no status box ticked, the list starts empty.
        assertEquals(0, list.getAdapter().getCount());
        ((CheckBox) contacts.findViewById(R.id.report_scl_cb_active)).performClick();
        // Ticking Active brings in exactly one row, Sam's.
        Host.await(() -> list.getAdapter().getCount() == 1);
        String row = Screen.text(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("First Name Sam") && row.contains("Instrument Piano"));

        select(contacts, R.id.action_select_fields);
        AlertDialog fields = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = fields.getListView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++)
            if ("Instrument".equals(choices.getAdapter().getItem(i))) choices.getAdapter().getView(i, null, choices).performClick();
        fields.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row is made again each time, until the rebuilt text no longer has Instrument.
        Host.await(() -> !Screen.text(list.getAdapter().getView(0, null, list)).contains("Instrument"));

        // Layout creates the rows, and findViewById returns the first row's print button.
        layout(list).findViewById(R.id.report_contact_btn_print).performClick();
        Host.await(() -> !PrintSpooler.jobs.isEmpty());
        String printed = new String(LoadingWebView.files.get(0), StandardCharsets.UTF_8);
        // The printed HTML bolds each value and leaves out the unticked field.
        assertTrue(printed, printed.contains("First Name <b>Sam</b>") && !printed.contains("Instrument"));
        select(contacts, R.id.action_print);
        Host.await(() -> PrintSpooler.jobs.size() == 2);
        // The menu's print of the whole list is the second job, named after the app.
        assertEquals(contacts.getString(R.string.app_name) + " Document", PrintSpooler.jobs.get(1));
        assertTrue(new String(LoadingWebView.files.get(1), StandardCharsets.UTF_8).contains("Last Name <b>Student</b>"));
    }

    @Test
    public void previewedPdfIsDownloadedAndPrinted() throws Exception {
        openReports();
        // A mileage report for today is requested straight from the API; getReport_file gives the
        // file's URL.
        String url = ((ReportApi) MthApi.getApi(MthApi.ApiTypes.REPORT_API)).getMileage(user.getToken(), user.getTeacher_id(), new Date(), new Date(),
                ReportApi.ReportPeriod.Month, ReportApi.ReportFormat.Summary, Request.Order.ASC).getReport_file();
        PdfPreviewActivity.start(teacher, url);
        PdfPreviewActivity preview = Screen.next(teacher, PdfPreviewActivity.class);
        select(preview, R.id.action_print);
        Host.await(() -> !PrintSpooler.jobs.isEmpty());
        // "%PDF" is the PDF file header, so the file loaded for printing is the PDF itself.
        assertEquals("%PDF", new String(LoadingWebView.files.get(0), 0, 4, StandardCharsets.US_ASCII));
    }
}
