/*
 * Reloads the contact list whenever any of the status checkboxes it is attached to changes.
 */
package com.dalvevia.android.ui.activity.reports;

import android.widget.CompoundButton;

class ContactListCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ReportStudentContactListActivity activity;

    ContactListCheckedChangeListener(ReportStudentContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // isChecked is ignored; the load task reads all the status boxes itself.
        activity.loadContacts();
    }
}
