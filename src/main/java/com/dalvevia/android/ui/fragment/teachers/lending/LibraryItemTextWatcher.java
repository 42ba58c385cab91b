package com.dalvevia.android.ui.fragment.teachers.lending;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typed text names no library item: the id tag is cleared until ItemSelectListener or
 * setLibraryItem sets it again after the text.
 */
class LibraryItemTextWatcher implements TextWatcher {
    final LentItemNewFragment fragment;

    LibraryItemTextWatcher(LentItemNewFragment fragment) {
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
        fragment.acLibraryItem.setTag(null);
    }
}
