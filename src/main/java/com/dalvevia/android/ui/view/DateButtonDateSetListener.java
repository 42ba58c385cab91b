/*
 * Receives the date picked in the dialog and writes it back to the date button whose click
 * listener opened that dialog.
 */
package com.dalvevia.android.ui.view;

import android.widget.DatePicker;

import java.util.Date;

class DateButtonDateSetListener implements com.dalvevia.android.ui.DatePickerListener {
  final DatePickerClickListener parent;

  DateButtonDateSetListener(DatePickerClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onDateSet(DatePicker view, Date date) {
    parent.button.setDate(date);
  }
}
