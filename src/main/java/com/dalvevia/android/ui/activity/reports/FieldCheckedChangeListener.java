/*
 * Writes a field checkbox's new state into ContactFieldAdapter's shared checkedStates list.
 */
package com.dalvevia.android.ui.activity.reports;

import android.widget.CompoundButton;

class FieldCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ContactFieldAdapter adapter;

    FieldCheckedChangeListener(ContactFieldAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The position comes from the Integer tag that ContactFieldAdapter.getView sets before any
        // state change can fire.
        int pos = (Integer)button.getTag();
        adapter.checkedStates.set(pos, isChecked);
    }
}
