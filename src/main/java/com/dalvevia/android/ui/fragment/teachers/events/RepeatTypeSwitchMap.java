/*
 * Maps each Event.RepeatType ordinal to a small case number so that a switch on the repeat type
 * can use a plain int: weekly is 1, daily 2, monthly 3 and yearly 4, and any other constant stays
 * 0. Each entry is set in its own try block that ignores NoSuchFieldError, so a missing constant
 * leaves only its own entry unset.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import com.dalvevia.android.entities.Event;

class RepeatTypeSwitchMap {
    static final int[] $SwitchMap$com$dalvevia$android$entities$Event$RepeatType = new int[Event.RepeatType.values().length];

    static {
        try {
            $SwitchMap$com$dalvevia$android$entities$Event$RepeatType[Event.RepeatType.weekly.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dalvevia$android$entities$Event$RepeatType[Event.RepeatType.daily.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$dalvevia$android$entities$Event$RepeatType[Event.RepeatType.monthly.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$dalvevia$android$entities$Event$RepeatType[Event.RepeatType.yearly.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
