// Stand-in for the UserVoice SDK's com.uservoice.uservoicesdk.ui.SpinnerAdapter (UserVoice SDK is not served).
package com.uservoice.uservoicesdk.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner rows for a list with a leading "none" row: row 0 stands for no choice (its item is null),
 * row n for objects.get(n - 1).
 */
public class SpinnerAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<T> objects;

    public SpinnerAdapter(Activity context, List<T> objects) {
        this.inflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : objects.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
        Object item = getItem(position);
        view.setText(item == null ? "none" : item.toString());
        return view;
    }
}
