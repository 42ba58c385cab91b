/*
 * Contact list screen. Three status checkboxes share one ContactListCheckedChangeListener, and
 * ContactListLoadTask reloads the contacts on each resume. A dialog lets the user switch
 * individual contact fields on and off, tracked in flags that run parallel to
 * Contact.getAvailableFields. Printing writes the contacts as HTML into a temp file and hands it
 * to WebViewPrinter. The same print path serves the whole list from the menu and a single contact
 * through onContactSelected.
 */
package com.dalvevia.android.ui.activity.reports;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.reports.Contact;
import com.dalvevia.android.ui.activity.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportStudentContactListActivity extends BaseActivity implements ContactSelectListener{

    @Bind(R.id.report_scl_cb_active) CheckBox cbActive;
    @Bind(R.id.report_scl_cb_waiting) CheckBox cbWaiting;
    @Bind(R.id.report_scl_cb_former) CheckBox cbFormer;
    @Bind(R.id.report_scl_list) ListView lvContacts;
    /**
     * Entry i is true when field i of fieldNames is selected; both lists must keep the same length
     * and order.
     */
    List<Boolean> selectedFlags;
    List<String> fieldNames;

    @Override
    protected void onCreate(final Bundle savedInstanceState_) {
        super.onCreate(savedInstanceState_);
        setContentView(R.layout.activity_report_student_contact_list);
        ButterKnife.bind(this);
        // One listener instance handles all three checkboxes.
        ContactListCheckedChangeListener listener = new ContactListCheckedChangeListener(this);
        cbActive.setOnCheckedChangeListener(listener);
        cbWaiting.setOnCheckedChangeListener(listener);
        cbFormer.setOnCheckedChangeListener(listener);
        fieldNames = Contact.getAvailableFields();
        selectedFlags = new ArrayList<>(fieldNames.size());
        // Every field starts selected. For example, 5 available fields give five true flags.
        for (int i = 0; i < fieldNames.size(); i++)
            selectedFlags.add(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Contacts are fetched again on every resume, not only at creation.
        loadContacts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report_contacts, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item_) {
        if (item_.getItemId() == R.id.action_select_fields) {
            showFieldSelector();
            return true;
        }
        if (item_.getItemId() == R.id.action_print) {
            // Prints every contact held by the list's ContactsAdapter at this moment.
            printContacts(((ContactsAdapter)lvContacts.getAdapter()).getContacts());

        }
        return super.onOptionsItemSelected(item_);
    }

    private void printContacts(Contact[] contacts) {
        HtmlListWriter<Contact> html = new HtmlListWriter<>();
        try {
            // A null suffix gives the temp file a ".tmp" extension in the default temp directory.
            File file = File.createTempFile("html_to_print", null);
            // ContactFormatter turns each contact into its part of the HTML list.
            html.writeToFile(file, Arrays.asList(contacts), new ContactFormatter(this));
            // The file goes to the printer as "text/html" titled "Contacts"; on newer platforms
            // PrintPageClient deletes it once the page has printed.
            new WebViewPrinter(this).print(file, "text/html", "Contacts");
        } catch (IOException e_) {
            // If creating or writing the file fails, nothing is printed and only the stack trace
            // is logged.
            e_.printStackTrace();
        }
    }

    private void showFieldSelector() {
        ContactFieldToggleListener listener = new ContactFieldToggleListener(this);

        // The dialog shows the current flags through ContactFieldAdapter. Row taps go to
        // ContactFieldToggleListener, and the close button goes to ContactListConfirmListener.
        new AlertDialog.Builder(this).setTitle(R.string.select_fields).setAdapter(new ContactFieldAdapter(this, this, selectedFlags), listener).setPositiveButton(R.string.close, new ContactListConfirmListener(this)).create().show();


    }

    final void loadContacts() {
         new ContactListLoadTask(this).execute();

    }


    @Override
    public void onContactSelected(Contact c_) {
       // One contact is wrapped in a one-element array so it goes through the same print path as
       // the full list.
       printContacts(new Contact[]{c_});
    }
}
