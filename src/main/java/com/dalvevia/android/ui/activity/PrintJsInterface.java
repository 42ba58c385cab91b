/*
 * Holds the print activity for the object exposed to the print dialog's JavaScript.
 */
package com.dalvevia.android.ui.activity;

final class PrintJsInterface {

    final PrintDialogActivity activity;

    PrintJsInterface(PrintDialogActivity activity) {
        this.activity = activity;
    }
}
