/*
 * Drives the sign-in flow under Robolectric against the backend held by the Host rule. login()
 * goes from the first-start screen to the login form, fills in both fields and submits. Each test
 * then checks which screen follows and what user App's local storage holds. The teacher and parent
 * accounts each land on their own drawer activity with a distinct permission string. A wrong
 * password leaves the login screen open with a dialog fragment and no stored user.
 */
package com.dalvevia.android;

import android.widget.EditText;

import com.dalvevia.android.ui.activity.FirstStartActivity;
import com.dalvevia.android.ui.activity.ParentActivity;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.auth.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** From the launcher through the login screen into each role's drawer. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule public Host backend = new Host();

    /**
     * Returns the LoginActivity right after the submit click. The sign-in result comes later, so
     * callers wait (for example on isFinishing) before they ask Screen.next for the following
     * activity.
     */
    private LoginActivity login(String user, String password) {
        FirstStartActivity first = Robolectric.setupActivity(FirstStartActivity.class);
        first.findViewById(R.id.already_a_member).performClick();
        LoginActivity login = Screen.next(first, LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.button).performClick();
        return login;
    }

    @Test
    public void teacherLandsOnTodaysEvents() throws Exception {
        LoginActivity login = login("teacher", "teacher123");
        Host.await(login::isFinishing);
        TeacherActivity teacher = Screen.next(login, TeacherActivity.class);
        Host.await(() -> Screen.text(teacher).contains("0 events today"));
        assertEquals(teacher.getString(R.string.daily_summary), teacher.getTitle().toString());
        assertEquals("Teacher", App.getLocalStorage().getUser().getPermission());
    }

    @Test
    public void parentLandsOnSchedule() throws Exception {
        LoginActivity login = login("pat@example.com", "parent123");
        Host.await(login::isFinishing);
        ParentActivity parent = Screen.next(login, ParentActivity.class);
        assertTrue(Screen.text(parent).contains("Upcoming"));
        assertEquals("FLP", App.getLocalStorage().getUser().getPermission());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = login("teacher", "nope");
        // A failed login shows up as a fragment tagged "dialog" rather than as the activity
        // finishing, so the check waits on that tag and then confirms nothing was stored.
        Host.await(() -> login.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        assertFalse(login.isFinishing());
        assertNull(App.getLocalStorage().getUser());
    }
}
