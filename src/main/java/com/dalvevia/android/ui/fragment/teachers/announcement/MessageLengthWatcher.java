/*
 * After every edit to the announcement message, passes the new length to the fragment and rebuilds
 * the options menu, so both the counter and Send follow the text.
 */
package com.dalvevia.android.ui.fragment.teachers.announcement;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "n/max" counter current and re-checks whether Send can be enabled.
 */
class MessageLengthWatcher implements TextWatcher {
    final AnnouncementNewFragment fragment;

    MessageLengthWatcher(AnnouncementNewFragment fragment) {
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
        fragment.updateMessageLength(s.length());
        // Invalidating the menu makes the activity prepare it again, which re-checks whether Send
        // is enabled; an empty message leaves it disabled.
        fragment.getActivity().invalidateOptionsMenu();
    }
}
