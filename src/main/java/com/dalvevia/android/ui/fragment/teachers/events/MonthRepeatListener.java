/*
 * Records how a monthly repeat is counted: the repeat_dom option stores bynumber on the Event and
 * any other option stores byday. The repeat description is then refreshed to match.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.widget.RadioGroup;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Event;

class MonthRepeatListener implements RadioGroup.OnCheckedChangeListener {
    final EventNewFragment fragment;

    MonthRepeatListener(EventNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ((Event) this.fragment.item).setMonth_repeat(checkedId == R.id.repeat_dom ? Event.MonthRepeat.bynumber.toString() : Event.MonthRepeat.byday.toString());
        this.fragment.updateRepeatDescription();
    }
}
