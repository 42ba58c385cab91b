/*
 * Opens the payment category drop-down as soon as that field gains focus, so the choices show
 * without typing. Losing focus does nothing.
 */
package com.dalvevia.android.ui.fragment.base;

import android.view.View;

class PaymentCategoryFocusListener implements View.OnFocusChangeListener {
    final BaseAttendanceNoteFragment fragment;

    PaymentCategoryFocusListener(BaseAttendanceNoteFragment baseattendancenotefragment) {
        fragment = baseattendancenotefragment;
    }

    @Override
    public void onFocusChange(View view, boolean flg) {
        if (flg)
        {
            fragment.payment_category.showDropDown();
        }
    }
}
