/*
 * Opens a date picker dialog when the date button is tapped, starting from the button's current
 * date. The picked date gets back to the button through a DateButtonDateSetListener that holds
 * this listener.
 */
package com.dalvevia.android.ui.view;

import android.view.View;

import com.dalvevia.android.ui.DatePickerFragment;
import com.dalvevia.android.ui.activity.base.BaseActivity;

class DatePickerClickListener implements View.OnClickListener {
  final DateButton button;

  DatePickerClickListener(DateButton button) {
    this.button = button;
  }

  @Override
  public void onClick(View view) {
    showDatePicker();
  }

  private void showDatePicker() {
    DatePickerFragment newFragment = DatePickerFragment.newInstance(button.date);
    // The listener must be set before show, so a date picked in the dialog has somewhere to go.
    newFragment.setListener(new DateButtonDateSetListener(DatePickerClickListener.this));
    // The host context must be a BaseActivity; any other context fails this cast.
    newFragment.show(((BaseActivity) button.getContext()).getSupportFragmentManager(), "DatePickerFragment");
  }
}
