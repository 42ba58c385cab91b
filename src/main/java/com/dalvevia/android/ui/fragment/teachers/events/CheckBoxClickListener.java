/*
 * Forwards a click on a checkbox to EventNewFragment.onRecurringChanged with the box's checked
 * state after the click; the clicked view must be a CheckBox or the cast fails.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    final EventNewFragment fragment;

    CheckBoxClickListener(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onRecurringChanged(((CheckBox) v).isChecked());
    }
}
