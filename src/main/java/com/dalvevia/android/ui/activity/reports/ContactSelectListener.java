/*
 * Callback through which a view hands over one chosen Contact.
 */
package com.dalvevia.android.ui.activity.reports;

import com.dalvevia.android.entities.reports.Contact;

public interface ContactSelectListener {
    void onContactSelected(Contact c_);
}
