/*
 * Names the two lending tabs, Library and LentItems, each carrying the string resource used as its
 * label.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import com.dalvevia.android.R;

public enum LendingTab {
    Library(R.string.tag_lending_library),
    LentItems(R.string.tag_lent_items);

    private final int labelResId;

    private LendingTab(int labelResId) {
        this.labelResId = labelResId;
    }

    public int getLabelResId() {
        return labelResId;
    }
}
