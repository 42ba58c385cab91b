/*
 * Forwards a click on a compound button to EventNewFragment.updateTimeVisibility with its checked
 * state after the click; the view must be a CompoundButton.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.view.View;
import android.widget.CompoundButton;

class CompoundButtonClickListener implements View.OnClickListener {
    final EventNewFragment fragment;

    CompoundButtonClickListener(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.updateTimeVisibility(((CompoundButton) v).isChecked());
    }
}
