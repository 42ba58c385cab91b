/*
 * Reloads the contact list when the dialog is clicked, whichever button or item was chosen.
 */
package com.dalvevia.android.ui.activity.reports;

import android.content.DialogInterface;

class ContactListConfirmListener implements DialogInterface.OnClickListener {
    final ReportStudentContactListActivity activity;

    ContactListConfirmListener(ReportStudentContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        activity.loadContacts();
    }
}
