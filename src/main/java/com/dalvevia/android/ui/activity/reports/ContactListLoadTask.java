/*
 * Loads the student contact report in the background and shows it in the activity's list.
 * onPreExecute runs on the UI thread: it opens a progress dialog and reads the three status
 * checkboxes into fields, because doInBackground must not touch views. doInBackground sends those
 * statuses with the current user's token and teacher id. showContacts then closes the dialog and
 * either sets a new ContactsAdapter on lvContacts or shows the stored server error as a toast.
 */
package com.dalvevia.android.ui.activity.reports;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.ReportApi;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.reports.Contact;
import com.dalvevia.android.ui.fragment.ProgressDialogFragment;

class ContactListLoadTask extends AsyncTask<Void, Void, Contact[]> {
    final ReportStudentContactListActivity activity;

    /**
     * Each status is null when its box is unchecked; with only Active checked the request sends
     * (Active, null, null).
     */
    public Student.Status activeStatus;
    public Student.Status waitingStatus;
    public Student.Status formerStatus;
    ContactListLoadTask(ReportStudentContactListActivity activity) {
        this.activity = activity;
    }

    private ServerException exception;
    private ProgressDialogFragment progressFragment;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressFragment = new ProgressDialogFragment();
        progressFragment.show(activity.getFragmentManager(), "dialog");
        activeStatus = activity.cbActive.isChecked() ? Student.Status.Active : null;
        waitingStatus = activity.cbWaiting.isChecked() ? Student.Status.Waiting : null;
        // The "former" checkbox maps to Student.Status.Disabled.
        formerStatus = activity.cbFormer.isChecked() ? Student.Status.Disabled : null;
    }

    @Override
    protected Contact[] doInBackground(Void... params) {
        return loadContacts(params);
    }

    protected Contact[] loadContacts(Void... params) {
        // With no box checked, no request is made and an empty array comes back, so the list is
        // cleared instead of showing an error.
        if (activeStatus == null && waitingStatus == null && formerStatus == null) {
            return new Contact[0];
        }

        try {
            return ((ReportApi) MthApi.getApi(MthApi.ApiTypes.REPORT_API))
                    .getStudentContactListReport(
                            App.getCurrentUser().getToken(),
                            App.getCurrentUser().getTeacher_id(),
                            activeStatus, waitingStatus, formerStatus);
        } catch (ServerException e) {
            exception = e;
            // A null result tells showContacts that exception holds the failure to report.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Contact[] contact) {
        showContacts(contact);
    }

    protected void showContacts(Contact[] contact) {
        super.onPostExecute(contact);
        progressFragment.dismiss();
        if (contact != null) {
            ContactsAdapter adapter = new ContactsAdapter(
                    activity,
                    contact,
                    activity.fieldNames,
                    activity.selectedFlags, activity);
            activity.lvContacts.setAdapter(adapter);
        } else {
            Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
