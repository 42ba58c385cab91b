/*
 * Turns the tapped row index back into the scope at that ordinal and passes it to the builder's
 * listener.
 */
package com.dalvevia.android.ui.view;

import android.content.DialogInterface;

import com.dalvevia.android.entities.Event;

class ScopeClickListener implements DialogInterface.OnClickListener {

  final ScopeDialogBuilder owner;

  ScopeClickListener(ScopeDialogBuilder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    owner.listener.onScopeSelected(Event.Scope.values()[which]);
  }
}
