/*
 * Enables or disables the note fields of BaseAttendanceNoteFragment to match the email_notes
 * checkbox each time it is clicked.
 */
package com.dalvevia.android.ui.fragment.base;

import android.view.View;

class EmailNotesClickListener implements View.OnClickListener {
    final BaseAttendanceNoteFragment fragment;

    EmailNotesClickListener(BaseAttendanceNoteFragment baseattendancenotefragment) {
        fragment = baseattendancenotefragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setNotesEnabled(fragment.email_notes.isChecked());
    }
}
