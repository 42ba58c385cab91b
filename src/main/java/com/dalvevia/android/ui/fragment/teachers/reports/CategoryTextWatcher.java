/*
 * Reopens the expense category dropdown when the field is cleared, so the full list shows without
 * typing.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Suggestions start after one typed character; a cleared field shows every loaded category
 * instead.
 */
class CategoryTextWatcher implements TextWatcher {
    final ExpenseEditFragment fragment;

    CategoryTextWatcher(ExpenseEditFragment fragment) {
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
        // The dropdown opens only when the text is empty, the field has focus and an adapter is
        // set. Before the categories load there is no adapter, so nothing is shown.
        if (s.length() == 0 && fragment.categoryField.hasFocus() && fragment.categoryField.getAdapter() != null) {
            fragment.categoryField.showDropDown();
        }
    }
}
