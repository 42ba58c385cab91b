/*
 * Exercises the Files area as teacher and as parent under Robolectric, against the stub server
 * that Host runs. Tests seed folders and files straight through ResourcesApi as App's current
 * user. They then drive the list, dialogs and menu actions, and check both what the list shows and
 * what the stub store's resources rows hold. Uploads made from the UI pass through FileUploadQueue
 * and FileUploaderService, which tests start by hand with startUploader. Recording works because
 * the Microphone shadow, registered in @Config, leaves bytes in the recorder's output file.
 */
package com.dalvevia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ResourcesApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.api.http.api.UserApi;
import com.dalvevia.android.api.requests.resources.AddFileRequest;
import com.dalvevia.android.api.requests.resources.EditFileRequest;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.services.FileUploaderService;
import com.dalvevia.android.ui.activity.ParentActivity;
import com.dalvevia.android.ui.activity.RecordAudioActivity;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.utils.FileUploadQueue;
import com.dalvevia.android.utils.QueuedFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.mime.TypedFile;
import stubserver.StubServer;
import stubserver.Store.Rec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Files area: browsing, folders, uploads through FileUploaderService, opening, deleting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FilesTest.Microphone.class)
public class FilesTest {
    /**
     * These are eleven bytes, so a recording is listed as 11 B, and they are what an opened audio
     * file is compared against.
     */
    static final byte[] SOUND = "pretend m4a".getBytes();

    @Rule public Host host = new Host();

