package com.dalvevia.android.ui.fragment.teachers.events;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed repeat frequency into the event and refreshes the repeat description. An empty
 * field keeps the previous frequency; validation asks for one while the event repeats.
 */
class FrequencyWatcher implements TextWatcher {
    final EventNewFragment fragment;

    FrequencyWatcher(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            fragment.item.setFrequency(fragment.event_frequency.getIntValue());
            fragment.updateRepeatDescription();
        }
    }
}
