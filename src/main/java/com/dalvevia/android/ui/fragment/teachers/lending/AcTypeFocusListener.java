/*
 * Opens the type suggestion list of the holder's acType field as soon as that field gains focus,
 * so choices show before any typing.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;

class AcTypeFocusListener implements View.OnFocusChangeListener
{
    final LendingItemDataHolder holder;

    AcTypeFocusListener(LendingItemDataHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            holder.acType.showDropDown();
        }
    }
}
