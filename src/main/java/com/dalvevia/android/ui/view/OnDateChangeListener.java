/*
 * Callback pair that reports a date being selected or unselected.
 */
package com.dalvevia.android.ui.view;

import java.util.Date;

public interface OnDateChangeListener
{

  void onDateSelected(Date date);

  void onDateUnselected(Date date);
}
