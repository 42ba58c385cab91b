/*
 * Receives the Flp item tapped in the picker, together with the picker itself.
 */
package com.dalvevia.android.ui;

import com.dalvevia.android.entities.Flp;

public interface FlpSelectionListener {
    void onFlpSelected(FlpPickerFragment flpPickerFragment, Flp flp);
}
