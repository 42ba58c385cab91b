/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else.
 */
package com.dalvevia.android.ui.view;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
  final MonthView monthView;

  DismissClickListener(MonthView monthView) {
    this.monthView = monthView;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
