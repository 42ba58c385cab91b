/*
 * Cancel-button handler for the Flp picker. It does nothing itself, so pressing the button only
 * closes the dialog.
 */
package com.dalvevia.android.ui;

import android.content.DialogInterface;

class FlpCancelClickListener implements DialogInterface.OnClickListener {
    final FlpPickerFragment fragment;

    FlpCancelClickListener(FlpPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
