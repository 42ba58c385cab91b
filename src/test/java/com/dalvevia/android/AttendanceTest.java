/*
 * Robolectric tests of taking attendance as the teacher. attendanceForm seeds a lesson dated two
 * days ago, opens the Schedule screen, chooses the third tab and taps the lesson. It then opens
 * EventInfoActivity's attendance form and waits until the form has loaded. Each test fills the
 * form, saves through the menu, and checks the toast and the stub store's events, payments,
 * makeups, fees and outbox.
 */
package com.dalvevia.android;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.teachers.events.EventInfoActivity;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static com.dalvevia.android.EventsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Taking attendance: from the Reconcilable list through the event to the attendance form. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    @Rule public Host host = new Host();

    /**
     * LESSON is fixed when the class loads; the payment saved from the form takes this date.
     */
    private static final LocalDate LESSON = LocalDate.now().minusDays(2);

    /** Opens the attendance form of the one past lesson, as the teacher would. */
    private static Activity attendanceForm() throws Exception {
        seed("Piano lesson", LESSON, 10, "none");
        TeacherActivity activity = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        open(activity, R.string.menu_schedule);
        TabHost tabs = find(activity.getWindow().getDecorView(), R.id.tabHost, null);
        // Index 2 is the third tab.
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        // The list must hold exactly the seeded lesson before it is tapped.
        Host.await(() -> list(activity).getChildCount() == 1);
        tap(find(list(activity), R.id.event_title, "Piano lesson"));
        Activity info = Screen.next(activity, EventInfoActivity.class);
        Host.await(() -> true);
        info.findViewById(R.id.button_attendance).performClick();
        // The form is ready only when the payment category field exists and has text.
        Host.await(() -> info.findViewById(R.id.payment_category) != null
                && ((TextView) info.findViewById(R.id.payment_category)).length() > 0);
        return info;
    }

    @Test
    public void attendedWithEmailedNotesAPaymentAndMakeUpCredit() throws Exception {
        Activity form = attendanceForm();
        form.findViewById(R.id.email_notes).performClick();
        type(form, R.id.notes, "Worked on scales");
        type(form, R.id.private_notes, "Needs a new book");
        form.findViewById(R.id.paid_during_lesson).performClick();
        ViewGroup payee = (ViewGroup) ((ViewGroup) form.findViewById(R.id.payees_list)).getChildAt(0);
        // The payee row's tag is filled in asynchronously, so the test waits for it before
        // entering the amount.
        Host.await(() -> payee.findViewById(R.id.payee).getTag() != null);
        ((TextView) payee.findViewById(R.id.payment_amount)).setText("30");
        ((Spinner) payee.findViewById(R.id.payment_type)).setSelection(1);
        // Spinner position 1 is saved as type "cash", as the payment assertion below shows.
        form.findViewById(R.id.issue_make_up_credit).performClick();
        type(form, R.id.makeup_notes, "Snow day");
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Payments added"));
        // Each payer appears as name and formatted amount on a line of its own, so the text ends
        // with a newline.
        assertEquals("Payments added:\nPat Parent (" + App.getCurrentUser().formatAmount(30) + ")\n", ShadowToast.getTextOfLatestToast());

        Store store = host.server.store();
        Store.Rec event = store.rows("events").get(0);
        // The four fields are joined with "|" so that one assertion checks the title, the status,
        // the notes and the private notes.
        assertEquals("Piano lesson|Attended|Worked on scales|Needs a new book", String.join("|", event.s("brief_desc"),
                event.s("event_status"), event.s("long_desc"), event.s("private_details")));
        Store.Rec payment = store.rows("payments").get(0);
        // The amount is stored as 30.0, and the payment takes the lesson's date, not today's.
        assertEquals("30.0|cash|" + LESSON, payment.s("payment_amount") + "|" + payment.s("payment_type") + "|" + payment.s("payment_date"));
        assertEquals("Snow day", store.rows("makeups").get(0).s("notes"));
        // The last message in the outbox is the notes emailed to the parent.
        Store.Rec mail = store.outbox.get(store.outbox.size() - 1);
        assertEquals("pat@example.com|Worked on scales", mail.s("to") + "|" + mail.s("body"));
    }

    @Test
    public void missedWithCashCredit() throws Exception {
        Activity form = attendanceForm();
        ((Spinner) form.findViewById(R.id.attendance)).setSelection(Event.Status.Missed.ordinal());
        form.findViewById(R.id.issue_cash_credit).performClick();
        type(form, R.id.cash_credit_amount, "15");
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(() -> "Item updated".equals(ShadowToast.getTextOfLatestToast()));
        Store store = host.server.store();
        assertEquals("Missed", store.rows("events").get(0).s("event_status"));
        Store.Rec credit = store.rows("fees").get(0);
        // A cash credit of 15 is stored as -15.0 and dated today, unlike the payment above.
        assertEquals("-15.0|" + LocalDate.now(), credit.s("charge_amount") + "|" + credit.s("charge_date"));
        // A missed lesson with only a credit records no payment.
        assertTrue(store.rows("payments").isEmpty());
    }

    @Test
    public void attendanceFormRefusesEmptyNotesOrNoPayment() throws Exception {
        Activity form = attendanceForm();
        form.findViewById(R.id.email_notes).performClick();
        shadowOf(form).clickMenuItem(R.id.action_save);
        // Email notes checked with empty notes is refused at once, with no wait for the server.
        assertEquals(form.getString(R.string.empty_email_notes), ShadowToast.getTextOfLatestToast());
        // A second click unchecks email notes, so the next save fails on the missing payment
        // instead.
        form.findViewById(R.id.email_notes).performClick();
        form.findViewById(R.id.paid_during_lesson).performClick();
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals(form.getString(R.string.validate_no_payment), ShadowToast.getTextOfLatestToast());
        Host.await(() -> true);
        // Neither refused save reached the server, so the lesson is still Scheduled.
        assertEquals("Scheduled", host.server.store().rows("events").get(0).s("event_status"));
    }
}
