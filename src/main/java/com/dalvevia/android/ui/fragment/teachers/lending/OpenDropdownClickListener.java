/*
 * Opens the library item suggestion list when the bound view is clicked.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;

class OpenDropdownClickListener implements View.OnClickListener
{
    final LentItemNewFragment fragment;

    OpenDropdownClickListener(LentItemNewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Does nothing while the list is already open, and in editing mode the item choice stays
        // closed.
        if (fragment.acLibraryItem.isPopupShowing() || fragment.isEditing())
        {
            return;
        }

        fragment.acLibraryItem.showDropDown();
    }
}
