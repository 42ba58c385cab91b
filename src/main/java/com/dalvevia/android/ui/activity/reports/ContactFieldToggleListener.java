/*
 * Flips one entry of the activity's selectedFlags each time a dialog item is clicked.
 */
package com.dalvevia.android.ui.activity.reports;

import android.content.DialogInterface;

class ContactFieldToggleListener implements DialogInterface.OnClickListener {
    final ReportStudentContactListActivity activity;

    ContactFieldToggleListener(ReportStudentContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // which is used as the index, so this listener only fits item clicks; the dialog button
        // constants are negative and would fall outside the list.
        activity.selectedFlags.set(which,
                !activity.selectedFlags.get(which));
    }
}
