/*
 * Switches the fragment between one-off and recurring-schedule mode when the recurring checkbox is
 * tapped, using the box's state after the tap.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.view.View;
import android.widget.CheckBox;

class ScheduleCheckListener implements View.OnClickListener {
    final InvoiceCreateFragment fragment;

    ScheduleCheckListener(InvoiceCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        fragment.applyScheduleMode(checkBox.isChecked());
    }
}
