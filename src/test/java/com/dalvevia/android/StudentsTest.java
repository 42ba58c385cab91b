/*
 * Exercises the teacher's student screens in Robolectric against the server held by Host. It
 * covers the sectioned list, the tabs by status, the info screen, the new-student form for
 * children and adults, editing, swipe-to-delete, notes, contact actions, the map, and filling the
 * form from a phone contact. Most tests begin with students(), which logs in and opens the list.
 * They then drive views by typing, clicking or dispatching touch events, and wait for background
 * answers with Host.await. Results are checked in the UI and in the store's rows, which student()
 * finds by first name.
 */
package com.dalvevia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.teachers.students.StudentInfoActivity;
import com.dalvevia.android.ui.activity.teachers.students.StudentNewActivity;
import com.dalvevia.android.ui.adapters.DataItem;
import com.dalvevia.android.ui.adapters.SectionAdapter;
import com.dalvevia.android.ui.fragment.teachers.events.EventListFragment;
import com.dalvevia.android.ui.fragment.teachers.practice_log.PracticeLogListFragment;
import com.dalvevia.android.ui.fragment.teachers.student.StudentEditFragment;
import com.dalvevia.android.ui.fragment.teachers.student.StudentListFragment;
import com.dalvevia.android.ui.fragment.teachers.student.StudentLocationFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import stubserver.Store.Rec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Students from the teacher's drawer against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own Host and server store.
     */
    @Rule public Host host = new Host();

    /**
     * The list joins first and last name with a no-break space, so text searches must use that
     * same character.
     */
    static final String SAM = "Sam\u00a0Student";
    /**
     * Both fields are set by students(). row, rows, touch, tap, info and add read them, so
     * students() must run first.
     */
    TeacherActivity teacher;
    StudentListFragment list;

    /** Logs in as the teacher and picks "Students" in the drawer. */
    void students() throws Exception {
        teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        ExpandableListView drawer = teacher.findViewById(R.id.left_drawer).findViewById(R.id.list);
        // Position 0 is clicked, the teacher's students entry; the test relies on the drawer's
        // order, not on the item's title.
        drawer.performItemClick(null, 0, 0);
        Host.await(() -> layout(teacher).contains(SAM));
        list = (StudentListFragment) teacher.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /** Lays the screen out (RecyclerView rows appear only then) and returns its text. */
    static String layout(Activity activity) {
        Screen.layout(activity);
        return Screen.text(activity);
    }

    RecyclerView rows() {
        // The RecyclerView inside the list fragment's view.
        return list.getView().findViewById(R.id.list);
    }

    /** The shown row holding this text. */
    View row(String text) {
        for (int i = 0; i < rows().getChildCount(); i++)
            if (Screen.text(rows().getChildAt(i)).contains(text)) return rows().getChildAt(i);
        // Only rows currently laid out are searched, so a row scrolled out of view is not found.
        throw new AssertionError("no row " + text);
    }

    /** A finger from (x0, y) to (x1, y) on the list, in steps; x0 == x1 is a tap. */
    void touch(View target, float x0, float x1) {
        int[] at = new int[2], base = new int[2];
        // Converts the target's place in the window into list coordinates. y is the target's
        // vertical middle, and x0 and x1 become offsets from its left edge. For example, a row at
        // window y 300 and the list at 100, with height 80, gives y = 100 + 40 = 140.
        target.getLocationInWindow(at);
        rows().getLocationInWindow(base);
        float y = at[1] - base[1] + target.getHeight() / 2f;
        x0 += at[0] - base[0];
        x1 += at[0] - base[0];
        // A down event, then five moves 40 ms apart at even fifths of the distance, then an up at
        // 240 ms. For 20 to 460 the moves land at 108, 196, 284, 372 and 460, plus the row's
        // offset.
        long t = SystemClock.uptimeMillis();
        rows().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 5; i++)
            rows().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y, 0));
        rows().dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x1, y, 0));
        // A second of looper time lets swipe and settle animations end before the list is laid out
        // again for the next read.
        idle(1000);
        layout(teacher);
    }

    void tap(View target) {
        // Down and up at the target's horizontal middle with no horizontal movement, so the list
        // sees a tap.
        touch(target, target.getWidth() / 2f, target.getWidth() / 2f);
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Taps Sam's row and opens his info screen. */
    StudentInfoActivity info() throws Exception {
        tap(row(SAM));
        // Tapping the row starts the info screen; the wait ends once the parent's name has loaded
        // there.
        StudentInfoActivity info = Screen.next(teacher, StudentInfoActivity.class);
        Host.await(() -> Screen.text(info).contains("Pat Parent"));
        return info;
    }

    static Fragment shown(Activity activity) {
        // The fragment now in the activity's R.id.content container. The info screen's tests check
        // which part is shown there.
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Depth-first search that returns the first view of the given type, root included, or null.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    static Rec student(Host host, String first) {
        // The first row of "students" with that first name, or null.
        for (Rec x : host.server.store().rows("students")) if (first.equals(x.s("student_first"))) return x;
        return null;
    }

    /** Sam's next lesson tomorrow at 10:00, added through the app's CalendarApi. */
    static void lessonTomorrow() throws Exception {
        User user = App.getCurrentUser();
        // Tomorrow at 10:00; seconds and milliseconds keep their current values.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 10);
        day.set(Calendar.MINUTE, 0);
        Event e = new Event();
        e.setBrief_desc("Piano lesson");
        e.setDateValue(day.getTime());
        e.setTimeValue(day.getTime());
        // The teacher id owns the event. It is booked for every student that listStudents returns
        // with no filters, so the seeded student gets it as a next lesson.
        e.setUser_id(user.getTeacher_id());
        e.setAll_day_event("N");
        e.setDurationHours(1);
        e.setRepeat_type("none");
        e.setBooking_type(Event.BookingType.participants);
        e.setStudents(((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).listStudents(user.getToken(), null, null));
        assertTrue(((CalendarApi) MthApi.getApi(MthApi.ApiTypes.CALENDAR_API)).addEvent(user.getToken(), e));
    }

    @Test
    public void sectionLettersAndTheIndexFollowTheLastNames() throws Exception {
        // Adds two students through the API before the list is opened. Their last names start with
        // B and Q, and the seeded student's with S, so the header letters read "BQS".
        String token = ((UserApi) MthApi.getApi(MthApi.ApiTypes.USER_API)).loginUser("teacher", "teacher123").getToken();
        for (String[] name : new String[][]{{"Otto", "Brandt"}, {"Nora", "Quill"}}) {
            Student added = new Student();
            added.setStudent_first(name[0]);
            added.setStudent_last(name[1]);
            ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).addStudent(token, added);
        }
        students();
        SectionAdapter adapter = (SectionAdapter) rows().getAdapter();
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.isSectionHeader(i)) letters.append(adapter.getItemAt(i).getLabel());
        assertEquals("BQS", letters.toString());
        // getPositionForSection gives the Q header's position; the row right after it must be the
        // student whose last name starts with Q.
        int q = adapter.getPositionForSection(Arrays.asList(adapter.getSections()).indexOf("Q"));
        assertEquals("Quill", ((Student) ((DataItem) adapter.getItemAt(q + 1)).getItem()).getStudent_last());
    }

    @Test
    public void listsStudentsByStatus() throws Exception {
        students();
        TabHost tabs = list.getView().findViewById(R.id.tabHost);
        // Tab index 2 lists disabled students. The seeded student is active, so that tab shows its
        // empty message and the title stays "Students".
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        Host.await(() -> layout(teacher).contains("No Disabled students"));
        assertFalse(layout(teacher).contains(SAM));
        assertEquals("Students", teacher.getTitle().toString());
    }

    @Test
    public void showsAStudentWithTheNextLesson() throws Exception {
        students();
        // The lesson is added before the info screen opens, so the screen shows a next-event line
        // and enables the events button.
        lessonTomorrow();
        StudentInfoActivity info = info();
        Host.await(() -> Screen.text(info).contains("Next event: "));
        String text = Screen.text(info);
        assertTrue(text, text.contains("Sam Student\nPat Parent\nPiano\n"));
        assertTrue(text, text.contains("1 Main St\nSpringfield, Illinois 62701"));
        assertTrue(info.findViewById(R.id.buttonEvents).isEnabled());
    }

    /** The list's add action opens the new-student form. */
    StudentNewActivity add() throws Exception {
        // The add action on the teacher's menu starts StudentNewActivity, which Screen.next
        // returns.
        shadowOf(teacher).clickMenuItem(R.id.action_add);
        return Screen.next(teacher, StudentNewActivity.class);
    }

    /** Types a login and lets the availability check (500 ms after typing) answer. */
    static void login(Activity form, int field, String name, int icon) throws Exception {
        Screen.type(form, field, name);
        // After 600 ms it waits until the icon shows or the field has lost focus; either ends the
        // wait. The second 600 ms lets the follow-up work run.
        idle(600);
        Host.await(() -> form.findViewById(icon).getVisibility() == View.VISIBLE || !((EditText) form.findViewById(field)).hasFocus());
        idle(600);
    }

    static void save(Activity form) throws Exception {
        // Clicks the save action, then Host.await with a condition that is already true, for
        // whatever it does before testing the condition.
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.await(() -> true);
    }

    @Test
    public void addsAChildWithLoginsAndAParentFromThePicker() throws Exception {
        students();
        StudentNewActivity form = add();
        Screen.type(form, R.id.student_first_name, "Kim");
        Screen.type(form, R.id.student_last_name, "Kid");
        login(form, R.id.student_username, "kim", R.id.student_username_available_icon);
        assertTrue(((CheckBox) form.findViewById(R.id.student_username_available_icon)).isChecked());
        Screen.type(form, R.id.student_password, "kim12345");
        Screen.type(form, R.id.student_verify_password, "kim12345");
        // Per-lesson billing hides the repeat-frequency choice, which only monthly billing uses.
        form.findViewById(R.id.perLesson).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.ff_frequency_wrapper).getVisibility());
        Screen.type(form, R.id.lessonCost, "25");
        // The parent picker opens as a dialog fragment. Its list is found by type in the dialog's
        // window and is awaited until the server's parents fill it.
        form.findViewById(R.id.select_flp).performClick();
        Host.await(() -> form.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        ListView parents = find(((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView(), ListView.class);
        Host.await(() -> parents.getCount() > 0);
        assertEquals("Pat Parent", parents.getItemAtPosition(0).toString());
        // Picking the parent fills the parent's name and the family's address fields from the
        // server.
        parents.performItemClick(null, 0, 0);
        Host.await(() -> "Pat".equals(((EditText) form.findViewById(R.id.parent_first_name)).getText().toString()));
        assertEquals("Springfield", ((EditText) form.findViewById(R.id.city)).getText().toString());
        save(form);
        Host.await(form::isFinishing);
        assertEquals("Item added", ShadowToast.getTextOfLatestToast());
        // The child joins the existing family: its flp_id equals the seeded student's, and "flps"
        // still has one row.
        Rec kim = student(host, "Kim");
        assertEquals("kim", kim.s("student_username"));
        assertEquals("perLesson", kim.s("billing_method"));
        assertEquals(student(host, "Sam").get("flp_id"), kim.get("flp_id"));
        assertEquals(1, host.server.store().rows("flps").size());
        // Sending RESULT_OK back to the teacher screen makes the list reload and show the new
        // child.
        shadowOf(teacher).receiveResult(new Intent(teacher, StudentNewActivity.class), Activity.RESULT_OK, null);
        Host.await(() -> layout(teacher).contains("Kim\u00a0Kid"));
    }

    @Test
    public void addsAnAdultBilledPerMonth() throws Exception {
        students();
        StudentNewActivity form = add();
        // The adult option hides the student section and the parent picker, and shows the monthly
        // billing choices.
        form.findViewById(R.id.adult).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.student_section).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.select_flp).getVisibility());
        Screen.type(form, R.id.parent_first_name, "Ann");
        Screen.type(form, R.id.parent_last_name, "Adult");
        Screen.type(form, R.id.parent_email, "ann@example.com");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ff_frequency_wrapper).getVisibility());
        ((Spinner) form.findViewById(R.id.ff_frequency)).setSelection(3);
        ((Spinner) form.findViewById(R.id.ff_start_day)).setSelection(15);
        Screen.type(form, R.id.lessonCost, "100");
        login(form, R.id.parent_username, "ann", R.id.parent_username_available_icon);
        Screen.type(form, R.id.parent_password, "ann12345");
        Screen.type(form, R.id.parent_verify_password, "ann12345");
        assertTrue(((CheckBox) form.findViewById(R.id.parent_password_available_icon)).isChecked());
        save(form);
        Host.await(form::isFinishing);
        // The adult's row is typed "adult" and takes its last name from the parent fields. An
        // adult gets a family row of its own, which makes two.
        Rec ann = student(host, "Ann");
        assertEquals("adult", ann.s("type"));
        assertEquals("Adult", ann.s("student_last"));
        assertEquals("perMonth", ann.s("billing_method"));
        assertEquals(3, (int) ann.i("ff_repeat_frequency"));
        assertEquals(15, (int) ann.i("ff_repeat_start_day"));
        assertEquals(100.0, ann.d("lesson_cost"), 0.001);
        assertEquals(2, host.server.store().rows("flps").size());
    }

    @Test
    public void takenLoginsAndUnequalPasswordsStopTheSave() throws Exception {
        students();
        StudentNewActivity form = add();
        Screen.type(form, R.id.student_first_name, "Kim");
        Screen.type(form, R.id.student_last_name, "Kid");
        Screen.type(form, R.id.parent_first_name, "Pat");
        Screen.type(form, R.id.parent_last_name, "Parent");
        Screen.type(form, R.id.lessonCost, "25");
        // The parent's login name is taken, so the icon shows unchecked and saving is refused with
        // a toast. Unequal passwords are refused next, and no row reaches the store.
        login(form, R.id.student_username, "pat", R.id.student_username_available_icon);
        CompoundButton taken = (CompoundButton) form.findViewById(R.id.student_username_available_icon);
        assertTrue(taken.getVisibility() == View.VISIBLE && !taken.isChecked());
        save(form);
        assertEquals("This username is not available: pat", ShadowToast.getTextOfLatestToast());
        login(form, R.id.student_username, "kim", R.id.student_username_available_icon);
        Screen.type(form, R.id.student_password, "kim12345");
        Screen.type(form, R.id.student_verify_password, "kim54321");
        save(form);
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(student(host, "Kim"));
    }

    @Test
    public void editsAStudent() throws Exception {
        // The seeded row is switched to monthly billing with frequency 3 and start day 15 before
        // the screen loads. The test then checks that editing only the instrument keeps these
        // values, the username, the cost of 30 and the family's address.
        student(host, "Sam").set("billing_method", "perMonth").set("ff_repeat_frequency", 3).set("ff_repeat_start_day", 15);
        students();
        StudentInfoActivity info = info();
        shadowOf(info).clickMenuItem(R.id.action_edit);
        Host.await(() -> shown(info) instanceof StudentEditFragment);
        assertEquals("Edit Student", info.getTitle().toString());
        Screen.type(info, R.id.instrument_edit, "Violin");
        save(info);
        Host.await(() -> Screen.text(info).contains("Violin"));
        // the typed field already shows "Violin", so the save is awaited through its toast
        Host.await(() -> "Item updated".equals(ShadowToast.getTextOfLatestToast()));
        Rec sam = student(host, "Sam");
        assertEquals("Violin", sam.s("instrument"));
        assertEquals("sam", sam.s("student_username"));
        assertEquals(30.0, sam.d("lesson_cost"), 0.001);
        assertEquals(3, (int) sam.i("ff_repeat_frequency"));
        assertEquals(15, (int) sam.i("ff_repeat_start_day"));
        Rec family = host.server.store().rows("flps").get(0);
        assertEquals("Illinois", family.s("state"));
        assertEquals("United States of America", family.s("country"));
    }

    @Test
    public void deletesAStudentBySwipeWithConfirmOrUndo() throws Exception {
        students();
        // A swipe right across the row shows the undo bar. Undo restores the row and leaves the
        // store untouched. A swipe left followed by confirm deletes the student through the server
        // and empties the active tab.
        touch(row(SAM), 20, 460);
        assertTrue(layout(teacher).contains("Undo"));
        tap(row("Undo").findViewById(R.id.delete_undo));
        assertFalse(layout(teacher).contains("Undo"));
        assertNotNull(student(host, "Sam"));
        touch(row(SAM), 460, 20);
        tap(row("Undo").findViewById(R.id.delete_confirm));
        Host.await(() -> layout(teacher).contains("No Active students"));
        assertEquals("Student deleted", ShadowToast.getTextOfLatestToast());
        assertNull(student(host, "Sam"));
    }

    @Test
    public void editsTheNotes() throws Exception {
        students();
        StudentInfoActivity info = info();
        info.findViewById(R.id.buttonNotes).performClick();
        // The notes button's view disappears once the notes editor replaces it.
        Host.await(() -> info.findViewById(R.id.buttonNotes) == null);
        Screen.type(info, R.id.notes, "Practise scales");
        save(info);
        Host.settle();
        assertEquals("Item updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Practise scales", student(host, "Sam").s("notes"));
    }

    @Test
    public void callsTextsOrMailsTheStudent() throws Exception {
        students();
        User user = App.getCurrentUser();
        // The student's email is set through the API before the info screen opens, so the email
        // button has an address to send to.
        StudentApi api = MthApi.getApi(MthApi.ApiTypes.STUDENT_API);
        Student sam = api.getStudent(user.getToken(), (int) student(host, "Sam").i("id"));
        sam.setStudent_email("sam@example.com");
        api.editStudent(user.getToken(), sam);
        StudentInfoActivity info = info();
        // The phone button's dialog offers item 0 to call and item 1 to text; both use the
        // student's stored phone number.
        for (int item = 0; item < 2; item++) {
            info.findViewById(R.id.buttonPhone).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
            Intent call = shadowOf(info).getNextStartedActivity();
            assertEquals(item == 0 ? Intent.ACTION_CALL : Intent.ACTION_SENDTO, call.getAction());
            assertEquals(item == 0 ? "tel:555-0100" : "smsto:555-0100", call.getDataString());
        }
        // Email starts ACTION_SEND with the student's address as the only entry in EXTRA_EMAIL.
        info.findViewById(R.id.buttonEmail).performClick();
        Intent mail = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"sam@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void showsAStudentAddedWithAnAddressOnAMap() throws Exception {
        students();
        StudentNewActivity form = add();
        form.findViewById(R.id.adult).performClick();
        Screen.type(form, R.id.parent_first_name, "Ann");
        Screen.type(form, R.id.parent_last_name, "Adult");
        Screen.type(form, R.id.parent_email, "ann@example.com");
        // Only an adult with a street, city and postal code is saved, so the map has an address to
        // place.
        Screen.type(form, R.id.street_address, "1 Court St");
        Screen.type(form, R.id.city, "Salem");
        Screen.type(form, R.id.postal_code, "97301");
        Screen.type(form, R.id.lessonCost, "100");
        save(form);
        Host.await(form::isFinishing);
        shadowOf(teacher).receiveResult(new Intent(teacher, StudentNewActivity.class), Activity.RESULT_OK, null);
        Host.await(() -> layout(teacher).contains("Ann\u00a0Adult"));
        tap(row("Ann\u00a0Adult"));
        StudentInfoActivity info = Screen.next(teacher, StudentInfoActivity.class);
        Host.await(() -> Screen.text(info).contains("Salem"));
        // The map image is shown only once the address has loaded; clicking it puts
        // StudentLocationFragment in the content container.
        assertEquals(View.VISIBLE, info.findViewById(R.id.imageMaps).getVisibility());
        info.findViewById(R.id.imageMaps).performClick();
        Host.await(() -> shown(info) instanceof StudentLocationFragment);
        // The map is a child fragment of the location fragment. Its camera must be within 0.01
        // degrees of the expected point, at zoom 5.
        SupportMapFragment map = (SupportMapFragment) shown(info).getChildFragmentManager().findFragmentById(R.id.map);
        CameraPosition camera = map.getMap().getCameraPosition();
        assertEquals(44.74, camera.target.latitude, 0.01); // Salem, Oregon (ZIP 973xx)
        assertEquals(-123.19, camera.target.longitude, 0.01);
        assertEquals(5, camera.zoom, 0);
        // Back leaves the map and shows the info screen's address again.
        info.onBackPressed();
        Host.await(() -> Screen.text(info).contains("Salem"));
    }

    @Test
    public void opensTheStudentsEventsAndPracticeLog() throws Exception {
        students();
        lessonTomorrow();
        StudentInfoActivity info = info();
        Host.await(() -> info.findViewById(R.id.buttonEvents).isEnabled());
        info.findViewById(R.id.buttonEvents).performClick();
        // The events button opens the event list with the lesson; after Back, the practice button
        // opens an empty practice log under the student's name.
        Host.await(() -> shown(info) instanceof EventListFragment && layout(info).contains("Piano lesson"));
        info.onBackPressed();
        Host.await(() -> info.findViewById(R.id.buttonPractice) != null);
        info.findViewById(R.id.buttonPractice).performClick();
        Host.await(() -> shown(info) instanceof PracticeLogListFragment && layout(info).contains("Sam Student\nNo practice logs"));
    }

    /** Phone contacts, as ContactsContract serves them: one person, Kim Kid. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns the same single row for contact id 7. Only data1 changes with
            // the URI's last segment: a phone number for "phones", an email for "emails", and
            // otherwise the value the form puts in its username fields.
            String kind = uri.getLastPathSegment();
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "has_phone_number", "data1", "data2", "data3", "data4", "data7", "data8", "data9", "data10"});
            cursor.addRow(new Object[]{7, "1", kind.equals("phones") ? "555-0199" : kind.equals("emails") ? "kim@example.com" : "kimmy",
                    "Kim", "Kid", "2 Oak St", "Salem", "OR", "97301", "US"});
            return cursor;
        }

        /**
         * Writes are ignored and getType has no answer; the form only queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void fillsTheFormFromAPhoneContact() throws Exception {
        // Registering under ContactsContract's authority sends the form's contact queries to
        // Contacts.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        students();
        StudentNewActivity form = add();
        // Both pick buttons start ACTION_PICK. Returning the contact URI that ends in 7 fills the
        // student fields after the first pick and the parent fields after the second, and leaves
        // the form open.
        for (int button : new int[]{R.id.add_student_contact, R.id.add_adult_contact}) {
            form.findViewById(button).performClick();
            Intent pick = shadowOf(form).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        }
        assertFalse(form.isFinishing());
        for (int field : new int[]{R.id.student_first_name, R.id.parent_first_name}) assertEquals("Kim", ((TextView) form.findViewById(field)).getText().toString());
        for (int field : new int[]{R.id.student_username, R.id.parent_username}) assertEquals("kimmy", ((TextView) form.findViewById(field)).getText().toString());
        assertEquals("555-0199", ((TextView) form.findViewById(R.id.student_phone)).getText().toString());
        assertEquals("kim@example.com", ((TextView) form.findViewById(R.id.parent_email)).getText().toString());
        assertEquals("Salem", ((TextView) form.findViewById(R.id.city)).getText().toString());
    }
}
