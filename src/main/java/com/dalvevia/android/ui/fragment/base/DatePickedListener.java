/*
 * Receives the date chosen in the picker that DatePickerClickListener opened and stores it on that
 * listener's fragment through setCashCreditDate.
 */
package com.dalvevia.android.ui.fragment.base;

import android.widget.DatePicker;

import com.dalvevia.android.ui.DatePickerListener;

import java.util.Date;

class DatePickedListener implements DatePickerListener {
    final DatePickerClickListener clickListener;

    DatePickedListener(DatePickerClickListener datepickerclicklistener) {
        clickListener = datepickerclicklistener;
    }

    @Override
    public void onDateSet(DatePicker datepicker, Date date) {
        clickListener.fragment.setCashCreditDate(date);
    }
}
