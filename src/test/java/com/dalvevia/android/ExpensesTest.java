/*
 * Drives the teacher's expense list, the expense form and the income and spending summary through
 * the UI under Robolectric, against a stub server that Host provides. Most tests log in first,
 * because addExpense and the API calls read App's current user. They then seed rows straight
 * through the HTTP API, open a drawer entry and poll the rendered text until the server's answer
 * appears. Form tests hand the form's result back to the list by hand through save. Effects on the
 * server are checked by reading the stub store's expenses rows.
 */
package com.dalvevia.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TabHost;

import com.dalvevia.android.api.http.api.ExpenseApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.PaymentApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.entities.Expense;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.teachers.transactions.ExpensesNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubserver.Store.Rec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's Expenses and Income/spending screens, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {
    /**
     * Gives each test its own host, and expenses() reads the stub server's store through it.
     */
    @Rule public Host host = new Host();

    static TeacherActivity teacher() throws Exception {
        return Host.launchAs("teacher", "teacher123", TeacherActivity.class);
    }

    /** Logs in as the teacher and opens that drawer entry. */
    static TeacherActivity open(String entry) throws Exception {
        TeacherActivity teacher = teacher();
        Screen.drawer(teacher, entry);
        return teacher;
    }

    /** Waits until the screen shows the text (the server has answered) and returns what it shows. */
    static String await(Activity activity, String text) throws Exception {
        // Lays the activity out again on each check, so rows bound since the last pass show up in
        // its text.
        Host.await(() -> { Screen.layout(activity); return Screen.text(activity).contains(text); });
        return Screen.text(activity);
    }

    static void tab(Activity activity, String name) throws Exception {
        ((TabHost) activity.findViewById(R.id.tabHost)).setCurrentTabByTag(name);
    }

    /**
     * An id of 0 taps the whole row at that position; any other id taps that child view inside the
     * row, such as the delete button a swipe reveals.
     */
    static void tapRow(Activity activity, int position, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        Screen.tap(list, id == 0 ? Screen.row(list, position) : Screen.row(list, position).findViewById(id));
    }

    /** Saves the form in a SingleFragmentActivity and hands its result back to the list, as Android does. */
    static void save(Activity list, Activity form) throws Exception {
        shadowOf(form).clickMenuItem(R.id.action_save);
        // The app closes the form after save, and the test waits for that before it reads the
        // form's result code.
        Host.await(form::isFinishing);
        // Robolectric does not deliver activity results itself, so the intent the list started for
        // the form is looked up and the form's result code is passed back with no data.
        Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(started, shadowOf(form).getResultCode(), null);
    }

    /** Save is offered only while the form is valid. */
    static boolean saveEnabled(Activity form) throws Exception {
        // Runs one await with a condition that already holds, and only then reads the menu item.
        Host.await(() -> true);
        return shadowOf(form).getOptionsMenu().findItem(R.id.action_save).isEnabled();
    }

    static Date yearsAgo(int years) {
        // Keeps today's day and month. Calendar turns 29 February into 28 February when the target
        // year has no leap day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        return c.getTime();
    }

    static int year(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    /**
     * Stores an expense through the API, not the form, and fails the test if the server does not
     * accept it. It needs a logged-in user, so call it after teacher().
     */
    static void addExpense(Date date, float amount, String category) {
        Expense e = new Expense();
        e.setExpense_date(date);
        e.setExpense_amount(amount);
        e.setTax_amount(0f);
        e.setExpense_category(category);
        User u = App.getCurrentUser();
        assertTrue(((ExpenseApi) MthApi.getApi(MthApi.ApiTypes.EXPENSE_API)).addExpense(e, u.getTeacher_id(), u.getToken()));
    }

    List<Rec> expenses() {
        return host.server.store().rows("expenses");
    }

    @Test
    public void expensesByYearAndMonth() throws Exception {
        TeacherActivity teacher = teacher();
        // Only this year's expense is on the first page, with 12.5 shown as 12.50. Last year's
        // Travel appears only after the previous-year button.
        addExpense(new Date(), 12.5f, "Rent");
        addExpense(yearsAgo(1), 40f, "Travel");
        Screen.drawer(teacher, "Expenses");
        String shown = await(teacher, "Rent");
        assertTrue(shown, shown.contains(year(new Date()) + " Expenses") && shown.contains("12.50") && !shown.contains("Travel"));

        teacher.findViewById(R.id.buttonPrev).performClick();
        assertFalse(await(teacher, "Travel").contains("Rent"));
        // The month tab is expected to open on today's month in the year now shown, so its heading
        // is this month one year back.
        tab(teacher, "By Month");
        shown = await(teacher, new SimpleDateFormat("MMMM, yyyy").format(yearsAgo(1)) + " Expenses");
        assertTrue(shown, shown.contains("Travel"));
        // Stepping forward a month leaves last year's only expense behind.
        teacher.findViewById(R.id.buttonNext).performClick();
        Host.await(() -> !Screen.text(teacher).contains("Travel"));
    }

    @Test
    public void addAndEditAnExpense() throws Exception {
        TeacherActivity teacher = open("Expenses");
        shadowOf(teacher).clickMenuItem(R.id.action_add);
        ExpensesNewActivity add = Screen.next(teacher, ExpensesNewActivity.class);
        AutoCompleteTextView category = (AutoCompleteTextView) add.findViewById(R.id.category);
        // Categories load asynchronously, so the test waits until the suggestion list has entries
        // before typing.
        Host.await(() -> category.getAdapter() != null && category.getAdapter().getCount() > 0);
        ((EditText) add.findViewById(R.id.amount)).setText("25.5");
        // An amount alone does not make the form valid; a category is also needed.
        assertFalse(saveEnabled(add));
        category.setText("Books & Music");
        assertTrue(saveEnabled(add));
        ((EditText) add.findViewById(R.id.payee)).setText("Music shop");
        save(teacher, add);
        assertEquals("Item added", ShadowToast.getTextOfLatestToast());
        // The store is read directly to prove that exactly one row was created, with the typed
        // category.
        assertEquals(1, expenses().size());
        assertEquals("Books & Music", expenses().get(0).s("expense_category"));

        await(teacher, "Books & Music");
        // Tapping the row itself (id 0) opens the same form for editing, filled from the stored
        // expense.
        tapRow(teacher, 0, 0);
        ExpensesNewActivity edit = Screen.next(teacher, ExpensesNewActivity.class);
        assertEquals("Music shop", ((EditText) edit.findViewById(R.id.payee)).getText().toString());
        ((EditText) edit.findViewById(R.id.amount)).setText("30");
        save(teacher, edit);
        assertEquals("Item updated", ShadowToast.getTextOfLatestToast());
        // There is still one row, so editing updates the expense in place instead of adding
        // another.
        assertEquals(1, expenses().size());
        assertEquals(30.0, expenses().get(0).d("expense_amount"), 0.001);
        assertTrue(await(teacher, "30.00").contains("Books & Music"));
    }

    @Test
    public void anExpenseTheServerRefusesStaysInTheForm() throws Exception {
        TeacherActivity teacher = open("Expenses");
        shadowOf(teacher).clickMenuItem(R.id.action_add);
        ExpensesNewActivity add = Screen.next(teacher, ExpensesNewActivity.class);
        ((AutoCompleteTextView) add.findViewById(R.id.category)).setText("Rent");
        // Save is clicked with no amount. The toast gives the reason, the form stays open and
        // nothing is stored.
        shadowOf(add).clickMenuItem(R.id.action_save);
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The amount must be more than zero", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(expenses().isEmpty());
    }

    @Test
    public void deleteAnExpense() throws Exception {
        TeacherActivity teacher = teacher();
        addExpense(new Date(), 12.5f, "Rent");
        addExpense(new Date(), 8f, "Travel");
        Screen.drawer(teacher, "Expenses");
        await(teacher, "Travel");
        RecyclerView list = (RecyclerView) teacher.findViewById(R.id.list);
        // Rent sits at row 0 and Travel at row 1, so swiping row 1 reveals Travel's delete
        // confirmation.
        Screen.swipe(list, 1);
        tapRow(teacher, 1, R.id.delete_confirm);
        Host.await(() -> "Expense deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(await(teacher, "Rent").contains("Travel"));
        assertEquals(1, expenses().size());
        assertEquals("Rent", expenses().get(0).s("expense_category"));
    }

    @Test
    public void incomeAndSpendingBreakdown() throws Exception {
        TeacherActivity teacher = teacher();
        // Logs the parent in through the API only to get the flp id that the payment is booked
        // against.
        User parent = ((UserApi) MthApi.getApi(MthApi.ApiTypes.USER_API)).loginUser("pat", "parent123");
        Payment payment = new Payment();
        payment.setFlp_id(parent.getFlp_id());
        payment.setPayment_date(new Date());
        payment.setPayment_amount(100f);
        payment.setPayment_type("cash");
        payment.setPayment_category("Lessons");
        User u = App.getCurrentUser();
        assertTrue(((PaymentApi) MthApi.getApi(MthApi.ApiTypes.PAYMENT_API)).addPayment(u.getToken(), u.getTeacher_id(), payment));
        addExpense(new Date(), 30f, "Rent");
        addExpense(yearsAgo(1), 5f, "Travel");

        Screen.drawer(teacher, "Income & Spending");
        String shown = await(teacher, "Lessons");
        // The all-time view counts both expenses: 100 income minus 30 and 5 spent gives 65.00.
        assertTrue(shown, shown.contains("Rent") && shown.contains("Travel") && shown.contains("65.00"));
        tab(teacher, "By Year");
        // The year view leaves out last year's Travel: 100 minus 30 gives 70.00.
        shown = await(teacher, "70.00");
        assertTrue(shown, shown.contains(year(new Date()) + " Income") && shown.contains("100.00") && shown.contains("Rent") && !shown.contains("Travel"));
    }
}