    /** The shadowed recorder writes nothing; this one leaves a recording in its output file on stop. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // Lets the parent shadow handle stop first, then writes to the output path the app set
            // on the recorder.
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), SOUND);
            } catch (IOException e) {
                // The exception is wrapped because stop() declares no checked exception, so a
                // failed write fails the test.
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void teacherBrowsesFoldersAndGoesUp() throws Exception {
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        // Builds /Music/Scales/c-major.pdf through the API, where 0 is the root folder. The text
        // "do re mi" is 8 bytes, hence 8 B below.
        int music = folder("Music", 0);
        upload("c-major.pdf", folder("Scales", music), "do re mi".getBytes());
        Screen.drawer(teacher, "Files Area");
        RecyclerView list = list(teacher);
        shows(teacher, list, "Music");
        assertEquals("/", teacher.getTitle().toString());
        Screen.tap(list, Screen.row(list, 0));
        // Inside a folder, row 0 is the .. entry that goes up, so the first child is at row 1.
        shows(teacher, list, "..\nScales");
        assertEquals("/Music", teacher.getTitle().toString());
        Screen.tap(list, Screen.row(list, 1));
        shows(teacher, list, "..\nc-major.pdf\napplication/pdf\n8 B");
        assertEquals("/Music/Scales", teacher.getTitle().toString());
        // Tapping .. goes back up one level, to /Music.
        Screen.tap(list, Screen.row(list, 0));
        shows(teacher, list, "..\nScales");
        assertEquals("/Music", teacher.getTitle().toString());
    }

    @Test
    public void parentSeesWhatIsSharedWithTheirStudentReadOnly() throws Exception {
        // The folder and upload helpers use App's current user, so the teacher is logged in
        // through the API before the parent's activity is launched.
        App.setCurrentUser(((UserApi) MthApi.getApi(MthApi.ApiTypes.USER_API)).loginUser("teacher", "teacher123"));
        folder("Teacher only", 0);
        upload("homework.pdf", 0, "practise".getBytes());
        // Row 0 is the folder and row 1 the uploaded file. Only the file gets the first student's
        // id, so only the file is shared.
        rows("resources").get(1).set("student_ids", Collections.singletonList(sam())); // shared on the studio's website
        ParentActivity parent = Host.launchAs("pat", "parent123", ParentActivity.class);
        Screen.drawer(parent, "Files Area");
        RecyclerView list = list(parent);
        shows(parent, list, "homework.pdf");
        // The unshared folder is not listed to the parent.
        assertEquals(1, list.getAdapter().getItemCount());
        Screen.swipe(list, 0);
        // The swipe reveals nothing: the row's second child, the delete area, stays hidden for a
        // parent.
        assertEquals(ViewGroup.GONE, ((ViewGroup) Screen.row(list, 0)).getChildAt(1).getVisibility());
        RoboMenu menu = new RoboMenu(parent);
        // Builds the fragment's options menu into a fresh menu to prove that it adds no actions
        // for a parent.
        fragment(parent).onCreateOptionsMenu(menu, parent.getMenuInflater());
        assertEquals(0, menu.size());
    }

    @Test
    public void createdFolderShowsOnceTheServerHasIt() throws Exception {
        TeacherActivity teacher = openFiles();
        RecyclerView list = list(teacher);
        // An empty name is rejected with a toast and nothing is stored.
        createFolder(teacher, "");
        assertEquals(teacher.getString(R.string.enter_folder_name), ShadowToast.getTextOfLatestToast());
        assertTrue(rows("resources").isEmpty());
        createFolder(teacher, "Etudes");
        shows(teacher, list, "Etudes");
        Rec folder = rows("resources").get(0);
        assertEquals("folder", folder.s("type"));
        // A folder made at the top level is stored with parent id 0.
        assertEquals(0, (int) folder.i("parent_id"));
    }

    @Test
    public void teacherUploadsARecordingAPickedFileAndAVideo() throws Exception {
        // The uploader is started before anything is queued, so its first run finds nothing and
        // releases its wake lock.
        startUploader();
        // a run that finds nothing queued lets the wake lock go
        Host.await(() -> ShadowPowerManager.getLatestWakeLock() != null && !ShadowPowerManager.getLatestWakeLock().isHeld());
        // Without an activity that answers video capture, the record-video action would have
        // nothing to start.
        camera();
        TeacherActivity teacher = openFiles();
        RecyclerView list = list(teacher);

        shadowOf(teacher).clickMenuItem(R.id.action_record_audio);
        RecordAudioActivity recorder = Screen.next(teacher, RecordAudioActivity.class);
        Button button = recorder.findViewById(R.id.start_stop);
        // The first click starts recording and relabels the button. The second click stops it,
        // which finishes the recorder with its result.
        button.performClick();
        assertEquals(recorder.getString(R.string.notif_stop), button.getText().toString());
        button.performClick();
        assertTrue(recorder.isFinishing());
        // Robolectric does not route the recorder's result back, so it is delivered to the list by
        // hand.
        shadowOf(teacher).receiveResult(recorder.getIntent(), Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        nameAndSave("Lesson 1");
        assertEquals(teacher.getString(R.string.file_is_uploading), ShadowToast.getTextOfLatestToast());
        // The Microphone shadow left 11 bytes in the recording.
        shows(teacher, list, "Lesson 1.m4a\naudio/m4a");

        // The picked name keeps its last extension, pdf, and the typed name replaces the rest, so
        // scales.v2.pdf is listed as Scales.pdf.
        pickAndSave(teacher, "scales.v2.pdf", "Scales");
        // a picked file whose name has no extension is not uploaded
        shadowOf(teacher).clickMenuItem(R.id.action_upload_file);
        shadowOf(teacher).receiveResult(shadowOf(teacher).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(local("notes"))));
        // The latest dialog is still the one already closed, so no naming dialog opened for this
        // file.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        shadowOf(teacher).clickMenuItem(R.id.action_record_video);
        Intent capture = shadowOf(teacher).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // The captured file is a .3gp, but below it is listed as Recital.mp4, type video/mp4, with
        // the 8 bytes that local() wrote.
        shadowOf(teacher).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(local("VID_1.3gp"))));
        nameAndSave("Recital");

        shows(teacher, list, "Lesson 1.m4a\naudio/m4a\n11 B\nRecital.mp4\nvideo/mp4\n8 B\nScales.pdf\napplication/pdf");
        // Every upload made from the Files root lands in folder 0.
        for (Rec f : rows("resources")) assertEquals(0, (int) f.i("parent_id"));
    }

    @Test
    public void uploadsLeftQueuedUnderOneNameAreEachSentWhenTheServiceStarts() throws Exception {
        TeacherActivity teacher = openFiles();
        FileUploadQueue queue = new FileUploadQueue(teacher);
        List<QueuedFile> left = new ArrayList<>();
        for (String text : new String[]{"la la", "do re mi"}) {
            // Both entries are named notes.txt and differ only in their content URI, so the queue
            // has to keep both.
            QueuedFile file = new QueuedFile("content://picked/" + text, "notes", ".txt", "", 0);
            file.writeToLocalFile(teacher, new ByteArrayInputStream(text.getBytes()));
            queue.add(file);
            left.add(file);
        }
        // The service starts only after both files are queued, so it has to send entries that were
        // left from before.
        startUploader();
        // each local copy is deleted just after its entry leaves the queue
        Host.await(() -> rows("resources").size() == 2 && queue.getRequests().isEmpty()
                && !left.get(0).getLocalFile(teacher).exists() && !left.get(1).getLocalFile(teacher).exists());
        List<Double> sizes = new ArrayList<>();
        for (Rec f : rows("resources")) sizes.add(f.d("size"));
        // The sizes match the local copies: "la la" is 5 bytes and "do re mi" is 8.
        assertTrue(sizes.toString(), sizes.contains(5.0) && sizes.contains(8.0));
    }

    @Test
    public void uploadTriedWhileTheServerIsStoppedStaysQueuedForTheNextStart() throws Exception {
        startUploader();
        TeacherActivity teacher = openFiles();
        // The port is kept so the restarted server answers at the same address.
        int port = host.server.port();
        host.server.stop();
        pickAndSave(teacher, "scales.pdf", "Scales");
        // The failed attempt ends with the wake lock released and the entry still in the queue.
        Host.await(() -> ShadowPowerManager.getLatestWakeLock() != null && !ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(1, new FileUploadQueue(teacher).getRequests().size());

        // A new server from the same seed, on the same port, replaces the stopped one. Starting
        // the service again then sends the queued file.
        host.server = StubServer.start(port, "stubs/server/seed.json");
        startUploader();
        shows(teacher, list(teacher), "Scales.pdf");
        assertTrue(new FileUploadQueue(teacher).getRequests().isEmpty());
    }

    @Test
    public void uploadsAreListedToTheTeacherAndTheUploaderOnly() throws Exception {
        startUploader();
        TeacherActivity teacher = openFiles();
        pickAndSave(teacher, "plan.pdf", "Plan");
        shows(teacher, list(teacher), "Plan.pdf");
        Student kim = new Student();
        kim.setStudent_first("Kim");
        kim.setStudent_last("Keys");
        kim.setUsername("kit");
        kim.setPassword("parent456");
        ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).addStudent(App.getCurrentUser().getToken(), kim);

        ParentActivity pat = Host.launchAs("pat", "parent123", ParentActivity.class);
        Screen.drawer(pat, "Record Audio");
        Button button = pat.findViewById(R.id.start_stop);
        button.performClick();
        button.performClick();
        nameAndSave("Practice");
        // There are now two rows: the teacher's plan and Pat's recording.
        Host.await(() -> rows("resources").size() == 2);
        Screen.drawer(pat, "Files Area");
        shows(pat, list(pat), "Practice.m4a");
        // Pat sees only Pat's own upload, not the teacher's plan.
        assertEquals(1, list(pat).getAdapter().getItemCount());

        ParentActivity kit = Host.launchAs("kit", "parent456", ParentActivity.class);
        Screen.drawer(kit, "Files Area");
        Host.await(() -> list(kit).getAdapter() != null);
        // Once the adapter exists, kit is shown an empty list.
        assertEquals(0, list(kit).getAdapter().getItemCount());
    }

    @Test
    public void openingAFileDownloadsItAndHandsItToAViewerForItsType() throws Exception {
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        upload("Lesson.m4a", 0, SOUND);
        upload("notes.txt", 0, "la".getBytes());
        Screen.drawer(teacher, "Files Area");
        RecyclerView list = list(teacher);
        // Waits for the second file, so both rows are bound before any tap.
        shows(teacher, list, "notes.txt");
        // Row 0 is the audio file. Opening it downloads it and starts a viewer with a MIME type
        // for the file.
        Screen.tap(list, Screen.row(list, 0));
        Host.await(() -> shadowOf(teacher).peekNextStartedActivity() != null);
        Intent view = shadowOf(teacher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/mp4", view.getType());
        // The viewer gets a local file that holds exactly the uploaded bytes.
        assertArrayEquals(SOUND, Files.readAllBytes(new File(view.getData().getPath()).toPath()));
        Screen.tap(list, Screen.row(list, 1));
        // The text file gets a toast naming its type, and no activity is started.
        Host.await(() -> "Unknown file type text/plain".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(teacher).getNextStartedActivity());
    }

    @Test
    public void swipeDeletesAFileInAFolderThenTheFolder() throws Exception {
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        upload("old.txt", folder("Old", 0), "x".getBytes());
        Screen.drawer(teacher, "Files Area");
        RecyclerView list = list(teacher);
        shows(teacher, list, "Old");
        Screen.tap(list, Screen.row(list, 0));
        shows(teacher, list, "..\nold.txt");
        Screen.swipe(list, 0);
        // Swiping the .. row reveals no delete area.
        assertEquals(ViewGroup.GONE, ((ViewGroup) Screen.row(list, 0)).getChildAt(1).getVisibility());
        // Row 1 is old.txt, below the .. entry.
        deleteRow(list, 1);
        Host.await(() -> teacher.getString(R.string.file_deleted).equals(ShadowToast.getTextOfLatestToast()));
        shows(teacher, list, "..\n");
        // Only the folder remains in the store.
        assertEquals(1, rows("resources").size());
        Screen.tap(list, Screen.row(list, 0));
        shows(teacher, list, "Old");
        // Back at the root, the folder is row 0 and can itself be deleted.
        deleteRow(list, 0);
        Host.await(() -> teacher.getString(R.string.folder_deleted).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows("resources").isEmpty());
    }

    @Test
    public void parentRecordsAudioAndVideoAndUploadsThem() throws Exception {
        startUploader();
        camera();
        ParentActivity parent = Host.launchAs("pat", "parent123", ParentActivity.class);
        Screen.drawer(parent, "Record Audio");
        Button button = parent.findViewById(R.id.start_stop);
        button.performClick();
        button.performClick();
        nameAndSave("Scales practice");
        assertEquals(parent.getString(R.string.file_is_uploading), ShadowToast.getTextOfLatestToast());
        Screen.drawer(parent, "Record Video");
        Intent capture = shadowOf(parent).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        shadowOf(parent).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(local("VID_2.mp4"))));
        nameAndSave("Recital");
        // Both the recording and the video reach the store at the root.
        Host.await(() -> rows("resources").size() == 2);
        List<String> names = new ArrayList<>();
        for (Rec f : rows("resources")) {
            names.add(f.s("name"));
            assertEquals(0, (int) f.i("parent_id"));
        }
        assertTrue(names.contains("Scales practice.m4a") && names.contains("Recital.mp4"));
        Screen.drawer(parent, "Files Area");
        shows(parent, list(parent), "Recital.mp4");
    }

    // ---- helpers

    /** FileUploaderService as Android runs it after App's startService: created, bound, then started. */
    private static void startUploader() {
        // The intent names only the service class, and the value onStartCommand returns is
        // ignored.
        Host.bind(FileUploaderService.class).onStartCommand(new Intent(RuntimeEnvironment.getApplication(), FileUploaderService.class), 0, 1);
    }

