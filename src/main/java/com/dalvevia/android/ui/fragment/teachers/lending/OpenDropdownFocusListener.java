/*
 * Opens the library item suggestion list when the field gains focus, except in editing mode, which
 * matches the click listener's rule.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;

class OpenDropdownFocusListener implements View.OnFocusChangeListener
{
    final LentItemNewFragment fragment;

    OpenDropdownFocusListener(LentItemNewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus && ! fragment.isEditing()) {
            fragment.acLibraryItem.showDropDown();
        }
    }
}
