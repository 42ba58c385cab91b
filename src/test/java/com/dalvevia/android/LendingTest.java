/*
 * Drives the lending-library screens of the teacher's drawer in Robolectric against Host's stub
 * server, and checks both the lists on screen and the server's items and lent tables. Each test
 * logs in first, then seeds through LendingLibraryApi, whose calls need the current user's token,
 * and only then opens the Lending Library entry, so the tab's first load already sees the seeded
 * rows. Editors are opened from the add action or by tapping a row, filled through their views,
 * saved with the save action, and then back() pauses and resumes the drawer activity before its
 * list is checked again. Screen checks poll through shows, which lays the activity out and pumps
 * the main looper until the text appears.
 */
package com.dalvevia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalvevia.android.api.http.api.LendingLibraryApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.TeacherActivity;
import com.dalvevia.android.ui.activity.teachers.lending.LendingItemEditActivity;
import com.dalvevia.android.ui.activity.teachers.lending.LentItemEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import stubserver.Store.Rec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Lending library: the Library and Lent tabs, their editors, check-in and deletes. */
@RunWith(RobolectricTestRunner.class)
public class LendingTest {
    @Rule public Host host = new Host();

    @Test
    public void libraryAndLentTabsListWhatTheServerHolds() throws Exception {
        // Seeds an item with 2 copies and lends one of them to Sam, due 2030-01-31.
        TeacherActivity teacher = lending(() -> lend(item("Scales Book", "Book", 2), "2030-01-31"));
        RecyclerView list = list(teacher);
        // A library row reads name, type, then in stock / total, so 2 copies with one lent out are
        // expected to show 1 / 2.
        shows(teacher, list, "Scales Book\nBook\n1\n/\n2");
        // Tab index 1 is the Lent tab; the same RecyclerView reference is then expected to show
        // the lent row.
        tab(teacher, 1);
        shows(teacher, list, "Scales Book\nSam Student\n2030-01-31");
    }

    @Test
    public void teacherAddsALibraryItemWithASuggestedTypeThenEditsIt() throws Exception {
        TeacherActivity teacher = lending(null);
        RecyclerView list = list(teacher);
        // With nothing seeded, the Library tab shows its empty-list string.
        shows(teacher, list, teacher.getString(R.string.lending_list_no_lending_items));
        shadowOf(teacher).clickMenuItem(R.id.action_add);
        LendingItemEditActivity editor = Screen.next(teacher, LendingItemEditActivity.class);
        type(editor, R.id.lend_item_title, "Scales Book");
        type(editor, R.id.lend_item_author, "Hanon");
        // Typing Sh must narrow the type suggestions to exactly one entry, Sheet Music, which is
        // then picked from the drop-down.
        choose(editor.findViewById(R.id.lend_item_type), "Sh", "Sheet Music");
        type(editor, R.id.lend_item_quantity_in_stock, "3");
        type(editor, R.id.lend_item_quantity_total, "3");
        save(editor, R.string.itemeditfragment_item_added);
        Rec item = rows("items").get(0);
        assertEquals("Scales Book", item.s("name"));
        assertEquals("Sheet Music", item.s("type"));
        // quantity holds the copies in stock, the 3 typed into the stock field.
        assertEquals(3, (int) item.i("quantity"));

        back(teacher);
        shows(teacher, list, "Scales Book\nSheet Music\n3\n/\n3");
        Screen.tap(list, Screen.row(list, 0));
        editor = Screen.next(teacher, LendingItemEditActivity.class);
        assertEquals("Hanon", ((EditText) editor.findViewById(R.id.lend_item_author)).getText().toString());
        // Only the stock field changes, so quantity drops to 2 while total_quantity stays 3 and
        // the row reads 2 / 3.
        type(editor, R.id.lend_item_quantity_in_stock, "2");
        save(editor, R.string.itemeditfragment_item_updated);
        assertEquals(2, (int) rows("items").get(0).i("quantity"));
        assertEquals(3, (int) rows("items").get(0).i("total_quantity"));
        back(teacher);
        shows(teacher, list, "Scales Book\nSheet Music\n2\n/\n3");
    }

