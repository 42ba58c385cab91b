/*
 * List adapter for event scopes. ArrayAdapter inflates or reuses each row, and then the row's
 * text1 label gets the scope's description string resource instead of its toString. The row layout
 * must therefore contain a TextView with id text1.
 */
package com.dalvevia.android.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvevia.android.entities.Event;

class ScopeAdapter extends ArrayAdapter<Event.Scope> {

  final ScopeDialogBuilder owner;

  ScopeAdapter(ScopeDialogBuilder owner, Context context, int resource, Event.Scope[] objects) {
    super(context, resource, objects);
    this.owner = owner;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);
    TextView tv = (TextView) view.findViewById(android.R.id.text1);
    tv.setText(getItem(position).getDescriptionResId());
    return view;
  }
}
