/*
 * Cancel-button handler for the student picker. It does nothing itself, so pressing the button
 * only closes the dialog.
 */
package com.dalvevia.android.ui;

import android.content.DialogInterface;

class StudentCancelClickListener implements DialogInterface.OnClickListener {
    final StudentPickerFragment fragment;

    StudentCancelClickListener(StudentPickerFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
