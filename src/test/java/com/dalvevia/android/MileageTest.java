/*
 * Tests the teacher's mileage screens against the stub server. Entries are seeded through the
 * app's MileageTrackerApi or entered in MileageNewActivity, then checked both on screen and in the
 * server store's "mileage" rows. GPS tracking is driven through Robolectric's shadow
 * LocationManager: gps() switches the GPS provider and fix() builds timed locations to feed it.
 * Each tracking test binds LocationTrackerService through Host before opening the map.
 * Notification 0 shows the tracked distance while tracking and is gone once it stops. Helpers such
 * as teacher(), open(), await(), tab(), tapRow(), save() and yearsAgo() come from the ExpensesTest
 * static import.
 */
package com.dalvevia.android;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalvevia.android.api.http.api.MileageTrackerApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.entities.Mileage;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.services.LocationTrackerService;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.teachers.transactions.MileageMapActivity;
import com.dalvevia.android.ui.activity.teachers.transactions.MileageNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import stubserver.Store.Rec;

import static com.dalvevia.android.ExpensesTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's Mileage screen from the drawer: the list, the editor and GPS tracking. */
@RunWith(RobolectricTestRunner.class)
public class MileageTest {
    @Rule public Host host = new Host();

    /**
     * Sends the entry with the current user's teacher id and token, so a login must come first or
     * u is null. It writes straight to the backend without going through any screen.
     */
    static void addMileage(Date date, float miles, String destination) throws Exception {
        Mileage m = new Mileage();
        m.setDate(date);
        m.setMiles(miles);
        m.setDestination(destination);
        User u = App.getCurrentUser();
        ((MileageTrackerApi) MthApi.getApi(MthApi.ApiTypes.MILEAGE_TRACKER_API)).addMileage(m, u.getTeacher_id(), u.getToken());
    }

    /**
     * Reads the server's stored rows rather than the screen, so assertions on it check what was
     * actually saved.
     */
    List<Rec> mileage() {
        return host.server.store().rows("mileage");
    }

    static ShadowLocationManager gps(boolean on) {
        // Enabling or disabling the GPS provider on this shadow is how tests turn location on and
        // off. The shadow is returned so callers can also feed it fixes.
        ShadowLocationManager location = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        return location;
    }

