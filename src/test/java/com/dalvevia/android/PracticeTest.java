/*
 * Covers practice logs for both roles against the stub server's "practice" table. seed() writes
 * logs through the app's PracticeLogApi as the teacher, for the first student that listStudents
 * returns. Tests then read those logs on the parent's drawer tab or on the teacher's
 * StudentInfoActivity. The static helpers open, tap, find, drag and enabled are also used by other
 * tests: they find views by drawer label or visible text and simulate taps and swipes. The timer
 * test advances the main looper's clock to count seconds. The swipe test checks both the server
 * rows and the state of the reused row view.
 */
package com.dalvevia.android;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.PracticeLogApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.entities.PracticeLog;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.services.PracticeLoggerService;
import com.dalvevia.android.ui.activity.ParentActivity;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.base.MenuTab;
import com.dalvevia.android.ui.activity.base.NavigationActivity;
import com.dalvevia.android.ui.activity.parents.practice.PracticeLogTimerActivity;
import com.dalvevia.android.ui.activity.teachers.students.StudentInfoActivity;
import com.dalvevia.android.ui.view.PracticeLogBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import stubserver.Store.Rec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Practice logs: the parent's list, the teacher's chart and editor, the timer, delete by swipe. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    @Rule public Host host = new Host();

    /** Taps the drawer entry with this label. */
    static void open(NavigationActivity drawer, int label) throws Exception {
        ExpandableListView tabs = drawer.findViewById(R.id.left_drawer).findViewById(R.id.list);
        // Checks every drawer entry against the resolved label without breaking out early. If
        // several tabs share the label, each is selected in turn; with no match, nothing is
        // selected.
        for (int i = 0; i < tabs.getCount(); i++)
            if (((MenuTab) tabs.getItemAtPosition(i)).getTitle().equals(drawer.getString(label)))
                drawer.selectTab((MenuTab) tabs.getItemAtPosition(i), true);
        // Host.await on a constant true is used as a settle step so the tab switch takes effect
        // before the caller looks at the screen.
        Host.await(() -> true);
    }

    /** Taps the shown view (button, menu action) that reads this text. */
    static void tap(Activity a, String text) throws Exception {
        // Settling and laying out first gives newly shown views their final visibility and size
        // before the search.
        Host.await(() -> true);
        Screen.layout(a);
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        v.performClick();
        Host.await(() -> true);
    }

    /**
     * Depth-first search from v for the first visible TextView whose text equals text; buttons
     * count because Button extends TextView. A view that is not VISIBLE prunes its whole subtree,
     * and the method returns null when nothing matches.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    /** A finger going down on the list at the middle of `target`, moving by dx, and lifting. */
    static void drag(RecyclerView list, View target, int dx) {
        int[] at = new int[2], base = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(base);
        // The touch point is the centre of target in the list's own coordinates: target's window
        // position minus the list's, plus half of target's size. For example, a 1080-wide row at
        // window x 0 inside a list at x 0 gives x = 540.
        float x = at[0] - base[0] + target.getWidth() / 2f, y = at[1] - base[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // With dx = 0 no MOVE events are sent, so the gesture is a plain tap. Otherwise four MOVEs
        // 50 ms apart reach a quarter, half, three quarters and all of dx; dx = 300 gives 75, 150,
        // 225 and 300. The UP then lands at x + dx at 250 ms.
        for (int i = 1; i <= 4 && dx != 0; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x + dx, y, 0));
        // One second of looper time lets delayed work from the gesture run before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Logs in as the teacher and returns the id of the first student from the list call; the tests
     * treat that student as Sam.
     */
    static int samId() throws Exception {
        User teacher = ((UserApi) MthApi.getApi(MthApi.ApiTypes.USER_API)).loginUser("teacher", "teacher123");
        return ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).listStudents(teacher.getToken(), null, null)[0].getId();
    }

    /** Seeds a log through the app's own PracticeLogApi, as the teacher's editor sends it. */
    private static void seed(int minutes, String notes, long daysAgo) throws Exception {
        User teacher = ((UserApi) MthApi.getApi(MthApi.ApiTypes.USER_API)).loginUser("teacher", "teacher123");
        PracticeLog log = new PracticeLog();
        // daysAgo counts whole 24-hour blocks of 86 400 000 ms back from now, so 1 is exactly one
        // day earlier and 0 is now.
        log.setDate(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        log.setMinutes(minutes);
        log.setNotes(notes);
        ((PracticeLogApi) MthApi.getApi(MthApi.ApiTypes.PRACTICE_LOG_API)).addPracticeLog(teacher.getToken(), log, teacher.getTeacher_id(), null, samId());
    }

    static boolean enabled(Activity a, int label) throws Exception {
        Host.await(() -> true);
        Screen.layout(a);
        // find returns null when no visible view carries the label, and isEnabled would then
        // throw. The labelled view must therefore already be on screen.
        return find(a.getWindow().getDecorView(), a.getString(label)).isEnabled();
    }

    private List<Rec> logs() {
        return host.server.store().rows("practice");
    }

    /** The teacher opens Sam's page (as the student list does) and taps "Practice". */
    private StudentInfoActivity teacherOpensSamsPractice() throws Exception {
        // The login only sets up the session; its activity is not kept because the student page is
        // started directly with the studentId extra.
        Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentInfoActivity.class).putExtra("studentId", samId());
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class, intent).setup().get();
        // Layout runs inside the condition so each check measures the page again before reading
        // its text.
        Host.await(() -> { Screen.layout(info); return Screen.text(info).contains("Sam"); });
        info.findViewById(R.id.buttonPractice).performClick();
        // The practice pane counts as ready only when the bar container exists and the list has an
        // adapter. Both are dereferenced right after this wait.
        Host.await(() -> info.findViewById(R.id.barsHolder) != null && ((RecyclerView) info.findViewById(R.id.list)).getAdapter() != null);
        Screen.layout(info);
        return info;
    }

    @Test
    public void parentSeesTheStudentsPracticeLog() throws Exception {
        seed(25, "Scales", 0);
        ParentActivity parent = Host.launchAs("pat", "parent123", ParentActivity.class);
        open(parent, R.string.menu_practice);
        Host.await(() -> { Screen.layout(parent); return Screen.text(parent).contains("Scales"); });
        assertTrue(Screen.text(parent).contains("25 minutes"));
        // The nopracticelogs empty-state view must be hidden once a log exists.
        assertEquals(View.GONE, parent.findViewById(R.id.nopracticelogs).getVisibility());
    }

    @Test
    public void teacherSeesOneStudentsBars() throws Exception {
        seed(90, "Sonata", 1);
        seed(30, "Etude", 0);
        StudentInfoActivity info = teacherOpensSamsPractice();
        String screen = Screen.text(info);
        assertTrue(screen, screen.contains("Sam Student") && screen.contains("Etude") && screen.contains("Sonata"));
        ViewGroup bars = info.findViewById(R.id.barsHolder);
        // One bar per seeded log.
        assertEquals(2, bars.getChildCount());
        // newest first, each bar drawn with its hh:mm duration and MM/dd date, scaled to the longest
        PracticeLogBar first = (PracticeLogBar) bars.getChildAt(0), second = (PracticeLogBar) bars.getChildAt(1);
        assertEquals("00:30", first.getDuration());
        assertEquals(new SimpleDateFormat("MM/dd").format(new Date()), first.getDate());
        // Bar height is a percentage of the longest log: 30 of 90 minutes is about 33.3, shown as
        // 33, and the 90-minute log is 100.
        assertEquals(33, first.getPercentHeight());
        assertEquals("01:30", second.getDuration());
        assertEquals(100, second.getPercentHeight());
    }

    @Test
    public void timerCountsPausesAndSavesTheMinutes() throws Exception {
        ParentActivity parent = Host.launchAs("pat", "parent123", ParentActivity.class);
        Host.bind(PracticeLoggerService.class);
        open(parent, R.string.menu_practice);
        // Nothing is seeded here, so the empty-state view is what signals that the list has
        // loaded.
        Host.await(() -> parent.findViewById(R.id.nopracticelogs).getVisibility() == View.VISIBLE);
        tap(parent, parent.getString(R.string.action_add));
        PracticeLogTimerActivity timer = Screen.next(parent, PracticeLogTimerActivity.class);
        NotificationManager notes = (NotificationManager) timer.getSystemService(Context.NOTIFICATION_SERVICE);

        // each start or resume counts its first second at once
        tap(timer, "Start");
        assertTrue(Screen.text(timer).contains("00:00:01"));
        // One second is counted at the start and 89 come from looper time, giving 90 s, shown as
        // 00:01:30. Notification 2 shows the same time while running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(89));
        assertTrue(Screen.text(timer).contains("00:01:30"));
        assertEquals("time 00:01:30", shadowOf(shadowOf(notes).getNotification(2)).getContentText().toString());
        // Reporting while the timer runs is refused with the stop-before toast.
        tap(timer, "Report time");
        assertEquals(timer.getString(R.string.fragment_practice_log_stop_before), ShadowToast.getTextOfLatestToast());

        tap(timer, "Pause");
        // Thirty paused seconds add nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(Screen.text(timer).contains("00:01:30"));
        tap(timer, "Resume");
        // Resume counts its first second at once, plus 29 idle seconds, making 30; 90 + 30 = 120
        // s, shown as 00:02:00 at Stop, and Stop removes notification 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        tap(timer, "Stop");
        assertTrue(Screen.text(timer).contains("00:02:00"));
        assertNull(shadowOf(notes).getNotification(2));

        tap(timer, "Report time");
        Host.await(timer::isFinishing);
        assertEquals(timer.getString(R.string.itemeditfragment_item_added), ShadowToast.getTextOfLatestToast());
        assertEquals(1, logs().size());
        // The 120 seconds are stored as 2 minutes, under the student id that samId() returns.
        assertEquals(2, (int) logs().get(0).i("minutes"));
        assertEquals(samId(), (int) logs().get(0).i("student_id"));
        // the list takes the timer's result and reloads
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Host.await(() -> { Screen.layout(parent); return Screen.text(parent).contains("2 minutes"); });
    }

    @Test
    public void teacherAddsAndEditsAPracticeLog() throws Exception {
        StudentInfoActivity info = teacherOpensSamsPractice();
        tap(info, info.getString(R.string.action_add));
        ((EditText) info.findViewById(R.id.practice_duration)).setText("45");
        ((EditText) info.findViewById(R.id.practice_notes)).setText("Arpeggios");
        tap(info, info.getString(R.string.save));
        Host.await(() -> logs().size() == 1 && info.findViewById(R.id.barsHolder) != null);
        assertEquals(info.getString(R.string.itemeditfragment_item_added), ShadowToast.getTextOfLatestToast());
        assertEquals(45, (int) logs().get(0).i("minutes"));

        Host.await(() -> { Screen.layout(info); return Screen.text(info).contains("Arpeggios"); });
        RecyclerView list = info.findViewById(R.id.list);
        // A drag with dx 0 is a tap on the first row, which opens the editor titled
        // edit_practice_log.
        drag(list, list.getChildAt(0), 0);
        Host.await(() -> info.findViewById(R.id.practice_duration) != null);
        assertEquals(info.getString(R.string.edit_practice_log), info.getTitle().toString());
        ((EditText) info.findViewById(R.id.practice_duration)).setText("50");
        info.findViewById(R.id.practice_date).performClick();
        Host.await(() -> true);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is stored as 03 in the date string.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(info, info.getString(R.string.save));
        Host.await(() -> logs().get(0).i("minutes") == 50);
        assertEquals(info.getString(R.string.itemeditfragment_item_updated), ShadowToast.getTextOfLatestToast());
        assertEquals("2024-03-05", logs().get(0).s("date"));
    }

    @Test
    public void saveNeedsMinutesAboveZero() throws Exception {
        StudentInfoActivity info = teacherOpensSamsPractice();
        tap(info, info.getString(R.string.action_add));
        // enabled() settles and lays out before reading, so each check sees the Save state after
        // the preceding edit.
        assertFalse(enabled(info, R.string.save));
        ((EditText) info.findViewById(R.id.practice_duration)).setText("0");
        assertFalse(enabled(info, R.string.save));
        ((EditText) info.findViewById(R.id.practice_duration)).setText("5");
        assertTrue(enabled(info, R.string.save));
    }

    @Test
    public void swipeThenUndoKeepsTheLogAndConfirmDeletesIt() throws Exception {
        seed(20, "Chords", 0);
        ParentActivity parent = Host.launchAs("pat", "parent123", ParentActivity.class);
        open(parent, R.string.menu_practice);
        Host.await(() -> { Screen.layout(parent); return Screen.text(parent).contains("Chords"); });
        RecyclerView list = parent.findViewById(R.id.list);
        // Child 0 of the row is its content and child 1 the delete overlay, as the visibility
        // checks assume.
        ViewGroup row = (ViewGroup) list.getChildAt(0);

        // A 300-pixel swipe to the right shows the overlay. Tapping undo hides it again and leaves
        // the server row in place.
        drag(list, row, 300);
        Screen.layout(parent);
        assertEquals(View.VISIBLE, row.getChildAt(1).getVisibility());
        drag(list, row.findViewById(R.id.delete_undo), 0);
        Screen.layout(parent);
        assertEquals(View.GONE, row.getChildAt(1).getVisibility());
        assertEquals(1, logs().size());

        // A swipe to the left also reveals the overlay. Tapping confirm deletes the row on the
        // server and empties the adapter.
        drag(list, row, -300);
        Screen.layout(parent);
        drag(list, row.findViewById(R.id.delete_confirm), 0);
        Host.await(() -> logs().isEmpty() && list.getAdapter().getItemCount() == 0);
        assertEquals(parent.getString(R.string.practice_log_item_deleted), ShadowToast.getTextOfLatestToast());
        // the swiped row view is restored for reuse
        assertEquals(View.GONE, row.getChildAt(1).getVisibility());
        // After the delete, the same row view has its content visible again.
        assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
    }
}
