/*
 * Rebuilds the Event's repeat_days string whenever any weekday checkbox changes and then refreshes
 * the repeat description. It reads the first seven children of workdaysWrapper in order, and each
 * of them must be a CheckBox.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalvevia.android.entities.Event;

class WorkdaysCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EventNewFragment fragment;

    WorkdaysCheckListener(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One 'y'/'n' flag per weekday checkbox
        StringBuilder repeatDays = new StringBuilder(7);
        // The string always has seven letters; for example, with only the second and third boxes
        // checked it becomes nyynnnn.
        for (int i = 0; i < 7; i++) {
            repeatDays.append(((CheckBox) this.fragment.workdaysWrapper.getChildAt(i)).isChecked() ? 'y' : 'n');
        }
        ((Event) this.fragment.item).setRepeat_days(repeatDays.toString());
        this.fragment.updateRepeatDescription();
    }
}
