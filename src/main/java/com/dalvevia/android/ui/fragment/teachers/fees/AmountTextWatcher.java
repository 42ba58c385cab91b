package com.dalvevia.android.ui.fragment.teachers.fees;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A credit is saved as a negative amount, so a typed credit amount always gets a leading minus:
 * typing "5" gives "-5".
 */
class AmountTextWatcher implements TextWatcher {
    final FeeEditFragment fragment;

    AmountTextWatcher(FeeEditFragment fragment) {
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
        if (s.length() > 0 && s.charAt(0) != '-') {
            s.insert(0, "-");
        }
    }
}
