/*
 * Moves the reports fragment one month back or forward when its previous or next button is
 * clicked, passing the fragment's current date and a signed step to showMonth.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.view.View;

import com.dalvevia.android.R;

class DateNavigationClickListener implements View.OnClickListener {

    final ReportsFragment fragment;

    DateNavigationClickListener(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.buttonPrev:
                fragment.showMonth(fragment.currentDate, -1);
                break;
            case R.id.buttonNext:
                fragment.showMonth(fragment.currentDate, 1);
                break;
        }
    }
}
