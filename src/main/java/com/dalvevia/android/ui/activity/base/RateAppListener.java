/*
 * Handles the rate-app dialog's buttons by storing the next time showRateAppIfDue may show it. The
 * positive button opens the store page and, like the negative one, stops the dialog for good; the
 * neutral button postpones it.
 */
package com.dalvevia.android.ui.activity.base;

import android.content.DialogInterface;

import com.dalvevia.android.App;

class RateAppListener implements DialogInterface.OnClickListener {
    final NavigationActivity activity;

    RateAppListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch(i)
        {
            case DialogInterface.BUTTON_POSITIVE:
                activity.openStorePage();
                // The clock never passes Long.MAX_VALUE, so the dialog does not return.
                App.getLocalStorage().setTimeForRateAppAlert(Long.MAX_VALUE);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                App.getLocalStorage().setTimeForRateAppAlert(Long.MAX_VALUE);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                // The delay is 1000 * 60 * 60 * 24 * 7 / 14 = 43,200,000 ms, so the dialog can
                // return twelve hours from now.
                App.getLocalStorage().setTimeForRateAppAlert(
                        System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 7 / 14);
                break;


        }

        // Dismissed for any button, including ones not listed above.
        dialogInterface.dismiss();

    }
}
