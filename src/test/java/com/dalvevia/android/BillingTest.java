/*
 * Drives the teacher's Payments and Fees & Credits screens and the parent's Billing screen under
 * Robolectric, checking both what each screen shows and the rows the stub server stores. Most
 * tests start from seedLedger, which writes a fee of 25 for sam() and a payment of 10 from pat()
 * through the app's own Api classes, so the balances checked later follow from those two figures:
 * 10 − 25 gives the −$15.00 the lists wait for. payments(), family() and fees() build on that seed
 * and on each other, and each returns a screen already showing the expected data. Small static
 * helpers find rows, swipe them, pass results back between activities and tick entries in the
 * student picker.
 */
package com.dalvevia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvevia.android.api.http.api.FeeApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.PaymentApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.ParentActivity;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.teachers.fee.FeeNewActivity;
import com.dalvevia.android.ui.activity.teachers.transactions.PaymentListByStudentsActivity;
import com.dalvevia.android.ui.activity.teachers.transactions.PaymentNewActivity;
import com.dalvevia.android.ui.fragment.parents.billing.BillingFragment;
import com.dalvevia.android.ui.fragment.parents.billing.BillingInfoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.Store.Rec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Payments, fees and credits from the teacher's drawer, and the parent's billing screen. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own Host and, with it,
     * the server whose store the held-rows helpers read.
     */
    @Rule public Host host = new Host();

    /** What the screen shows once laid out. */
    static String shown(Activity activity) {
        // Lays the activity out before reading, so views added since the last pass are measured
        // and placed when their text is collected.
        Screen.layout(activity);
        return Screen.text(activity);
    }

    /**
     * Every screen tested here keeps its rows under R.id.list, and the cast requires that view to
     * be a RecyclerView.
     */
    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    /** The shown row of the list that holds the text. */
    static ViewGroup row(RecyclerView list, String text) {
        // Only rows attached as children are searched, so a row scrolled off screen is not found;
        // the first row whose text contains the string wins, which matters when one amount is a
        // substring of another.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.text(list.getChildAt(i)).contains(text)) return (ViewGroup) list.getChildAt(i);
        }
        // Throwing AssertionError turns a missing row into a test failure whose message names the
        // text searched for.
        throw new AssertionError("no row with " + text);
    }

    static void swipe(RecyclerView list, View row) {
        // Screen.swipe takes an adapter position, so the row view is first mapped to its position
        // in the list.
        Screen.swipe(list, list.getChildAdapterPosition(row));
    }

    /** Hands the closed screen's result back to the screen that started it, as Android does. */
    static void returnTo(Activity parent, Activity child) {
        // The child's own start intent serves as the request, so the parent receives the same
        // intent it launched along with the child's result code and data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static User teacher() throws Exception {
        // Logs in afresh on each call; the returned User supplies the token and the ids that the
        // seeding calls need.
        return ((UserApi) MthApi.getApi(MthApi.ApiTypes.USER_API)).loginUser("teacher", "teacher123");
    }

    int sam() {
        // The id of the first row of the stub's students table; seedLedger and fees() charge this
        // student.
        return host.server.store().rows("students").get(0).i("id");
    }

    int pat() {
        // The id of the first row of the flps table, used as the paying family in seedLedger.
        return host.server.store().rows("flps").get(0).i("id");
    }

    static Fee fee(float amount, String reason) {
        // Dated now; a negative amount is how a credit is stored, as fees() does with −10.
        Fee fee = new Fee();
        fee.setCharge_date(new Date());
        fee.setCharge_amount(amount);
        fee.setCharge_reason(reason);
        return fee;
    }

    /** A fee of 25 for Sam and a payment of 10 from Pat, through the app's own Api classes. */
    void seedLedger() throws Exception {
        User t = teacher();
        // addFee takes an array of student ids, here holding only sam(), and the user id rather
        // than the teacher id.
        assertTrue(((FeeApi) MthApi.getApi(MthApi.ApiTypes.FEE_API)).addFee(t.getToken(), t.getId(), new int[]{sam()}, fee(25, "Books")));
        Payment payment = new Payment();
        payment.setPayment_date(new Date());
        payment.setPayment_amount(10f);
        payment.setPayment_type("cash");
        payment.setPayment_category("Lesson");
        payment.setFlp_id(pat());
        // The payment is filed under the teacher id, unlike addFee above, which is given the user
        // id.
        assertTrue(((PaymentApi) MthApi.getApi(MthApi.ApiTypes.PAYMENT_API)).addPayment(t.getToken(), t.getTeacher_id(), payment));
    }

    TeacherActivity payments() throws Exception {
        // Seeds before the launch, so the list loaded after the drawer pick already includes the
        // fee and the payment.
        seedLedger();
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        Screen.drawer(teacher, "Payments");
        // The name is matched with a non-breaking space between first and last name, as the list
        // renders it; returning only once it shows means the load has finished before tests read
        // the list.
        Host.await(() -> shown(teacher).contains("Pat\u00a0Parent"));
        return teacher;
    }

    /** Payments, then Pat's row. */
    PaymentListByStudentsActivity family() throws Exception {
        // Tapping the family row opens its history, and the wait is on the balance −$15.00, that
        // is 10 paid less 25 charged.
        TeacherActivity teacher = payments();
        Screen.tap(list(teacher), row(list(teacher), "Pat"));
        PaymentListByStudentsActivity family = Screen.next(teacher, PaymentListByStudentsActivity.class);
        Host.await(() -> shown(family).contains("-$15.00"));
        return family;
    }

    List<Rec> paymentsHeld() {
        // Rows of the stub's payments table in insertion order; in every test that calls
        // seedLedger, index 0 is the seeded payment of 10.
        return host.server.store().rows("payments");
    }

    @Test
    public void paymentsTabShowsEachFamilysBalance() throws Exception {
        TeacherActivity teacher = payments();
        // Each row reads as the initial, the name and the balance, one per line.
        assertEquals("P\nPat\u00a0Parent\n-$15.00\n", Screen.text(list(teacher)));
    }

    @Test
    public void familyHistoryShowsBillsAndBalance() throws Exception {
        PaymentListByStudentsActivity family = family();
        String text = shown(family);
        // The history holds two rows, the 25 fee and the 10 payment, plus the family's name.
        assertTrue(text, text.contains("Pat Parent") && text.contains("$10.00") && text.contains("$25.00"));
        assertEquals(2, list(family).getChildCount());
    }

    /** The add action, Pat picked from the payee list, the amount typed. */
    static PaymentNewActivity newPayment(TeacherActivity teacher, String amount) throws Exception {
        // Each step waits for the one before, because the suggestion popup only shows once the
        // adapter exists and the field is focused.
        shadowOf(teacher).clickMenuItem(R.id.action_add);
        PaymentNewActivity form = Screen.next(teacher, PaymentNewActivity.class);
        AutoCompleteTextView payee = (AutoCompleteTextView) form.findViewById(R.id.received_from);
        Host.await(() -> payee.getAdapter() != null);
        payee.requestFocus();
        Host.await(payee::isPopupShowing);
        // Selects the first suggestion; with one family in the store, that is the seeded one.
        payee.setListSelection(0);
        Host.await(() -> payee.getListSelection() == 0);
        // performCompletion writes the selected suggestion into the field, which the assertion
        // then checks by name.
        payee.performCompletion();
        assertEquals("Pat Parent", payee.getText().toString());
        ((EditText) form.findViewById(R.id.payment_amount)).setText(amount);
        return form;
    }

    @Test
    public void recordAPayment() throws Exception {
        TeacherActivity teacher = payments();
        PaymentNewActivity form = newPayment(teacher, "40");
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(form::isFinishing);
        assertEquals("Payment added", ShadowToast.getTextOfLatestToast());
        // Index 1 is the new payment, after the seeded one at index 0.
        assertEquals(40.0, paymentsHeld().get(1).d("payment_amount"), 0);
        // The form has finished, so its result is handed to the teacher screen before waiting for
        // the new balance: 10 + 40 − 25 = $25.00.
        returnTo(teacher, form);
        Host.await(() -> shown(teacher).contains("$25.00"));
    }

    @Test
    public void paymentTheServerRefusesKeepsTheForm() throws Exception {
        PaymentNewActivity form = newPayment(payments(), "0");
        shadowOf(form).clickMenuItem(R.id.action_save);
        // The wait is on the refusal toast; afterwards the form must still be open and the store
        // must hold only the seeded payment.
        Host.await(() -> "The amount must be more than zero".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(1, paymentsHeld().size());
    }

    @Test
    public void familyWithoutActivityDoesNotOpen() throws Exception {
        // No seedLedger here, so the family's balance is $0.00, and tapping its row must start no
        // activity.
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        Screen.drawer(teacher, "Payments");
        Host.await(() -> shown(teacher).contains("$0.00"));
        Screen.tap(list(teacher), row(list(teacher), "Pat"));
        assertNull(shadowOf(teacher).getNextStartedActivity());
    }

    @Test
    public void editAPayment() throws Exception {
        PaymentListByStudentsActivity family = family();
        Screen.tap(list(family), row(list(family), "$10.00"));
        PaymentNewActivity form = Screen.next(family, PaymentNewActivity.class);
        assertEquals("Edit Payment", form.getTitle().toString());
        EditText amount = (EditText) form.findViewById(R.id.payment_amount);
        // The form is prefilled with the tapped payment's amount of 10.
        assertEquals("10", amount.getText().toString());
        amount.setText("12.5");
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(form::isFinishing);
        // Saving rewrites the seeded row at index 0 rather than adding a new one.
        assertEquals(12.5, paymentsHeld().get(0).d("payment_amount"), 0);
    }

    @Test
    public void deleteAPaymentAfterAnUndo() throws Exception {
        PaymentListByStudentsActivity family = family();
        RecyclerView bills = list(family);
        ViewGroup paid = row(bills, "$10.00");
        // The swipe reveals the row's undo and confirm controls.
        swipe(bills, paid);
        Screen.tap(bills, paid.findViewById(R.id.delete_undo));
        // Undo brings the row back and leaves the store untouched, with its one payment.
        Host.await(() -> shown(family).contains("$10.00"));
        assertEquals(1, paymentsHeld().size());

        // The list and the row are looked up again, since the views held from before the undo may
        // no longer be the ones shown.
        RecyclerView reloaded = list(family);
        ViewGroup again = row(reloaded, "$10.00");
        swipe(reloaded, again);
        Screen.tap(reloaded, again.findViewById(R.id.delete_confirm));
        // With the payment gone, the balance is the fee alone: 0 − 25 = −$25.00.
        Host.await(() -> shown(family).contains("-$25.00"));
        assertEquals("Payment deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(paymentsHeld().isEmpty());
        // Only the fee row remains in the history.
        assertEquals(1, list(family).getChildCount());
    }

    // ---- fees and credits

    List<Rec> feesHeld() {
        return host.server.store().rows("fees");
    }

    TeacherActivity fees() throws Exception {
        // On top of seedLedger, adds a credit of −10 for sam(), so the fees table holds two rows:
        // 25 Books at index 0 and −10 Make-up at index 1.
        seedLedger();
        User t = teacher();
        assertTrue(((FeeApi) MthApi.getApi(MthApi.ApiTypes.FEE_API)).addFee(t.getToken(), t.getId(), new int[]{sam()}, fee(-10, "Make-up")));
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        Screen.drawer(teacher, "Fees & Credits");
        Host.await(() -> shown(teacher).contains("-$10.00"));
        return teacher;
    }

    /**
     * Searches depth-first with the root first, returning the first view of the type in that
     * order, or null when there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the field and picks the student rows so named in the picker, then OK. */
    static void pickStudents(Activity form, int field, String... names) throws Exception {
        form.findViewById(field).performClick();
        // The always-true wait lets the click's pending work run, so the dialog fragment exists
        // before it is looked up by its tag.
        Host.await(() -> true);
        AlertDialog picker = (AlertDialog) ((DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        // The rows are read only after the OK button has become enabled.
        Host.await(() -> picker.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ListView rows = find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row view is built from the adapter with no recycled view and clicked when its
            // text equals one of the names; names with no row are skipped without error.
            View box = rows.getAdapter().getView(i, null, rows);
            if (Arrays.asList(names).contains(((TextView) box).getText().toString())) box.performClick();
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Returns only after the dialog has closed, so the form's names field has been updated for
        // the caller to read.
        Host.await(() -> !picker.isShowing());
    }

    @Test
    public void feesTabListsFeesAndCredits() throws Exception {
        TeacherActivity teacher = fees();
        // There are two rows, fee first: the 25 Books fee, then the −10 credit, both for the same
        // student, whose name is split across two lines.
        assertEquals(2, list(teacher).getChildCount());
        String text = Screen.text(list(teacher));
        assertTrue(text, text.startsWith("Sam\nStudent\n$25.00\n") && text.contains("Sam\nStudent\n-$10.00\n"));
    }

    @Test
    public void chargeAFeeToSeveralStudents() throws Exception {
        // A second student is added before fees() launches the screen, so the picker offers both
        // students.
        User t = teacher();
        Student kim = new Student();
        kim.setStudent_first("Kim");
        kim.setStudent_last("Student");
        ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).addStudent(t.getToken(), kim);
        TeacherActivity teacher = fees();
        shadowOf(teacher).clickMenuItem(R.id.action_charge_fee);
        FeeNewActivity form = Screen.next(teacher, FeeNewActivity.class);
        assertEquals("Add Fee", form.getTitle().toString());
        pickStudents(form, R.id.fee_names, "Sam Student", "Kim Student");
        String names = ((TextView) form.findViewById(R.id.fee_names)).getText().toString();
        assertTrue(names, names.contains("Sam Student") && names.contains("Kim Student"));
        ((EditText) form.findViewById(R.id.fee_reason)).setText("Recital");
        ((EditText) form.findViewById(R.id.fee_amount)).setText("20");
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(form::isFinishing);
        // The two seeded fees plus one new row for each picked student make 4; rows 2 and 3 are
        // the new ones, each charged 20.
        assertEquals(4, feesHeld().size());
        for (Rec fee : feesHeld().subList(2, 4)) assertEquals(20.0, fee.d("charge_amount"), 0);
        returnTo(teacher, form);
        Host.await(() -> shown(teacher).contains("Kim"));
    }

    @Test
    public void issueACreditTurnsTheAmountNegative() throws Exception {
        TeacherActivity teacher = fees();
        shadowOf(teacher).clickMenuItem(R.id.action_issue_credit);
        FeeNewActivity form = Screen.next(teacher, FeeNewActivity.class);
        assertEquals("Add Credit", form.getTitle().toString());
        pickStudents(form, R.id.fee_names, "Sam Student");
        ((EditText) form.findViewById(R.id.fee_reason)).setText("Missed lesson");
        EditText amount = (EditText) form.findViewById(R.id.fee_amount);
        amount.setText("5");
        // Typing 5 on the credit form shows −5, because the form turns credit amounts negative
        // itself.
        assertEquals("-5", amount.getText().toString());
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(form::isFinishing);
        // Index 2 is the first row after the two seeded fees.
        assertEquals(-5.0, feesHeld().get(2).d("charge_amount"), 0);
    }

    @Test
    public void editAFee() throws Exception {
        TeacherActivity teacher = fees();
        Screen.tap(list(teacher), row(list(teacher), "$25.00"));
        FeeNewActivity form = Screen.next(teacher, FeeNewActivity.class);
        assertEquals("Edit Fee", form.getTitle().toString());
        EditText amount = (EditText) form.findViewById(R.id.fee_amount);
        // The fee form shows the amount with a decimal ("25.0"), unlike the payment form's "10".
        assertEquals("25.0", amount.getText().toString());
        amount.setText("30");
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(form::isFinishing);
        // The edit changes the amount in place and keeps the reason.
        assertEquals(30.0, feesHeld().get(0).d("charge_amount"), 0);
        assertEquals("Books", feesHeld().get(0).s("charge_reason"));
    }

    @Test
    public void deleteAFee() throws Exception {
        TeacherActivity teacher = fees();
        RecyclerView rows = list(teacher);
        ViewGroup credit = row(rows, "-$10.00");
        swipe(rows, credit);
        Screen.tap(rows, credit.findViewById(R.id.delete_confirm));
        // settle rather than await, so all pending work has finished before the store and the list
        // are checked.
        Host.settle();
        // Only the 25 fee remains, and the list drops the credit's row.
        assertEquals(1, feesHeld().size());
        assertEquals("Fee deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(teacher).contains("-$10.00"));
        assertEquals(1, rows.getChildCount());
    }

    // ---- the parent's billing screen

    @Test
    @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
    public void parentOpensBillingFromTheDrawer() throws Exception {
        // Runs with the RealTabHost shadows set in the @Config above, so the tab host can switch
        // tabs.
        ParentActivity parent = Host.launchAs("pat", "parent123", ParentActivity.class);
        Screen.drawer(parent, "Billing");
        // The drawer pick swaps the fragment held in fragment_holder, so the wait is on that
        // fragment's type.
        Host.await(() -> parent.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof BillingFragment);
        assertEquals("Billing", parent.getTitle().toString());
        assertEquals(2, ((TabHost) parent.findViewById(R.id.tabHost)).getTabWidget().getTabCount());
        // Clicks the first TextView inside the tab host's content, which must bring up the info
        // fragment.
        find(parent.findViewById(R.id.tabHost).findViewById(android.R.id.content), TextView.class).performClick();
        Host.await(() -> parent.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof BillingInfoFragment);
    }
}
