/*
 * Single callback that receives the date that was selected.
 */
package com.dalvevia.android.ui.view;

import java.util.Date;

public interface OnDateSelectedListener {
    void onDateSelected(Date selectedDate);
}
