/*
 * Drives the app in Robolectric against the server held by Host's rule, covering a session from
 * start to end: launch routing, keyboard login, three-step registration, logout, push registration
 * and push notifications, the rate prompt, help with its analytics hits, the home-screen widget
 * and the drawer. Each test opens screens through Robolectric or Host.launchAs and waits on
 * background answers with Host.await. It then checks the UI, the rows in the server's store, or
 * App's local storage and current user. The private helpers find drawer items by title and shown
 * dialogs by text, and they deliver pushes straight to the GCM receiver.
 */
package com.dalvevia.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RemoteViewsService.RemoteViewsFactory;

import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.PaymentApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.receivers.AlarmReceiver;
import com.dalvevia.android.receivers.DailySummaryWidgetProvider;
import com.dalvevia.android.receivers.GcmBroadcastReceiver;
import com.dalvevia.android.services.DailySummaryWidgetService;
import com.dalvevia.android.services.MetronomeService;
import com.dalvevia.android.ui.activity.FirstStartActivity;
import com.dalvevia.android.ui.activity.ParentActivity;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.auth.LoginActivity;
import com.dalvevia.android.ui.activity.auth.RegistrationActivityStep1;
import com.dalvevia.android.ui.activity.auth.RegistrationActivityStep2;
import com.dalvevia.android.ui.activity.auth.RegistrationActivityStep3;
import com.dalvevia.android.ui.activity.base.MenuTab;
import com.dalvevia.android.ui.activity.base.NavigationActivity;
import com.dalvevia.android.ui.activity.teachers.events.EventInfoActivity;
import com.dalvevia.android.ui.activity.teachers.transactions.PaymentListByStudentsActivity;
import com.dalvevia.android.ui.fragment.teachers.student.StudentListFragment;
import com.google.android.gms.analytics.GoogleAnalytics;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.Store.Rec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Session and app-wide jobs: launch, keyboard login, registration, logout, push, rate prompt, help, widget, drawer. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * JUnit builds a new test-class instance for each test, so each test gets its own Host; tests
     * read host.server's store to see which requests reached it.
     */
    @Rule public Host host = new Host();
    /**
     * Robolectric's application, used as the Context for system services, receivers and analytics.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchGoesToTheStoredUsersDrawerOrToTheChoice() throws Exception {
        // With no stored user, the first screen stays open and offers the new-user choice instead
        // of forwarding elsewhere.
        FirstStartActivity first = Robolectric.setupActivity(FirstStartActivity.class);
        assertFalse(first.isFinishing());
        assertTrue(Screen.text(first).contains(first.getString(R.string.lbl_new_user)));
        // After logging in as the parent account, the stored user and App's current user must
        // carry the same token, and the stored launch count is expected to read 2.
        ParentActivity parent = Host.launchAs("pat", "parent123", ParentActivity.class);
        assertEquals(App.getLocalStorage().getUser().getToken(), App.getCurrentUser().getToken());
        assertEquals(2, App.getLocalStorage().getAppLaunchCount(0));
        // The parent's screen opens on its events tab, so the title is the events string.
        assertEquals(parent.getString(R.string.events), parent.getTitle().toString());
    }

    @Test
    public void loginFromTheKeyboardShowsTheServersMessageAndAToastWhilePaused() throws Exception {
        FirstStartActivity first = Robolectric.setupActivity(FirstStartActivity.class);
        // The already-a-member link leads from the first screen to the login screen, which
        // Screen.next returns.
        first.findViewById(R.id.already_a_member).performClick();
        LoginActivity login = Screen.next(first, LoginActivity.class);
        EditText password = login.findViewById(R.id.password);
        ((EditText) login.findViewById(R.id.username)).setText("teacher");
        // Pressing the button with the password empty shows no dialog at all. The Done key below
        // does submit, and the server's missing-field message comes back in a dialog fragment
        // tagged "dialog".
        login.findViewById(R.id.button).performClick();
        // The condition is already true, so the only effect wanted here is whatever Host.await
        // does before it tests the condition.
        Host.await(() -> true);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.await(() -> login.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(Screen.text(dialog.getDialog().getWindow().getDecorView()).contains("Missing field: password"));
        dialog.dismiss();

        password.setText("nope");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The screen is paused before the wrong-password answer arrives, so the error shows as a
        // toast instead of a dialog. Resuming afterwards lets the third attempt run in the
        // foreground.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login);
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);

        // The right password finishes the login screen, opens the teacher screen and stores the
        // user.
        password.setText("teacher123");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.await(login::isFinishing);
        Screen.next(login, TeacherActivity.class);
        assertEquals("teacher", App.getLocalStorage().getUser().getUsername());
    }

    /** Lets the typing pause pass (500 ms), then waits for the availability check's answer. */
    private static void checked(Activity activity, int indicator, boolean available) throws Exception {
        // 600 ms of looper time outlasts the 500 ms typing pause, so the availability request has
        // gone out before the wait begins.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        CheckBox box = activity.findViewById(indicator);
        // A visible indicator with the wrong checked state keeps the wait going until the answer
        // for the latest text arrives.
        Host.await(() -> box.getVisibility() == View.VISIBLE && box.isChecked() == available);
    }

    /**
     * Clicks the first view in the window whose text contains the resource string, ignoring case
     * as FIND_VIEWS_WITH_TEXT does. It then runs the main looper so the work the click posted is
     * done. get(0) throws when no view matches.
     */
    private static void click(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registerAStudioInThreeStepsAndARestartFindsTheUser() throws Exception {
        FirstStartActivity first = Robolectric.setupActivity(FirstStartActivity.class);
        first.findViewById(R.id.new_user).performClick();
        RegistrationActivityStep1 step1 = Screen.next(first, RegistrationActivityStep1.class);
        Screen.type(step1, R.id.first_name, "John");
        Screen.type(step1, R.id.last_name, "Smith");
        Screen.type(step1, R.id.email, "teacher@example.com");
        // An email the teacher account already uses is reported taken, and a new address is
        // reported free.
        checked(step1, R.id.email_available, false);
        Screen.type(step1, R.id.email, "john@example.com");
        checked(step1, R.id.email_available, true);
        Screen.type(step1, R.id.password, "secret1");
        Screen.type(step1, R.id.verify_password, "secret2");
        // With unequal passwords, Next starts no activity and shows a dialog instead.
        click(step1, R.string.lbl_next);
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertNotNull(step1.getSupportFragmentManager().findFragmentByTag("dialog"));
        Screen.type(step1, R.id.password, "secret2");
        checked(step1, R.id.password_available, true);
        Screen.type(step1, R.id.password, "secret1");
        Screen.type(step1, R.id.verify_password, "secret1");
        // Once both password fields agree, the indicator is shown checked again.
        checked(step1, R.id.password_available, true);
        ((CheckBox) step1.findViewById(R.id.receive_newsletter)).setChecked(true);
        // The ticked newsletter box must reach the server as 1; the store check further down reads
        // it.
        click(step1, R.string.lbl_next);

        RegistrationActivityStep2 step2 = Screen.next(step1, RegistrationActivityStep2.class);
        // Step 2 proposes a subdomain derived from step 1's names and checks it at once. A name
        // already in use is shown unchecked.
        assertEquals("jsmith", ((EditText) step2.findViewById(R.id.choose_url)).getText().toString());
        checked(step2, R.id.url_available, true);
        Screen.type(step2, R.id.choose_url, "terry");
        checked(step2, R.id.url_available, false);
        Screen.type(step2, R.id.choose_url, "jsmith");
        checked(step2, R.id.url_available, true);
        click(step2, R.string.lbl_next);
        RegistrationActivityStep3 step3 = Screen.next(step2, RegistrationActivityStep3.class);
        // Step 3 proposes a studio name derived from step 1's names and checks it the same way as
        // step 2.
        assertEquals("John Smith's Studio", ((EditText) step3.findViewById(R.id.studio_name)).getText().toString());
        checked(step3, R.id.studio_available, true);
        Screen.type(step3, R.id.studio_name, "Terry's Music Studio");
        checked(step3, R.id.studio_available, false);
        Screen.type(step3, R.id.studio_name, "John Smith's Studio");
        checked(step3, R.id.studio_available, true);
        click(step3, R.string.lbl_finish);
        // Finishing creates the account; once App has a current user, the teacher screen is the
        // next activity.
        Host.await(() -> App.getCurrentUser() != null);
        Screen.next(step3, TeacherActivity.class);

        // The new teacher is the second row of "teachers" (index 1, after the seeded one). Its
        // subdomain is the chosen name followed by the domain suffix, and a missing newsletter
        // value would read as 0.
        Rec teacher = host.server.store().rows("teachers").get(1);
        assertEquals("jsmith.lessonsite.example", teacher.s("subdomain"));
        assertEquals(1, teacher.i("newsletter", 0));
        assertEquals("john@example.com", App.getLocalStorage().getUser().getEmail());
        // A fresh launch finds the stored user and forwards straight to the teacher screen.
        FirstStartActivity restart = Robolectric.setupActivity(FirstStartActivity.class);
        Screen.next(restart, TeacherActivity.class);
    }

    /**
     * Scans the drawer's expandable list for the item whose title equals the label string and
     * clicks the first match. Every item is cast to MenuTab, so any other item type throws
     * ClassCastException. The test fails when nothing matches.
     */
    private static void clickDrawer(NavigationActivity activity, int label) {
        ExpandableListView list = activity.findViewById(R.id.left_drawer).findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuTab) list.getItemAtPosition(i)).getTitle().equals(activity.getString(label))) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        fail("no drawer item " + activity.getString(label));
    }

    /**
     * Returns the first still-showing dialog Robolectric recorded whose text contains the string,
     * or null. A matching dialog that is not an AlertDialog makes the cast throw.
     */
    private static AlertDialog shownDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && Screen.text(dialog.getWindow().getDecorView()).contains(text)) return (AlertDialog) dialog;
        return null;
    }

    /**
     * Takes a DialogInterface.BUTTON_* constant, clicks that button, then runs the looper so the
     * listener's posted work finishes.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void logoutConfirmsEndsTheSessionAndStopsTheMetronome() throws Exception {
        // The service is bound before login so the same instance can be checked after logout.
        MetronomeService metronome = Host.bind(MetronomeService.class);
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        String token = App.getCurrentUser().getToken();
        metronome.startPlaying(90);
        assertTrue(metronome.isPlaying());
        clickDrawer(teacher, R.string.menu_logout);
        ShadowLooper.idleMainLooper();
        // the confirmation is still there, and still logs out, after the screen is re-created
        Bundle saved = new Bundle();
        // Saving state and building a new TeacherActivity from it re-creates the confirmation
        // fragment. The new activity's fragment manager holds it under the tag "dialog".
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(teacher, saved);
        TeacherActivity again = Robolectric.buildActivity(TeacherActivity.class, teacher.getIntent()).setup(saved).get();
        DialogFragment confirm = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("dialog");
        String shown = Screen.text(confirm.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(teacher.getString(R.string.logout_confirm_message)) && shown.contains(teacher.getString(R.string.yes)));
        // Yes on the restored dialog must finish the activity, open the first screen, clear both
        // the current and the stored user, and stop the metronome.
        press((AlertDialog) confirm.getDialog(), DialogInterface.BUTTON_POSITIVE);
        Host.await(again::isFinishing);
        Screen.next(again, FirstStartActivity.class);
        assertNull(App.getCurrentUser());
        assertNull(App.getLocalStorage().getUser());
        assertFalse(metronome.isPlaying());
        // The old token is sent straight to the student API afterwards. Any RuntimeException
        // counts as a refusal, while a normal return fails the test.
        StudentApi students = MthApi.getApi(MthApi.ApiTypes.STUDENT_API);
        try {
            students.listStudents(token, null, null);
            fail("the token still works after logout");
        } catch (RuntimeException expected) {
        }
    }

    /**
     * The rows of the store's "push" table, each holding a registered device token.
     */
    private List<Rec> pushTokens() {
        return host.server.store().rows("push");
    }

    @Test
    public void pushReminderTurnsOnPushAndRegistersTheDevice() throws Exception {
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        // Host.launchAs leaves the push reminder showing. Yes on it registers the device, turns
        // push on in local storage and turns the reminder off.
        AlertDialog reminder = shownDialog(teacher.getString(R.string.push_message));
        press(reminder, DialogInterface.BUTTON_POSITIVE);
        Host.await(() -> pushTokens().size() == 1);
        assertEquals(App.getLocalStorage().getGcmRegistrationId(), pushTokens().get(0).s("push_token"));
        // The registered id ends with the sender-id suffix the app is configured with.
        assertTrue(pushTokens().get(0).s("push_token").endsWith(":YOUR_GCM_SENDER_ID"));
        assertTrue(App.getLocalStorage().isPushNotificationsEnabled());
        assertFalse(App.getLocalStorage().isPushNotificationsReminder(true));

        // each start sends the stored id again, with the stored choice
        Robolectric.setupActivity(FirstStartActivity.class);
        // A re-launch with push still on leaves one row, so sending the stored id again adds no
        // duplicate.
        Host.await(() -> true);
        assertEquals(1, pushTokens().size());
        // With push turned off in local storage, the next launch removes the device's row.
        App.getLocalStorage().setPushNotificationsEnabled(false);
        Robolectric.setupActivity(FirstStartActivity.class);
        Host.await(() -> pushTokens().isEmpty());
    }

    /**
     * Adds a one-hour lesson today at 16:30 through the app's CalendarApi with the teacher's
     * token. The assertion fails if addEvent returns false. The widget test later looks for this
     * time shown as 4:30.
     */
    private static void seedTodaysLesson(User teacher) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 16);
        at.set(Calendar.MINUTE, 30);
        Event lesson = new Event();
        lesson.setBrief_desc("Piano with Sam");
        lesson.setDateValue(at.getTime());
        lesson.setTimeValue(at.getTime());
        lesson.setDurationHours(1);
        lesson.setBooking_type(Event.BookingType.participants);
        assertTrue(((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).addEvent(teacher.getToken(), lesson));
    }

    /**
     * Clears earlier notifications, then hands the receiver a GCM receive intent carrying the
     * message and, when given, the item id as a string. It waits for notification id 1 and returns
     * it. Every push is read at id 1, so clearing first keeps the previous push's notification
     * from ending the wait early.
     */
    private Notification push(String message, Integer id) throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.cancelAll();
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message);
        if (id != null) intent.putExtra("id", id.toString());
        new GcmBroadcastReceiver().onReceive(app, intent);
        Host.await(() -> shadowOf(notifications).getNotification(1) != null);
        return shadowOf(notifications).getNotification(1);
    }

    private static Intent opens(Notification notification) {
        // The intent that the notification's content PendingIntent would start, as Robolectric
        // saved it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushesFetchTheirItemAndOpenTheRightScreen() throws Exception {
        Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        User teacher = App.getCurrentUser();
        seedTodaysLesson(teacher);
        // A cash payment of 30 for the first "flps" row gives the payment push an item to fetch.
        Payment payment = new Payment();
        payment.setFlp_id(host.server.store().rows("flps").get(0).i("id"));
        payment.setPayment_amount(30f);
        payment.setPayment_date(new Date());
        payment.setPayment_type("cash");
        assertTrue(((PaymentApi) MthApi.getApi(MthApi.ApiTypes.PAYMENT_API)).addPayment(teacher.getToken(), teacher.getTeacher_id(), payment));

        // A push carrying an event id opens the event's info screen, with the fetched event passed
        // as the "event" parcelable.
        Notification lesson = push("Lesson reminder", host.server.store().rows("events").get(0).i("id"));
        assertEquals(EventInfoActivity.class.getName(), opens(lesson).getComponent().getClassName());
        assertEquals("Piano with Sam", ((Event) opens(lesson).getParcelableExtra("event")).getBrief_desc());
        // A push carrying a payment id opens the list of payments by student.
        Notification paid = push("Payment Received", host.server.store().rows("payments").get(0).i("id"));
        assertEquals(PaymentListByStudentsActivity.class.getName(), opens(paid).getComponent().getClassName());
        // A push without an id shows its message as the notification text and opens the first
        // screen.
        Notification news = push("Recital on Friday", null);
        assertEquals("Recital on Friday", shadowOf(news).getContentText().toString());
        assertEquals(FirstStartActivity.class.getName(), opens(news).getComponent().getClassName());
    }

    @Test
    public void rateAppPromptComesAfterTenLaunchesAndNotNowPutsItOff() throws Exception {
        // The stored launch count is set to 10, and the push reminder is off, so the rate prompt
        // is the dialog this launch shows.
        App.getLocalStorage().setAppLaunchCount(10);
        App.getLocalStorage().setPushNotificationsReminder(false);
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        AlertDialog rate = shownDialog(teacher.getString(R.string.rate_app_title));
        // The neutral, not-now button closes the prompt and stores the time of the next prompt. It
        // must fall between 11 and 12 hours from now; a time set 12 hours after the press reads
        // just under 12 hours by the time it is checked.
        press(rate, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(rate.isShowing());
        long later = App.getLocalStorage().getTimeForRateAppAlert(0) - System.currentTimeMillis();
        assertTrue(later > TimeUnit.HOURS.toMillis(11) && later <= TimeUnit.HOURS.toMillis(12));
        // Changing tabs must not bring the prompt back before that time.
        clickDrawer(teacher, R.string.menu_students);
        assertNull(shownDialog(teacher.getString(R.string.rate_app_title)));
    }

    @Test
    public void helpOpensTheFeedbackPortalAndMenuActionsReachAnalytics() throws Exception {
        ParentActivity parent = Host.launchAs("pat", "parent123", ParentActivity.class);
        // Clears the activities started during launch, so the next started one is the help intent.
        shadowOf(parent).clearNextStartedActivities();
        clickDrawer(parent, R.string.menu_help);
        // Help starts an ACTION_VIEW intent on the feedback portal's address.
        Intent portal = shadowOf(parent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        assertEquals("https://feedback.example/forums/116093", portal.getDataString());

        List<Map<String, String>> hits = GoogleAnalytics.getInstance(app).getHits();
        // The help click must be the very last analytics hit, so no other hit may be sent after
        // it.
        Map<String, String> help = hits.get(hits.size() - 1);
        assertEquals("Menu action", help.get("&ec"));
        assertEquals("Help", help.get("&ea"));
        assertEquals("FLP", help.get("&cd1"));
        boolean screen = false;
        // Some earlier hit must be a screen view of the events list, the first tab the parent
        // sees.
        for (Map<String, String> hit : hits) screen |= "screenview".equals(hit.get("&t")) && "EventsListFragment".equals(hit.get("&cd"));
        assertTrue(screen);
    }

    @Test
    public void widgetListsTodaysEventsAndIsRefreshedByAlarmBootAndSaves() throws Exception {
        // The widget starts on its logged-off layout; a refresh with a current user replaces it
        // with a view that holds the event list.
        int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(DailySummaryWidgetProvider.class, R.layout.widget_daily_summary_logged_off);
        // Logs in through UserApi with no screen involved and sets App's current user so the
        // widget finds a session.
        User teacher = ((UserApi) MthApi.getApi(MthApi.ApiTypes.USER_API)).loginUser("teacher", "teacher123");
        App.setCurrentUser(teacher);
        seedTodaysLesson(teacher);

        // Boot completion makes AlarmReceiver schedule a repeating alarm every 30 minutes. Sending
        // its operation runs the refresh the alarm would run.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(TimeUnit.MINUTES.toMillis(30), alarm.getIntervalMs());
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        View shown = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
        assertNotNull(shown.findViewById(R.id.event_list));

        // Builds the list factory with the widget id in the intent. onDataSetChanged loads today's
        // events, here the single 16:30 lesson, and its row shows the time as 4:30.
        Intent rows = new Intent(app, DailySummaryWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
        RemoteViewsFactory factory = Robolectric.setupService(DailySummaryWidgetService.class).onGetViewFactory(rows);
        factory.onDataSetChanged();
        assertEquals(1, factory.getCount());
        View row = factory.getViewAt(0).apply(app, null);
        assertTrue(Screen.text(row).contains("Piano with Sam"));
        assertTrue(Screen.text(row).contains("4:30"));

        // With no current user, a requested update returns the widget to a view without the event
        // list.
        App.setCurrentUser(null);
        DailySummaryWidgetProvider.requestUpdate(app);
        ShadowLooper.idleMainLooper();
        shown = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
        assertNull(shown.findViewById(R.id.event_list));
    }

    @Test
    public void drawerOpensTabsWithTheirTitlesAndBackLeaves() throws Exception {
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        // Choosing Students puts a StudentListFragment in the holder and sets the title. Back from
        // a later tab finishes the activity and does not return to an earlier tab.
        clickDrawer(teacher, R.string.menu_students);
        ShadowLooper.idleMainLooper();
        assertTrue(teacher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof StudentListFragment);
        assertEquals(teacher.getString(R.string.students), teacher.getTitle().toString());
        clickDrawer(teacher, R.string.menu_reports);
        ShadowLooper.idleMainLooper();
        assertEquals(teacher.getString(R.string.reports), teacher.getTitle().toString());
        teacher.onBackPressed();
        assertTrue(teacher.isFinishing());
    }

    @Test
    public void userAndTabAreKeptAcrossReCreation() throws Exception {
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        clickDrawer(teacher, R.string.menu_students);
        ShadowLooper.idleMainLooper();
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(teacher, saved);
        // The current user is cleared before re-creation, so the restored user cannot come from
        // App's field left over from the first activity. The restored screen also keeps the
        // students tab and its title.
        App.setCurrentUser(null);
        ActivityController<TeacherActivity> again = Robolectric.buildActivity(TeacherActivity.class, teacher.getIntent()).setup(saved);
        assertEquals("teacher", App.getCurrentUser().getUsername());
        assertEquals(teacher.getString(R.string.students), again.get().getTitle().toString());
    }
}
