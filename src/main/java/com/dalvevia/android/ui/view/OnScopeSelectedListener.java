/*
 * Callback that receives the event scope picked in a dialog.
 */
package com.dalvevia.android.ui.view;

import com.dalvevia.android.entities.Event;

public interface OnScopeSelectedListener {

  void onScopeSelected(Event.Scope scope);
}