    @Test
    public void swipeDeletesALibraryItemUnlessItIsLentOut() throws Exception {
        TeacherActivity teacher = lending(() -> {
            lend(item("Metronome", "Accessory", 1), "2030-01-31");
            item("Tuner", "Accessory", 1);
        });
        RecyclerView list = list(teacher);
        // Metronome's only copy is lent, so it shows 0 / 1; Tuner is the second row, at position
        // 1.
        shows(teacher, list, "Metronome\nAccessory\n0\n/\n1\nTuner");
        // Deleting Tuner, which is not lent, succeeds with the item-deleted toast and removes it
        // from the list.
        deleteRow(list, 1);
        Host.await(() -> teacher.getString(R.string.lending_item_deleted).equals(ShadowToast.getTextOfLatestToast()));
        shows(teacher, list, "Metronome");
        assertFalse(Screen.text(list).contains("Tuner"));
        deleteRow(list, 0);
        // Deleting Metronome is refused while it is lent out, and the items table keeps its one
        // row.
        Host.await(() -> "The item is lent out; check it in first".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows("items").size());
    }

    @Test
    public void teacherLendsAnExistingAndANewItemToAStudent() throws Exception {
        TeacherActivity teacher = lending(() -> {
            item("Arpeggios", "Book", 1);
            item("Scales Book", "Book", 2);
        });
        // Both items are on the shelf, so the Lent tab starts with its empty-list string.
        tab(teacher, 1);
        shows(teacher, list(teacher), teacher.getString(R.string.lending_list_no_lent_items));

        LentItemEditActivity editor = newLentItem(teacher);
        // Typing Sc is expected to match only Scales Book among the library items, not Arpeggios.
        choose(editor.findViewById(R.id.lent_item_library_item), "Sc", "Scales Book");
        type(editor, R.id.lent_item_description, "Bring it back");
        save(editor, R.string.itemeditfragment_item_added);

        editor = newLentItem(teacher);
        // The create-new switch turns the editor into a form for a new library item, so its fields
        // use the lend_item ids.
        editor.findViewById(R.id.lent_item_create_new).performClick();
        type(editor, R.id.lend_item_title, "Violin");
        type(editor, R.id.lend_item_type, "Instrument");
        type(editor, R.id.lend_item_quantity_in_stock, "1");
        type(editor, R.id.lend_item_quantity_total, "1");
        save(editor, R.string.itemeditfragment_item_added);

        List<Rec> lent = rows("lent");
        assertEquals(2, lent.size());
        // Items are stored in creation order: Arpeggios at 0, Scales Book at 1 and Violin at 2.
        Rec scales = rows("items").get(1), violin = rows("items").get(2);
        assertEquals("Scales Book", scales.s("name"));
        // Lending takes one copy from stock: Scales Book goes from 2 to 1, and the new Violin from
        // 1 to 0.
        assertEquals(1, (int) scales.i("quantity"));
        assertEquals(0, (int) violin.i("quantity"));
        for (Rec l : lent) {
            assertEquals(sam(), (int) l.i("student_id"));
            assertEquals("2030-01-31", l.s("due_date"));
            // The lent-out date is today's date in yyyy-MM-dd form, as set when each item was
            // lent.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), l.s("lent_out_date"));
        }
        // Each lent row points at its library item by id, in the order the two items were lent.
        assertEquals(scales.get("id"), lent.get(0).get("library_id"));
        assertEquals("Bring it back", lent.get(0).s("description"));
        assertEquals(violin.get("id"), lent.get(1).get("library_id"));
        back(teacher);
        shows(teacher, list(teacher), "Scales Book\nSam Student\n2030-01-31\nViolin\nSam Student");
    }

    @Test
    public void teacherEditsALentItemThenMarksItReturned() throws Exception {
        TeacherActivity teacher = lending(() -> lend(item("Scales Book", "Book", 1), "2030-01-31"));
        tab(teacher, 1);
        RecyclerView list = list(teacher);
        // The lent row shows the due date given when it was seeded.
        shows(teacher, list, "2030-01-31");
        Screen.tap(list, Screen.row(list, 0));
        LentItemEditActivity editor = Screen.next(teacher, LentItemEditActivity.class);
        assertEquals("Sam Student", ((EditText) editor.findViewById(R.id.lent_item_student)).getText().toString());
        // The library item of an existing loan cannot be changed, so its field is disabled.
        assertFalse(editor.findViewById(R.id.lent_item_library_item).isEnabled());
        // Month 2 is March because DatePicker months count from 0, so the due date becomes
        // 2030-03-15.
        pickDate(editor, R.id.lent_item_due_date, 2030, 2, 15);
        type(editor, R.id.lent_item_description, "Two more weeks");
        save(editor, R.string.itemeditfragment_item_updated);
        Rec lent = rows("lent").get(0);
        assertEquals("2030-03-15", lent.s("due_date"));
        assertEquals("Two more weeks", lent.s("description"));
        back(teacher);
        shows(teacher, list, "2030-03-15");

        Screen.tap(list, Screen.row(list, 0));
        editor = Screen.next(teacher, LentItemEditActivity.class);
        // Ticking the returned box and saving stamps returned and puts the copy back in stock, so
        // quantity goes from 0 to 1.
        editor.findViewById(R.id.lent_item_has_been_returned).performClick();
        save(editor, R.string.itemeditfragment_item_updated);
        assertNotNull(rows("lent").get(0).get("returned"));
        assertEquals(1, (int) rows("items").get(0).i("quantity"));
    }

