/*
 * Opens a StudentPickerFragment dialog over EventNewFragment and registers that form as the
 * dialog's target fragment with request code 0.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.view.View;

import com.dalvevia.android.ui.StudentPickerFragment;

class OpenDialogClickListener implements View.OnClickListener {
    final EventNewFragment fragment;

    OpenDialogClickListener(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StudentPickerFragment fragment = StudentPickerFragment.newInstance(null, 0, null, true);
        fragment.setTargetFragment(this.fragment, 0);
        fragment.show(this.fragment.getFragmentManager(), "dialog");
    }
}
