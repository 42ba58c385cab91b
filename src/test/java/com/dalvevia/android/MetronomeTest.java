/*
 * Exercises the metronome across the teacher and parent drawers. Tests sign in through Host, open
 * the metronome tab with PracticeTest.open and set a tempo by a synthetic tap on the dial. They
 * start and stop playback through the mini player fragment, which exposes the MetronomeService. A
 * chosen tempo must agree in several places: the screen text, the service's bpm, App's stored
 * tempo and, while playing, notification 3. After every test, noSoundLeftPlaying waits until no
 * thread's stack passes through the audio Metronome class, so each test must leave playback
 * stopped.
 */
package com.dalvevia.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalvevia.android.services.MetronomeService;
import com.dalvevia.android.ui.activity.FirstStartActivity;
import com.dalvevia.android.ui.activity.ParentActivity;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.base.NavigationActivity;
import com.dalvevia.android.ui.view.MetronomePulseFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The metronome: dial and tempo names, the mini player on every drawer screen, the notification. */
@RunWith(RobolectricTestRunner.class)
public class MetronomeTest {
    @Rule public Host host = new Host();

    /**
     * Finds the mini player through the drawer's fragment manager by its container id
     * R.id.metronome_wrapper. The cast assumes that container holds a MetronomePulseFragment.
     */
    private static MetronomePulseFragment miniPlayer(NavigationActivity drawer) {
        return (MetronomePulseFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.metronome_wrapper);
    }

    /** A tap on the dial in the direction of the marker for this tempo (40..200 spread over 18..342 degrees). */
    private static void tapDial(NavigationActivity drawer, int tempo) throws Exception {
        // The dial needs a nonzero size before the touch point is computed; with width and height
        // at 0, both x and y below would collapse to 0.
        Screen.layout(drawer);
        View dial = drawer.findViewById(R.id.fragment_metronome_metronome);
        // Maps tempo linearly to degrees: 40 gives 18 and 200 gives 342. For 129 the angle is 18 +
        // 324 * 89 / 160 = 198.225; for 58 it is 18 + 36.45 = 54.45.
        double angle = Math.toRadians(18 + 324 * (tempo - 40) / 160.0);
        // The point sits a quarter of the dial's width from its centre, with 0 degrees straight
        // up. Angles grow clockwise because screen y grows downward, hence the minus on the
        // cosine. The width serves as the radius base on both axes.
        float x = (float) (dial.getWidth() / 2 + dial.getWidth() / 4 * Math.sin(angle));
        float y = (float) (dial.getHeight() / 2 - dial.getWidth() / 4 * Math.cos(angle));
        long t = SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One second of main-looper time lets any delayed handling of the tap run before the
        // caller reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Detects playback by scanning the stack of every live thread for a class name ending in
     * utils.audio.Metronome, independent of what the service reports.
     */
    private static boolean soundThreadRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement e : stack) if (e.getClassName().endsWith("utils.audio.Metronome")) return true;
        return false;
    }

    @After
    public void noSoundLeftPlaying() throws Exception {
        Host.await(() -> !soundThreadRunning());
    }

    @Test
    public void teacherPlaysATempoFromAnyScreenAndStopsItFromTheNotification() throws Exception {
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        MetronomePulseFragment mini = miniPlayer(teacher);
        assertEquals(View.GONE, mini.getView().getVisibility());
        // a second metronome screen: a tap on play before its service is connected does nothing
        ActivityController<TeacherActivity> other = Robolectric.buildActivity(TeacherActivity.class,
                new Intent(teacher.getIntent()).setAction("ACTION_METRONOME")).create().start().postCreate(null).resume();
        // The click reaches the second activity's mini player before visible() is called, and the
        // next assertion expects the service to stay silent.
        miniPlayer(other.get()).getView().findViewById(R.id.fragment_metronome_button).performClick();
        other.visible();
        assertFalse(miniPlayer(other.get()).getService().isPlaying());
        other.pause().stop().destroy();
        PracticeTest.open(teacher, R.string.menu_metronome);
        // A fresh start shows tempo 100 labelled Andante.
        assertTrue(Screen.text(teacher).contains("100 BMP\nAndante"));

        // After the tap, 129 must appear with the name Allegretto and also reach the service's bpm
        // and the stored tempo.
        tapDial(teacher, 129);
        assertTrue(Screen.text(teacher).contains("129 BMP\nAllegretto"));
        MetronomeService service = mini.getService();
        assertEquals(129, service.getBpm());
        assertEquals(129, App.getLocalStorage().getMetronomeTempo());

        mini.getView().findViewById(R.id.fragment_metronome_button).performClick();
        Host.await(service::isPlaying);
        NotificationManager manager = (NotificationManager) teacher.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 3 is the one the metronome posts while playing; its text carries the
        // tempo as "129 BPM".
        Notification note = shadowOf(manager).getNotification(3);
        assertEquals("129 BPM", shadowOf(note).getContentText().toString());

        // another screen: the mini player keeps pulsing and its "up" button leads back
        PracticeTest.open(teacher, R.string.menu_students);
        assertEquals(View.VISIBLE, mini.getView().getVisibility());
        mini.getView().findViewById(R.id.fragment_metronome_up).performClick();
        // The up button routes through FirstStartActivity, which starts a new TeacherActivity.
        // That screen must reopen on the metronome tab and still show 129.
        TeacherActivity back = Screen.next(Screen.next(teacher, FirstStartActivity.class), TeacherActivity.class);
        Host.await(() -> Screen.text(back).contains("129 BMP"));
        assertEquals(teacher.getString(R.string.menu_metronome), back.getTitle().toString());

        // The stop action's PendingIntent is unwrapped to its saved Intent and delivered by
        // calling onStartCommand directly. Afterwards playback, notification 3 and the mini player
        // must all be gone.
        Intent stop = shadowOf(note.actions[0].actionIntent).getSavedIntent();
        assertEquals(teacher.getString(R.string.notif_stop), note.actions[0].title.toString());
        service.onStartCommand(stop, 0, 2);
        assertFalse(service.isPlaying());
        assertNull(shadowOf(manager).getNotification(3));
        assertEquals(View.GONE, mini.getView().getVisibility());
    }

    @Test
    public void parentDrawerPlaysStopsAndKeepsTheTempoForTheNextStart() throws Exception {
        ParentActivity parent = Host.launchAs("pat", "parent123", ParentActivity.class);
        PracticeTest.open(parent, R.string.menu_metronome);
        tapDial(parent, 58);
        assertTrue(Screen.text(parent).contains("58 BMP\nLargo"));
        View play = miniPlayer(parent).getView().findViewById(R.id.fragment_metronome_button);
        play.performClick();
        // The second click on the same button stops playback, so the button toggles.
        Host.await(miniPlayer(parent).getService()::isPlaying);
        play.performClick();
        assertFalse(miniPlayer(parent).getService().isPlaying());

        // the service starts anew; the notification's tap opens the metronome at the saved tempo
        Host.bind(MetronomeService.class);
        // Builds the same kind of intent the notification's tap sends: FirstStartActivity with
        // action ACTION_METRONOME. It must forward to ParentActivity on the metronome tab showing
        // the stored 58 and Largo.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), FirstStartActivity.class).setAction("ACTION_METRONOME");
        FirstStartActivity first = Robolectric.buildActivity(FirstStartActivity.class, tap).setup().get();
        ParentActivity again = Screen.next(first, ParentActivity.class);
        Host.await(() -> Screen.text(again).contains("58 BMP\nLargo"));
        assertEquals(parent.getString(R.string.menu_metronome), again.getTitle().toString());
    }
}
