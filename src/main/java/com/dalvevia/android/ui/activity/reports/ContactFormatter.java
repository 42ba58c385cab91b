/*
 * Turns a Contact into an HTML string holding only the fields the activity currently has selected,
 * and gives the separator placed between contacts.
 */
package com.dalvevia.android.ui.activity.reports;

import com.dalvevia.android.entities.reports.Contact;

class ContactFormatter implements LabelProvider<Contact> {
    final ReportStudentContactListActivity activity;

    ContactFormatter(ReportStudentContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getLabelFor(Contact item) {
        // The activity's fieldNames and selectedFlags are read on every call, so the output
        // follows the latest field selection.
        return ContactsAdapter.buildFieldsHtml(item, activity.fieldNames,
                activity.selectedFlags).toString();
    }

    // Separator placed between formatted contacts.
    @Override
    public String getLabel() {
        return "<br/>";
    }
}
