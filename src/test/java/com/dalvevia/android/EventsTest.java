/*
 * Exercises the teacher's daily summary, month view and schedule, and the parent's schedule tabs,
 * under Robolectric, checking both the rendered text and the rows in the stub server's events
 * table. Tests seed events with seed(), which logs in as the teacher through UserApi, makes that
 * user current and adds an event for the students the listing returns through CalendarApi. onDay()
 * and the attendance edit read the current user, so they rely on an earlier seed(). A daily series
 * runs from its start day to three weeks later, and the tests' counts of 22, 21 and 15 assume one
 * occurrence per day through the end day inclusive. Screens are laid out at 480 pixels wide before
 * their text is read, and taps and swipes on list rows reach the RecyclerView as synthesized touch
 * events rather than clicks.
 */
package com.dalvevia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.api.requests.EventAttendancePaymentEditRequest;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.ParentActivity;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.base.MenuTab;
import com.dalvevia.android.ui.activity.base.NavigationActivity;
import com.dalvevia.android.ui.activity.teachers.events.DailySummaryActivity;
import com.dalvevia.android.ui.activity.teachers.events.EventInfoActivity;
import com.dalvevia.android.ui.activity.teachers.events.EventNewActivity;
import com.dalvevia.android.ui.activity.teachers.students.FixedStudentsListActivity;
import com.dalvevia.android.ui.activity.teachers.students.StudentInfoActivity;
import com.dalvevia.android.ui.view.MonthView;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Calendar, events and attendance against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * JUnit builds a fresh instance for each test, so each test gets its own Host and server
     * store.
     */
    @Rule public Host host = new Host();

    /**
     * Computed once when the class loads, so every test and helper measures days from the same
     * date.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Test
    public void dailySummaryShowsTheDayAndStepsBothWays() throws Exception {
        // One event today and one tomorrow give each day the buttons reach a known count: 1 today,
        // 1 tomorrow, then 0 for yesterday.
        seed("Piano lesson", TODAY, 10, "none");
        seed("Theory class", TODAY.plusDays(1), 11, "none");
        TeacherActivity activity = teacher();
        Host.await(() -> text(activity).contains("1 events today"));
        assertTrue(text(activity).contains("Piano lesson\nStudio\n555-0100"));
        activity.findViewById(R.id.buttonNext).performClick();
        // Days other than today are labelled with day(), so the expected text follows the default
        // date format.
        Host.await(() -> text(activity).contains("1 events on " + day(TODAY.plusDays(1))) && text(activity).contains("Theory class"));
        activity.findViewById(R.id.buttonPrev).performClick();
        Host.await(() -> text(activity).contains("Piano lesson"));
        activity.findViewById(R.id.buttonPrev).performClick();
        Host.await(() -> text(activity).contains("0 events on " + day(TODAY.minusDays(1))));
    }

    @Test
    public void callFamilyFromASummaryRow() throws Exception {
        seed("Piano lesson", TODAY, 10, "none");
        TeacherActivity activity = teacher();
        Host.await(() -> text(activity).contains("Piano lesson"));
        // The home phone control in the summary row asks for confirmation before dialing the
        // seeded number.
        find(activity.getWindow().getDecorView(), R.id.phone_home, null).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to call 555-0100?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's click reach the activity before the started intent is read.
        Host.await(() -> true);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0100", call.getDataString());
    }

    @Test
    public void monthListOpensABusyDayOrAddsOnAFreeOne() throws Exception {
        // The busy day is the 1st, or the 2nd when today is the 1st; the free day after it is then
        // the 2nd or the 3rd, so both fall in the current month.
        LocalDate busy = TODAY.withDayOfMonth(TODAY.getDayOfMonth() == 1 ? 2 : 1);
        seed("Recital", busy, 15, "none");
        TeacherActivity activity = teacher();
        open(activity, R.string.menu_monthview);
        // The month view's title uses the "MMM, yyyy" pattern and is found by that text below.
        String title = new SimpleDateFormat("MMM, yyyy").format(TODAY.toDate());
        Host.await(() -> text(activity).contains(title));
        // From the title, climbs parents to the enclosing MonthView, so day buttons are searched
        // only inside it.
        View month = find(activity.getWindow().getDecorView(), R.id.calendar_title, title);
        while (!(month instanceof MonthView)) month = (View) month.getParent();
        // View.NO_ID matches only views with no id set, unlike 0 in find(), which matches any id;
        // the day number is matched as the button's text.
        Button busyDay = find(month, View.NO_ID, "" + busy.getDayOfMonth());
        // A bold typeface marks a day that has events, and the free day is checked for the
        // opposite.
        assertSame(Typeface.DEFAULT_BOLD, busyDay.getTypeface());
        busyDay.performClick();
        Activity summary = Screen.next(activity, DailySummaryActivity.class);
        Host.await(() -> text(summary).contains("1 events on " + day(busy)));
        assertTrue(text(summary).contains("Recital"));

        LocalDate free = busy.plusDays(1);
        Button freeDay = find(month, View.NO_ID, "" + free.getDayOfMonth());
        assertNotSame(Typeface.DEFAULT_BOLD, freeDay.getTypeface());
        freeDay.performClick();
        // Tapping a free day asks first, in a dialog titled with the day number; OK opens a
        // new-event form whose date button shows that day.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Day " + free.getDayOfMonth(), shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> true);
        Activity add = Screen.next(activity, EventNewActivity.class);
        Host.await(() -> true);
        assertEquals(day(free), ((Button) add.findViewById(R.id.event_edit_date)).getText().toString());
    }

    @Test
    public void parentScheduleTabsArePagedBySixteen() throws Exception {
        // A daily series from tomorrow gives 22 upcoming occurrences, and the two single events
        // lie in the past.
        seed("Daily scales", TODAY.plusDays(1), 8, "daily");
        seed("Past lesson", TODAY.minusDays(1), 9, "none");
        seed("Attended lesson", TODAY.minusDays(2), 9, "none");
        // seed() left the teacher as the current user, so this call and onDay() act as the teacher
        // while marking the event two days back as Attended.
        User teacher = App.getCurrentUser();
        ((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).editAttendancePayments(new EventAttendancePaymentEditRequest.Builder(
                teacher.getToken(), "", onDay(TODAY.minusDays(2))[0].getId(), teacher.getTeacher_id(), "Attended", "", "", false));
        ParentActivity activity = Host.launchAs("pat", "parent123", ParentActivity.class);
        Host.await(() -> list(activity).getAdapter() != null);
        // A wait toast comes with each page load, and the first page holds 16 items.
        assertEquals(activity.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
        assertEquals(16, list(activity).getAdapter().getItemCount());
        // Cleared so that the next toast check sees only the second page's toast.
        ShadowToast.reset();
        // Scrolling to the last item of the first page (index 15) loads the rest, 22 items in all.
        list(activity).scrollToPosition(15);
        Host.await(() -> list(activity).getAdapter().getItemCount() == 22);
        assertEquals(activity.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
        assertTrue(text(activity).contains("Daily scales"));

        TabHost tabs = find(activity.getWindow().getDecorView(), R.id.tabHost, null);
        // Tab 1 lists both past events, the later one first as the regex checks; tab 2 lists only
        // the event not marked Attended.
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        Host.await(() -> list(activity).getAdapter().getItemCount() == 2);
        assertTrue(text(activity).matches("(?s).*Past lesson.*Attended lesson.*"));
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        Host.await(() -> list(activity).getAdapter().getItemCount() == 1);
        assertTrue(text(activity).contains("Past lesson"));
        // Opens the unattended lesson; its info shows the date, and the attendees dialog lists the
        // seeded student.
        tap(find(list(activity), R.id.event_title, "Past lesson"));
        Activity info = Screen.next(activity, EventInfoActivity.class);
        Host.await(() -> text(info).contains(TODAY.minusDays(1).toString()));
        info.findViewById(R.id.button_attendees).performClick();
        AlertDialog attendees = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sam Student", attendees.getListView().getAdapter().getItem(0).toString());
    }

    @Test
    public void teacherScheduleOpensDetailsAndAttendees() throws Exception {
        seed("Piano lesson", TODAY.plusDays(2), 10, "none");
        TeacherActivity activity = teacher();
        open(activity, R.string.menu_schedule);
        Host.await(() -> list(activity).getAdapter() != null);
        tap(find(list(activity), R.id.event_title, "Piano lesson"));
        Activity info = Screen.next(activity, EventInfoActivity.class);
        Host.await(() -> true);
        // Expected detail lines: name, date, the seeded hour 10 as "@10:00 AM", location,
        // category, the cost of 30 formatted by the user, the attendee and the status. The regex
        // drops text before and after that block.
        assertEquals(String.join("\n", "Piano lesson", TODAY.plusDays(2).toString(), "@10:00 AM", "Studio", "Lesson", App.getCurrentUser().formatAmount(30),
                "Sam Student", "Scheduled"), text(info).replaceAll("(?s).*?(Piano lesson.*Scheduled).*", "$1"));
        info.findViewById(R.id.button_attendees).performClick();
        Activity attendees = Screen.next(info, FixedStudentsListActivity.class);
        Host.await(() -> text(attendees).contains("Sam"));
        // A null text matches any text, so the first view with the name id in the attendees list
        // is tapped to open that student's info.
        tap(find(list(attendees), R.id.first_last_name, null));
        Screen.next(attendees, StudentInfoActivity.class);
    }

    @Test
    public void addASingleEventWithParticipantsFromTheSummary() throws Exception {
        TeacherActivity activity = teacher();
        Host.await(() -> text(activity).contains("0 events today"));
        shadowOf(activity).clickMenuItem(R.id.action_add);
        // The intent is peeked before Screen.next, so it can be replayed as the request when the
        // result is delivered below.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        Activity form = Screen.next(activity, EventNewActivity.class);
        type(form, R.id.event_name, "Duet rehearsal");
        pickSam(form);
        pick(form, R.id.event_category, "Recital");
        pick(form, R.id.event_location, "Online");
        type(form, R.id.event_cost, "45");
        type(form, R.id.event_duration_hours, "1");
        type(form, R.id.event_duration_minutes, "30");
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(form::isFinishing);
        assertEquals("Item added", ShadowToast.getTextOfLatestToast());
        Store.Rec saved = host.server.store().rows("events").get(0);
        // Fields are joined with | into one string for a single comparison; student_ids holds the
        // picked student, and date is today because the summary was showing today.
        assertEquals("Duet rehearsal|4|3|45.0|1|30|participants|none|[1]|" + TODAY, String.join("|", saved.s("brief_desc"), saved.s("category_id"),
                saved.s("location_id"), saved.s("cost"), saved.s("hours"), saved.s("minutes"), saved.s("booking_type"), saved.s("repeat_type"),
                saved.s("student_ids"), saved.s("date")));
        // Delivering RESULT_OK with the original intent makes the summary reload and list the new
        // event with its location.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        Host.await(() -> text(activity).contains("1 events today"));
        assertTrue(text(activity).contains("Duet rehearsal\nOnline"));
    }

    @Test
    public void addAWeeklyEventWithOnlineBookingFromTheSchedule() throws Exception {
        TeacherActivity activity = teacher();
        open(activity, R.string.menu_schedule);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        Activity form = Screen.next(activity, EventNewActivity.class);
        type(form, R.id.event_name, "Group class");
        form.findViewById(R.id.booking).performClick();
        form.findViewById(R.id.require_registration).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.max_participants_wrapper).getVisibility());
        type(form, R.id.max_participants, "8");
        form.findViewById(R.id.recurring_event).performClick();
        pick(form, R.id.event_repeat, "Weekly");
        ViewGroup days = form.findViewById(R.id.weekdays);
        // Weekday buttons are indexed by Joda's day-of-week mod 7, so Sunday (7) lands at 0 and
        // Monday (1) at 1, and the day after a Saturday wraps from 7 to 0.
        days.getChildAt(TODAY.getDayOfWeek() % 7).performClick();
        days.getChildAt((TODAY.getDayOfWeek() + 1) % 7).performClick();
        // Frequency 2 means every second week.
        type(form, R.id.event_frequency, "2");
        form.findViewById(R.id.event_end_date).performClick();
        DatePickerDialog end = (DatePickerDialog) dialog(form);
        LocalDate last = TODAY.plusWeeks(3);
        // DatePickerDialog counts months from 0 and Joda from 1, hence the − 1.
        end.updateDate(last.getYear(), last.getMonthOfYear() - 1, last.getDayOfMonth());
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> true);
        String shown = text(form);
        // The form shows the chosen end date and the names of both picked weekdays.
        assertTrue(shown.contains(day(last)) && shown.contains(TODAY.dayOfWeek().getAsText()) && shown.contains(TODAY.plusDays(1).dayOfWeek().getAsText()));
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(form::isFinishing);
        List<Store.Rec> saved = host.server.store().rows("events");
        // Every second week on today's and tomorrow's weekdays through three weeks out is weeks 0
        // and 2 with two days each, so 4 rows.
        assertEquals(4, saved.size());
        Store.Rec first = saved.get(0);
        // repeat_days is seven y/n flags using the same index mapping as the buttons; for example,
        // a Wednesday (3) today marks indices 3 and 4.
        char[] week = "nnnnnnn".toCharArray();
        week[TODAY.getDayOfWeek() % 7] = week[(TODAY.getDayOfWeek() + 1) % 7] = 'y';
        assertEquals("Group class|booking|true|8|weekly|2|" + new String(week) + "|" + last + "|[]", String.join("|", first.s("brief_desc"),
                first.s("booking_type"), first.s("registration"), first.s("max_participants"), first.s("repeat_type"), first.s("frequency"), first.s("repeat_days"),
                first.s("end_date"), first.s("student_ids")));
    }

    @Test
    public void editARepeatingEventFromHereOn() throws Exception {
        // A daily series from yesterday holds 22 rows, one for each day through three weeks later.
        seed("Scales", TODAY.minusDays(1), 8, "daily");
        TeacherActivity activity = teacher();
        Host.await(() -> text(activity).contains("Scales"));
        // The summary shows today's occurrence, so the edit starts from today rather than from the
        // series start.
        tap(find(list(activity), R.id.event_name, "Scales"));
        FragmentActivity info = Screen.next(activity, EventInfoActivity.class);
        Host.await(() -> true);
        shadowOf(info).clickMenuItem(R.id.action_edit);
        // The edit form opens in the info activity itself; the wait is for its name field, then
        // settle lets the spinners fill before picking.
        Host.await(() -> info.findViewById(R.id.event_name) != null);
        Host.settle();
        pick(info, R.id.event_category, "Lesson");
        type(info, R.id.event_name, "Arpeggios");
        shadowOf(info).clickMenuItem(R.id.action_save);
        AlertDialog scope = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(info.getString(R.string.recurring_save_confirm_title), shadowOf(scope).getTitle().toString());
        // The scope items are listed in Event.Scope order, so the ordinal selects the future
        // scope.
        shadowOf(scope).clickOnItem(Event.Scope.future.ordinal());
        Host.settle();
        assertEquals("Item updated", ShadowToast.getTextOfLatestToast());
        // Maps each date to its name (one event per date): yesterday keeps Scales, and the other
        // 21 dates all carry Arpeggios.
        Map<String, String> names = new TreeMap<>();
        for (Store.Rec e : host.server.store().rows("events")) names.put(e.s("date"), e.s("brief_desc"));
        assertEquals("Scales", names.remove(TODAY.minusDays(1).toString()));
        assertEquals(21, names.size());
        assertEquals(Collections.singleton("Arpeggios"), new HashSet<>(names.values()));
    }

    @Test
    public void deleteBySwipe() throws Exception {
        seed("Scales", TODAY.minusDays(1), 8, "daily");
        seed("Piano lesson", TODAY, 10, "none");
        TeacherActivity activity = teacher();
        // Yesterday's daily series also has an occurrence today, hence 2 events today.
        Host.await(() -> text(activity).contains("2 events today"));
        swipe(find(list(activity), R.id.event_name, "Scales"));
        tap(find(list(activity), R.id.delete_confirm, null));
        AlertDialog scope = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.recurring_delete_confirm_title), shadowOf(scope).getTitle().toString());
        // The all scope removes every row of the series, leaving only the single lesson.
        shadowOf(scope).clickOnItem(Event.Scope.all.ordinal());
        Host.await(() -> text(activity).contains("1 events today"));
        assertEquals("Event deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, host.server.store().rows("events").size());
        // A non-repeating event is deleted with no scope dialog, straight after the confirm tap.
        swipe(find(list(activity), R.id.event_name, "Piano lesson"));
        tap(find(list(activity), R.id.delete_confirm, null));
        Host.await(() -> text(activity).contains("0 events today"));
        assertEquals(0, host.server.store().rows("events").size());
    }

    @Test
    public void deleteOneOccurrenceBySwipeInTheSchedule() throws Exception {
        // A series from tomorrow, so the first schedule row is tomorrow's occurrence.
        seed("Scales", TODAY.plusDays(1), 8, "daily");
        TeacherActivity activity = teacher();
        open(activity, R.string.menu_schedule);
        Host.await(() -> list(activity).getChildCount() > 0);
        swipe(list(activity).getChildAt(0));
        tap(find(list(activity), R.id.delete_confirm, null));
        // The current scope removes only that occurrence: 22 rows become 21, the first page shows
        // 15, and tomorrow has no events.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(Event.Scope.current.ordinal());
        Host.await(() -> list(activity).getAdapter().getItemCount() == 15);
        assertEquals("Event deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(21, host.server.store().rows("events").size());
        assertEquals(0, onDay(TODAY.plusDays(1)).length);
    }

    @Test
    public void eventFormRefusesWhatIsMissing() throws Exception {
        // Each save is refused for one missing item at a time, in the order the form reports them:
        // the name, then a max participants of 0, then a recurring event without an end date.
        TeacherActivity activity = teacher();
        open(activity, R.string.menu_monthview);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        Activity form = Screen.next(activity, EventNewActivity.class);
        pick(form, R.id.event_category, "Lesson");
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals(form.getString(R.string.event_name_is_required), ShadowToast.getTextOfLatestToast());
        type(form, R.id.event_name, "Open studio");
        form.findViewById(R.id.booking).performClick();
        form.findViewById(R.id.require_registration).performClick();
        type(form, R.id.max_participants, "0");
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals(form.getString(R.string.fragment_event_max_participants), ShadowToast.getTextOfLatestToast());
        type(form, R.id.max_participants, "3");
        form.findViewById(R.id.recurring_event).performClick();
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals(form.getString(R.string.fragment_event_repeat_enter_end_data), ShadowToast.getTextOfLatestToast());
        Host.await(() -> true);
        // None of the refused saves reached the store, and the form stays open.
        assertTrue(host.server.store().rows("events").isEmpty());
        assertFalse(form.isFinishing());
    }

    // ---- helpers

    /** Adds an event for Sam through the app's CalendarApi, as the teacher. */
    static void seed(String name, LocalDate day, int hour, String repeat) throws Exception {
        // Logs in afresh on each call and makes the teacher the app's current user, which onDay()
        // and the tests then read.
        User teacher = ((UserApi) MthApi.getApi(MthApi.ApiTypes.USER_API)).loginUser("teacher", "teacher123");
        App.setCurrentUser(teacher);
        // Every student the listing returns is attached to the event.
        Student[] students = ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).listStudents(teacher.getToken(), null, null);
        Event e = new Event();
        e.setBrief_desc(name);
        e.setDateValue(day.toDate());
        // The time is the day's start plus the hour, so hour 10 gives 10:00, which the info screen
        // shows as "@10:00 AM".
        e.setTimeValue(day.toDateTimeAtStartOfDay().plusHours(hour).toDate());
        e.setStart_date(day.toDate());
        // The end date three weeks out bounds a daily series at 22 occurrences.
        e.setEnd_date(day.plusWeeks(3).toDate());
        e.setUser_id(teacher.getTeacher_id());
        e.setAll_day_event("N");
        e.setDurationHours(1);
        e.setCost(30f);
        e.setRepeat_type(repeat);
        e.setFrequency(1);
        e.setBooking_type(Event.BookingType.participants);
        e.setStudents(students);
        assertTrue(((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).addEvent(teacher.getToken(), e));
    }

    static Event[] onDay(LocalDate day) throws Exception {
        User u = App.getCurrentUser();
        // Fetches the day's events as the current user with Teacher permission, from offset 0 with
        // up to 100 results.
        return ((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).getEventsByDate(u.getToken(),
                User.Permission.Teacher, u.getId(), day.toDate(), 0, 100, null);
    }

    static TeacherActivity teacher() throws Exception {
        return Host.launchAs("teacher", "teacher123", TeacherActivity.class);
    }

    /** Picks the drawer entry with this title, as a person would. */
    static void open(NavigationActivity activity, int title) throws Exception {
        // Selects each drawer entry whose title equals the string; if none matches, nothing is
        // selected and the test fails only later.
        ExpandableListView list = activity.findViewById(R.id.left_drawer).findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            MenuTab tab = (MenuTab) list.getItemAtPosition(i);
            if (tab.getTitle().equals(activity.getString(title))) activity.selectTab(tab, true);
        }
        // Lets the tab switch run before returning.
        Host.await(() -> true);
    }

    static RecyclerView list(Activity activity) {
        // Screens with a fragment holder keep their list inside it; other screens are searched
        // from R.id.content.
        View holder = activity.findViewById(R.id.fragment_holder);
        return find(holder != null ? holder : activity.findViewById(R.id.content), R.id.list, null);
    }

    static String text(Activity activity) {
        layout(activity);
        return Screen.text(activity);
    }

    static String text(View view) {
        // The width is fixed at 480 and the height capped at 1600, so a view such as a dialog's
        // decor gets a size before its text is read.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        return Screen.text(view);
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Unlike text(View), the height here is exactly 1600, so the root fills the whole window.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    static String day(LocalDate d) {
        // Default-style date in the default locale, which must match how the app labels days.
        return DateFormat.getDateInstance().format(d.toDate());
    }

    static <T extends View> T find(View root, int id, String text) {
        // An id of 0 matches any view and a null text matches any text; otherwise the text must
        // equal a TextView's text exactly. The search is depth-first with the root first, and the
        // cast to T is unchecked, so a wrong T fails at the caller.
        if ((id == 0 || root.getId() == id) && (text == null || root instanceof TextView
                && text.equals(((TextView) root).getText().toString()))) return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps a view inside a RecyclerView row, as a finger would. */
    static void tap(View target) throws Exception {
        View rv = target;
        while (!(rv instanceof RecyclerView)) rv = (View) rv.getParent();
        // Aims at the target's centre in the list's own coordinates: a target at window position
        // (100, 300) sized 80×40, inside a list at (0, 200), gets x = 140 and y = 120.
        int[] t = new int[2], r = new int[2];
        target.getLocationInWindow(t);
        rv.getLocationInWindow(r);
        float x = t[0] - r[0] + target.getWidth() / 2f, y = t[1] - r[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, then up 50 ms later at the same point, so the list sees a tap rather than a move.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.await(() -> true);
    }

    /** Swipes the row holding this view off to the right and lets the slide finish. */
    static void swipe(View inRow) throws Exception {
        // Settles first, so the row's position is final before its top is read.
        Host.settle();
        // Climbs from the given view to the direct child of the RecyclerView, which is the row.
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView rv = (RecyclerView) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Starts at x = 5, moves to 40, 140, 240, 340 and 440 at t + x/4 ms (10 to 110 ms), then
        // lifts at 440 after 120 ms, giving a rightward drag across most of the 480-wide list.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int x = 40; x <= 440; x += 100) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + x / 4, MotionEvent.ACTION_MOVE, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 440, y, 0));
        // Idles the main looper for a second so the slide animation finishes before the row's
        // controls are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    static void pick(Activity activity, int spinner, String item) throws Exception {
        Spinner view = activity.findViewById(spinner);
        // Waits for the spinner to fill, then selects the last entry whose text equals the item;
        // the assertion fails if none matched.
        Host.await(() -> view.getCount() > 0);
        for (int i = 0; i < view.getCount(); i++) if (item.equals(view.getItemAtPosition(i).toString())) view.setSelection(i);
        assertEquals(item, view.getSelectedItem().toString());
    }

    /** Ticks Sam in the student picker the form opens. */
    static void pickSam(Activity form) throws Exception {
        form.findViewById(R.id.event_students).performClick();
        AlertDialog picker = (AlertDialog) dialog(form);
        // Waits until the picker's rows include the name, then ticks the first view with exactly
        // that text.
        Host.await(() -> text(picker.getWindow().getDecorView()).contains("Sam Student"));
        find(picker.getWindow().getDecorView(), 0, "Sam Student").performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> true);
    }

    /** The dialog a form shows under the tag "dialog". */
    static Dialog dialog(Activity activity) throws Exception {
        // Lets pending work run, so the dialog fragment has been added before it is looked up
        // under the "dialog" tag.
        Host.await(() -> true);
        return ((DialogFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }
}
