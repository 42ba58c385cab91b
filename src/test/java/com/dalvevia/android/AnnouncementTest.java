/*
 * Robolectric tests of the teacher's announcement screen against the stub server. compose logs in,
 * opens the screen, chooses a recipient in the picker dialog and types the message. The tests then
 * check the screen text, whether Send is enabled, the latest toast and the "announcements" rows in
 * the server's store.
 */
package com.dalvevia.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.dalvevia.android.ui.activity.TeacherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store.Rec;

import static org.junit.Assert.*;

/** The teacher's announcement: recipients, the length counter, Send. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {
    /**
     * The rule provides the stub server whose store sent() reads.
     */
    @Rule public Host host = new Host();

    private TeacherActivity teacher;

    /** Opens the Announcement screen, picks the row with this label in the student picker, and types the message. */
    private void compose(String recipient, String message) throws Exception {
        teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        PracticeTest.open(teacher, R.string.menu_announcement);
        teacher.findViewById(R.id.announcement_students).performClick();
        // The picker's positive button must be enabled before a choice can be confirmed.
        Host.await(() -> picker() != null && picker().getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        AlertDialog picker = picker();
        // The dialog's views are laid out before the row is looked up by its text.
        Screen.layout(picker.getWindow().getDecorView());
        PracticeTest.find(picker.getWindow().getDecorView(), recipient).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) teacher.findViewById(R.id.announcement_message)).setText(message);
        Host.await(() -> true);
    }

    private AlertDialog picker() {
        // The picker is looked up by the fragment tag "dialog"; this returns null until it is
        // shown.
        DialogFragment f = (DialogFragment) teacher.getSupportFragmentManager().findFragmentByTag("dialog");
        return f == null ? null : (AlertDialog) f.getDialog();
    }

    private List<Rec> sent() {
        return host.server.store().rows("announcements");
    }

    @Test
    public void sendsTheMessageToThePickedStudent() throws Exception {
        compose("Sam Student", "Recital on Friday");
        // "Recital on Friday" has 17 characters, so the counter reads 17/160.
        assertTrue(Screen.text(teacher).contains("Sam Student\nRecital on Friday\n17/160"));
        assertTrue(PracticeTest.enabled(teacher, R.string.action_send));
        PracticeTest.tap(teacher, teacher.getString(R.string.action_send));
        Host.await(() -> sent().size() == 1);
        assertEquals("Recital on Friday", sent().get(0).s("message"));
        assertEquals(PracticeTest.samId(), (int) sent().get(0).i("student_id"));
        assertEquals(teacher.getString(R.string.announcement_sent), ShadowToast.getTextOfLatestToast());
        // After a successful send, the counter returns to 0/160, the recipient is cleared and Send
        // is disabled again.
        assertTrue(Screen.text(teacher).contains("0/160"));
        assertFalse(Screen.text(teacher).contains("Sam Student"));
        assertFalse(PracticeTest.enabled(teacher, R.string.action_send));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        compose("All students", "");
        // Picking "All students" puts Sam Student on the recipients label.
        assertTrue(Screen.text(teacher).contains("Sam Student\n0/160"));
        assertFalse(PracticeTest.enabled(teacher, R.string.action_send));
        // blanks enable Send, but the server refuses them and the screen keeps the text
        ((EditText) teacher.findViewById(R.id.announcement_message)).setText("   ");
        PracticeTest.tap(teacher, teacher.getString(R.string.action_send));
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's refusal reaches the user as a toast through the send task's onError.
        assertEquals("Missing field: message", ShadowToast.getTextOfLatestToast());
        assertTrue(sent().isEmpty());
        // "   " is 3 characters, and the counter still shows it because a failed send keeps the
        // text.
        assertTrue(Screen.text(teacher).contains("3/160"));
    }
}
