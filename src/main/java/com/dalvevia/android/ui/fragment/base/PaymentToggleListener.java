/*
 * Shows or hides the attendance fragment's payment section when the paid-during-lesson box is
 * clicked. On the first check it asks the fragment to build the payee rows, and paymentsLoaded
 * stops later checks from adding them again; unchecking makes the section invisible while its rows
 * and typed amounts stay in place.
 */
package com.dalvevia.android.ui.fragment.base;

import android.view.View;
import android.widget.CheckBox;

class PaymentToggleListener implements View.OnClickListener {
    final BaseAttendanceNoteFragment fragment;
    boolean paymentsLoaded;

    PaymentToggleListener(BaseAttendanceNoteFragment fragment) {
        this.fragment = fragment;
        paymentsLoaded = false;
    }
    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        boolean checked = cb.isChecked();
        setPaymentVisible(checked);
    }

    private void setPaymentVisible(boolean checked) {
        if (checked) {
            if (!paymentsLoaded) {
                fragment.addPayeeRows();
                paymentsLoaded = true;
            }
            fragment.payment_wrapper.setVisibility(View.VISIBLE);
        } else {
            fragment.payment_wrapper.setVisibility(View.INVISIBLE);
        }
    }
}
