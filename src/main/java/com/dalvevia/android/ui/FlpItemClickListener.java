/*
 * Handles a tap on an Flp row: reports the tapped item to the fragment's listener, then dismisses
 * the picker.
 */
package com.dalvevia.android.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dalvevia.android.entities.Flp;

class FlpItemClickListener implements AdapterView.OnItemClickListener {
    final FlpPickerFragment fragment;

    FlpItemClickListener(FlpPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is called without a null check, so setListener must run before the list can
        // be tapped.
        this.fragment.listener.onFlpSelected(this.fragment, (Flp) parent.getItemAtPosition(position));
        this.fragment.dismiss();
    }
}
