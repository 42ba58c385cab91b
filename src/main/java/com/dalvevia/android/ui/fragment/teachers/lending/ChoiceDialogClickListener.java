/*
 * Opens a student picker dialog over the lending fragment whenever the bound view is clicked.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;

import com.dalvevia.android.ui.StudentPickerFragment;

class ChoiceDialogClickListener implements View.OnClickListener
{
    final LentItemNewFragment fragment;

    ChoiceDialogClickListener(LentItemNewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        StudentPickerFragment pickerFragment = StudentPickerFragment.newInstance(null, 0, null, false);
        // Registers the lending fragment as the dialog's target with request code 0, so the picker
        // can reach it through getTargetFragment.
        pickerFragment.setTargetFragment(fragment, 0);
        pickerFragment.show(fragment.getFragmentManager(), "dialog");
    }
}