    /** An installed camera app that answers video capture. */
    private static void camera() throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers the activity, then its filter. The DEFAULT category lets the filter match an
        // implicit intent passed to startActivity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    private static TeacherActivity openFiles() throws Exception {
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        Screen.drawer(teacher, "Files Area");
        // Returns only once the list fragment has set its adapter, so callers can read its rows.
        Host.await(() -> list(teacher).getAdapter() != null);
        return teacher;
    }

    private static Fragment fragment(Activity activity) {
        // The list screen is the fragment held in fragment_holder. The activity must be a
        // FragmentActivity for this cast.
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    private static RecyclerView list(Activity activity) {
        return fragment(activity).getView().findViewById(R.id.list);
    }

    private static void shows(Activity activity, RecyclerView list, String text) throws Exception {
        Host.await(() -> {
            // Lays the activity out again before each check, so rows bound after the last pass are
            // in the text being searched.
            Screen.layout(activity);
            return Screen.text(list).contains(text);
        });
    }

    private static void deleteRow(RecyclerView list, int position) throws Exception {
        Screen.swipe(list, position);
        Screen.tap(list, Screen.row(list, position).findViewById(R.id.delete_confirm));
    }

    private static void createFolder(Activity activity, String name) {
        shadowOf(activity).clickMenuItem(R.id.action_create_folder);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the click posted, so its toast or request has happened before
        // the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** Picks a local file through the Files area's upload action and saves it under the name. */
    private static void pickAndSave(Activity activity, String file, String name) throws IOException {
        shadowOf(activity).clickMenuItem(R.id.action_upload_file);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(local(file))));
        nameAndSave(name);
    }

    /** Names the file in the uploader's dialog and saves it. */
    private static void nameAndSave(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A dialog still showing after save would mean the name was not accepted.
        assertFalse(dialog.isShowing());
    }

    private static File local(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Each call overwrites the cache file with the eight bytes "pretend!", which is why picked
        // and captured uploads are listed as 8 B.
        Files.write(file.toPath(), "pretend!".getBytes());
        return file;
    }

    private List<Rec> rows(String table) {
        // Reads while holding the store's monitor, so the read does not overlap any code that
        // locks the same store object.
        synchronized (host.server.store()) {
            return host.server.store().rows(table);
        }
    }

    private int sam() {
        // Returns the id of the first seeded student, the one the shared file is given.
        return rows("students").get(0).i("id");
    }

    private static int folder(String name, int parent) throws Exception {
        User user = App.getCurrentUser();
        // Needs App's current user. Returns the id of the first folder in the server's reply, for
        // use as a parent id.
        return resources().addFolder(user.getToken(), user.getTeacher_id(), name, parent)[0].getId();
    }

    private static void upload(String name, int folder, byte[] data) throws Exception {
        User user = App.getCurrentUser();
        // The name is used as the temp file's suffix, so the extension survives on disk, while the
        // stored name comes from the request.
        File file = File.createTempFile("upload", name);
        Files.write(file.toPath(), data);
        resources().addFile(user.getToken(), new AddFileRequest.Builder("YOUR_API_KEY", user.getToken(), user, name, "", folder,
                new TypedFile("multipart/form-data", file)).addviewType(EditFileRequest.ViewType.student, user.getId()));
    }

    private static ResourcesApi resources() {
        return MthApi.getApi(MthApi.ApiTypes.RESOURCES_API);
    }
}