    @Test
    public void swipeChecksInALentItemAfterConfirming() throws Exception {
        TeacherActivity teacher = lending(() -> lend(item("Scales Book", "Book", 1), "2030-01-31"));
        tab(teacher, 1);
        RecyclerView list = list(teacher);
        shows(teacher, list, "Sam Student");
        // Swiping the row reveals the check-in confirm button, which opens the confirmation
        // dialog.
        Screen.swipe(list, 0);
        Screen.tap(list, Screen.row(list, 0).findViewById(R.id.checkin_confirm));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(teacher.getString(R.string.check_in_confirm_message), shadowOf(confirm).getMessage().toString());
        // the copy that a re-created screen restores closes itself; the one shown still checks in
        Bundle saved = new Bundle();
        // Saves the activity's state as Android would, then builds a second TeacherActivity from
        // that bundle, which restores its own copy of the dialog.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(teacher, saved);
        Robolectric.buildActivity(TeacherActivity.class, teacher.getIntent()).setup(saved);
        ShadowLooper.idleMainLooper();
        // The latest dialog is now the restored copy, and it is not showing.
        assertNotSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The original dialog still works: its OK button checks the item in.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After check-in the Lent tab is empty, the loan has a returned stamp, and the item's
        // stock is back to 1.
        shows(teacher, list, teacher.getString(R.string.lending_list_no_lent_items));
        assertNotNull(rows("lent").get(0).get("returned"));
        assertEquals(1, (int) rows("items").get(0).i("quantity"));
    }

    @Test
    public void swipeDeletesALentItem() throws Exception {
        TeacherActivity teacher = lending(() -> lend(item("Scales Book", "Book", 1), "2030-01-31"));
        tab(teacher, 1);
        RecyclerView list = list(teacher);
        shows(teacher, list, "Sam Student");
        // Deleting the loan leaves the Lent tab empty and also returns the copy to stock.
        deleteRow(list, 0);
        Host.await(() -> teacher.getString(R.string.lent_item_deleted).equals(ShadowToast.getTextOfLatestToast()));
        shows(teacher, list, teacher.getString(R.string.lending_list_no_lent_items));
        assertTrue(rows("lent").isEmpty());
        assertEquals(1, (int) rows("items").get(0).i("quantity"));
    }

    // ---- helpers

    interface Seed {
        /**
         * Unlike Runnable, the seed may throw checked exceptions, so seeding lambdas can call the
         * Api directly.
         */
        void run() throws Exception;
    }

    /** Logs the teacher in, seeds through the app's LendingLibraryApi, and opens the drawer's Lending tab. */
    private TeacherActivity lending(Seed seed) throws Exception {
        // The login must come first, because item and lend read the token and teacher id from
        // App.getCurrentUser.
        TeacherActivity teacher = Host.launchAs("teacher", "teacher123", TeacherActivity.class);
        // Seeding happens before the drawer entry is opened, so the Lending screen's first load
        // already sees the new rows; a null seed seeds nothing.
        if (seed != null) seed.run();
        Screen.drawer(teacher, "Lending Library");
        return teacher;
    }

    /**
     * Creates a library item whose stock and total both equal quantity, and returns the id the
     * server gave it.
     */
    private static int item(String name, String type, int quantity) throws Exception {
        User user = App.getCurrentUser();
        LendingItem item = new LendingItem();
        item.setName(name);
        item.setType(type);
        item.setQuantity(quantity);
        item.setTotalQuantity(quantity);
        return api().addItemExistingType(user.getToken(), user.getTeacher_id(), item).id;
    }

    private void lend(int itemId, String due) throws Exception {
        User user = App.getCurrentUser();
        // Lends the item to Sam with the due string parsed as yyyy-MM-dd, today as the lent-out
        // date and an empty description.
        api().addExistingLentItem(user.getToken(), user.getTeacher_id(), sam(), new SimpleDateFormat("yyyy-MM-dd").parse(due), new Date(), "", itemId);
    }

