/*
 * Builds a titled list dialog with one row per event scope, in declaration order, and reports the
 * picked scope to the listener given here. Each createDialog call returns a new dialog.
 * ScopeAdapter labels the rows and ScopeClickListener maps the tapped index back to a scope, which
 * works because both use the same values() order.
 */
package com.dalvevia.android.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;

import com.dalvevia.android.entities.Event;

public class ScopeDialogBuilder {

  final OnScopeSelectedListener listener;

  private final Context context;

  private final int titleResId;

  public ScopeDialogBuilder(Context context, int titleResId, OnScopeSelectedListener listener) {
    this.context = context;
    this.titleResId = titleResId;
    this.listener = listener;
  }

  public AlertDialog createDialog() {
    Event.Scope[] values = Event.Scope.values();
    ArrayAdapter<Event.Scope> adapter = new ScopeAdapter(ScopeDialogBuilder.this, context, android.R.layout.simple_list_item_1, values);
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder
        .setAdapter(adapter, new ScopeClickListener(ScopeDialogBuilder.this))
        .setTitle(context.getString(titleResId));

    return builder.create();
  }
}