    /** A GPS fix `seconds` after now (the app asks for fixes at least a second apart). */
    static Location fix(double lat, double lon, int seconds) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // Wall-clock and elapsed-realtime stamps move forward together. For example, seconds = 60
        // puts the fix 60 000 ms and 60 000 000 000 ns after now, well past the one-second spacing
        // the app requests.
        l.setTime(System.currentTimeMillis() + seconds * 1000L);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + seconds * 1000000000L);
        return l;
    }

    static String notificationText() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is the notification the tracker posts. Returning null when it is absent lets tests
        // assert that stopping tracking removed it.
        Notification n = shadowOf(nm).getNotification(0);
        return n == null ? null : shadowOf(n).getContentText().toString();
    }

    static MileageMapActivity openMap(TeacherActivity teacher) {
        Screen.drawer(teacher, "Mileage");
        // The map opens from the action_map menu item, which is reached once the drawer is on the
        // Mileage tab.
        shadowOf(teacher).clickMenuItem(R.id.action_map);
        return Screen.next(teacher, MileageMapActivity.class);
    }

    @Test
    public void mileageByYearAndMonth() throws Exception {
        TeacherActivity teacher = teacher();
        addMileage(new Date(), 12.5f, "Concert hall");
        addMileage(yearsAgo(1), 3f, "Music store");
        Screen.drawer(teacher, "Mileage");
        String shown = await(teacher, "Concert hall");
        // By default only the current year shows: the 12.5-mile entry appears under the "<year>
        // Mileage" heading, and last year's entry does not.
        assertTrue(shown, shown.contains(year(new Date()) + " Mileage") && shown.contains("12.5 mi") && !shown.contains("Music store"));
        // buttonPrev steps back one year, after which only the older entry is listed.
        teacher.findViewById(R.id.buttonPrev).performClick();
        assertFalse(await(teacher, "Music store").contains("Concert hall"));
        tab(teacher, "By Month");
        // In the By Month tab the heading is the month name and year (pattern MMMM, yyyy) followed
        // by "Mileage". Waiting for last year's month heading must bring the older entry on
        // screen.
        shown = await(teacher, new SimpleDateFormat("MMMM, yyyy").format(yearsAgo(1)) + " Mileage");
        assertTrue(shown, shown.contains("Music store"));
    }

    @Test
    public void addAndEditAMileageEntry() throws Exception {
        TeacherActivity teacher = open("Mileage");
        shadowOf(teacher).clickMenuItem(R.id.action_add);
        MileageNewActivity add = Screen.next(teacher, MileageNewActivity.class);
        // Save starts disabled and is enabled by a distance alone; the destination is filled in
        // afterwards and does not gate it.
        assertFalse(saveEnabled(add));
        ((EditText) add.findViewById(R.id.distance)).setText("7.5");
        assertTrue(saveEnabled(add));
        ((EditText) add.findViewById(R.id.destination)).setText("Recital");
        save(teacher, add);
        assertEquals("Item added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mileage().size());
        // The typed 7.5 reaches the server as the miles column.
        assertEquals(7.5, mileage().get(0).d("miles"), 0.001);

        await(teacher, "Recital");
        // Tapping the first row reopens MileageNewActivity with the saved values. Saving updates
        // that row in place, so the store still holds exactly one.
        tapRow(teacher, 0, 0);
        MileageNewActivity edit = Screen.next(teacher, MileageNewActivity.class);
        assertEquals("Recital", ((EditText) edit.findViewById(R.id.destination)).getText().toString());
        ((EditText) edit.findViewById(R.id.vehicle)).setText("Van");
        save(teacher, edit);
        assertEquals("Item updated", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mileage().size());
        assertEquals("Van", mileage().get(0).s("vehicle"));
        assertTrue(await(teacher, "Van").contains("Recital"));
    }

    @Test
    public void deleteAMileageEntry() throws Exception {
        TeacherActivity teacher = teacher();
        addMileage(new Date(), 12.5f, "Concert hall");
        addMileage(new Date(), 3f, "Music store");
        Screen.drawer(teacher, "Mileage");
        await(teacher, "Music store");
        // Both entries share today's date. The swipe on row 0 and the tap on its delete_confirm
        // remove the Concert hall entry, as the assertions below show.
        Screen.swipe((RecyclerView) teacher.findViewById(R.id.list), 0);
        tapRow(teacher, 0, R.id.delete_confirm);
        Host.await(() -> "Mileage deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(await(teacher, "Music store").contains("Concert hall"));
        assertEquals(1, mileage().size());
        assertEquals("Music store", mileage().get(0).s("destination"));
    }

    @Test
    public void trackedDistanceBecomesAMileageEntry() throws Exception {
        TeacherActivity teacher = teacher();
        ShadowLocationManager location = gps(true);
        // The service is bound before the map opens. The test then waits for start_stop to become
        // enabled before clicking it, since a click on a disabled button would not start tracking.
        LocationTrackerService service = Host.bind(LocationTrackerService.class);
        MileageMapActivity map = openMap(teacher);
        Host.await(() -> map.findViewById(R.id.start_stop).isEnabled());
        map.findViewById(R.id.start_stop).performClick();
        assertTrue(service.isTracking());
        assertEquals("distance 0.00 mi", notificationText());

        // 1 km north: 0.62 miles
        location.simulateLocation(fix(51.5000, -0.1200, 0));
        // The second fix differs from the first only in latitude and is stamped 60 seconds later,
        // so it counts as a new fix.
        location.simulateLocation(fix(51.5090, -0.1200, 60));
        // A condition that is already true makes Host.await a settle step that gives the delivered
        // fixes a chance to be processed before the notification is read.
        Host.await(() -> true);
        assertEquals("distance 0.62 mi", notificationText());
        assertTrue(Screen.text(map).contains("0.62 mi"));

        // Stopping removes notification 0 and opens MileageNewActivity with the tracked distance
        // prefilled. Saving it stores the same 0.62 miles.
        map.findViewById(R.id.start_stop).performClick();
        assertNull(notificationText());
        MileageNewActivity add = Screen.next(map, MileageNewActivity.class);
        assertEquals(0.62, Double.parseDouble(((EditText) add.findViewById(R.id.distance)).getText().toString()), 0.01);
        shadowOf(add).clickMenuItem(R.id.action_save);
        Host.await(add::isFinishing);
        assertEquals(0.62, mileage().get(0).d("miles"), 0.01);
    }

    @Test
    public void trackingStopsWhenLocationIsTurnedOff() throws Exception {
        TeacherActivity teacher = teacher();
        gps(true);
        LocationTrackerService service = Host.bind(LocationTrackerService.class);
        MileageMapActivity map = openMap(teacher);
        Host.await(() -> map.findViewById(R.id.start_stop).isEnabled());
        map.findViewById(R.id.start_stop).performClick();
        // Turning the provider off while tracking must end tracking without any click, leaving a
        // toast and no notification.
        gps(false);
        Host.await(() -> !service.isTracking());
        assertEquals("Location is turned off, tracking stopped", ShadowToast.getTextOfLatestToast());
        assertNull(notificationText());
    }

    @Test
    public void refusingLocationClosesTheMap() throws Exception {
        TeacherActivity teacher = teacher();
        gps(false);
        Host.bind(LocationTrackerService.class);
        MileageMapActivity map = openMap(teacher);
        // With GPS off, the map asks for location settings through startActivityForResult.
        // Answering RESULT_CANCELED must finish the map with an explanatory toast.
        Host.await(() -> shadowOf(map).peekNextStartedActivityForResult() != null);
        Intent settings = shadowOf(map).getNextStartedActivityForResult().intent;
        shadowOf(map).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(map.isFinishing());
        assertEquals("Location access is required for the map", ShadowToast.getTextOfLatestToast());
    }
}
