/*
 * Hides the max-participants input when allow_all is checked and shows it for any other option; 8
 * and 0 are View.GONE and View.VISIBLE.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.widget.RadioGroup;

import com.dalvevia.android.R;

class MaxParticipantsToggleListener implements RadioGroup.OnCheckedChangeListener {
    final EventNewFragment fragment;

    MaxParticipantsToggleListener(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.fragment.max_participants_wrapper.setVisibility(checkedId == R.id.allow_all ? 8 : 0);
    }
}