    private static LendingLibraryApi api() {
        return MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API);
    }

    /** Opens the lent-item editor from the Lent tab's add action, picks Sam and a due date. */
    private static LentItemEditActivity newLentItem(TeacherActivity teacher) throws Exception {
        shadowOf(teacher).clickMenuItem(R.id.action_add);
        LentItemEditActivity editor = Screen.next(teacher, LentItemEditActivity.class);
        // Tapping the student field opens a picker dialog tagged dialog, whose list is filled
        // later, so the test waits for its adapter.
        editor.findViewById(R.id.lent_item_student).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) dialog(editor, "dialog");
        ListView students = (ListView) shadowOf(picker).getView();
        Host.await(() -> students.getAdapter() != null);
        // The first row is clicked, and the field is then expected to read Sam Student.
        students.getAdapter().getView(0, null, students).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sam Student", ((EditText) editor.findViewById(R.id.lent_item_student)).getText().toString());
        // Month 0 is January, so the due date is 2030-01-31, the date the lending tests later
        // check.
        pickDate(editor, R.id.lent_item_due_date, 2030, 0, 31);
        return editor;
    }

    private static void pickDate(FragmentActivity activity, int field, int year, int month, int day) {
        // Clicking the field shows the DatePickerFragment, and idling the looper lets it appear
        // before its dialog is looked up.
        activity.findViewById(field).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog dialog = (DatePickerDialog) dialog(activity, "DatePickerFragment");
        // month is passed as given, so callers use 0-based months.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Dialog dialog(FragmentActivity activity, String tag) {
        // Reaches a DialogFragment's dialog by its fragment tag; a tag with no matching fragment
        // would throw NullPointerException here.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Types the start of a suggestion and picks it from the drop-down, as a person would. */
    private static void choose(AutoCompleteTextView field, String typed, String choice) throws Exception {
        // Waits until the field has suggestions loaded, then focuses it and sets the typed start,
        // as a person would.
        Host.await(() -> field.getAdapter() != null);
        field.requestFocus();
        field.setText(typed);
        // The suggestions are filtered in the background, so the test waits until exactly one
        // suggestion is left.
        Host.await(() -> field.getAdapter().getCount() == 1);
        field.showDropDown();
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        ListView rows = popup.getListView();
        // The popup list is measured and laid out by hand at 480 by 400 pixels before its first
        // row is read and clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 400);
        assertEquals(choice, rows.getItemAtPosition(0).toString());
        popup.performItemClick(0);
        // Picking the row must put the whole suggestion into the field.
        assertEquals(choice, field.getText().toString());
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void save(FragmentActivity editor, int message) throws Exception {
        // Waits for the editor to finish after a save, then compares the latest toast with the
        // given string resource, for example the item-added or item-updated text.
        shadowOf(editor).clickMenuItem(R.id.action_save);
        Host.await(editor::isFinishing);
        assertEquals(editor.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** The editor has closed: the drawer activity comes back to the front (paused, then resumed). */
    private static void back(Activity activity) {
        // Pauses and then resumes the drawer activity, as happens when the editor on top of it
        // closes, before the list is checked again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        ShadowLooper.idleMainLooper();
    }

    private static TabHost tabHost(FragmentActivity activity) {
        // The tab host sits in the fragment held in fragment_holder, so it can only be found once
        // that fragment has a view.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder).getView().findViewById(R.id.tabHost);
    }

    private static void tab(FragmentActivity activity, int index) {
        tabHost(activity).getTabWidget().getChildTabViewAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView list(FragmentActivity activity) {
        return tabHost(activity).findViewById(R.id.list);
    }

    private static void shows(Activity activity, RecyclerView list, String text) throws Exception {
        Host.await(() -> {
            // Lays the activity out on every poll, then reads the text of the list's parent rather
            // than the list, so views beside the list are searched too.
            Screen.layout(activity);
            return Screen.text((android.view.View) list.getParent()).contains(text);
        });
    }

    private static void deleteRow(RecyclerView list, int position) throws Exception {
        // Swiping the row reveals its delete confirm button, which is then tapped.
        Screen.swipe(list, position);
        Screen.tap(list, Screen.row(list, position).findViewById(R.id.delete_confirm));
    }

    private List<Rec> rows(String table) {
        // The store's monitor is held only while the table is fetched; the returned list is read
        // after the lock is released.
        synchronized (host.server.store()) {
            return host.server.store().rows(table);
        }
    }

    private int sam() {
        // Sam is the first student in the seed, the one newLentItem picks from row 0 of the
        // student picker.
        return rows("students").get(0).i("id");
    }
}
