/*
 * Feeds EventCategory entries to a spinner and shows the category name as the text of both the
 * closed view and the dropdown rows. The item id is the category's own id, so selection callbacks
 * receive that id rather than the position. Dropdown rows are also tinted with the category's
 * foreground and background colors, parsed from strings. A missing or unparseable color falls back
 * to graytext or transparent, and each parse failure is reported to Crashlytics.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.EventCategory;

import java.util.List;

public class EventCategoryAdapter extends ArrayAdapter<EventCategory> {
    public EventCategoryAdapter(Context context, List<EventCategory> objects) {
        super(context, R.layout.simple_spinner_dropdown_item, objects);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getCategory_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates simple_spinner_dropdown_item, which must contain
        // android.R.id.text1. It also sets the item's toString as the text, which the next lines
        // replace with the category name.
        View v = super.getView(position, convertView, parent);
        TextView textView = (TextView) v.findViewById(android.R.id.text1);
        textView.setText(getItem(position).getCategory_name());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);
        TextView textView = (TextView) v.findViewById(android.R.id.text1);
        int fg;
        int bg;
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". For example, "#FF0000"
        // yields opaque red, while an unrecognised string throws and takes the fallback color.
        String foregroundRgbSource = getItem(position).getForeground_color();
        String backgroundRgbSource = getItem(position).getBackground_color();
        if (!TextUtils.isEmpty(foregroundRgbSource)) {
            try {
                fg = Color.parseColor(foregroundRgbSource);
            } catch (IllegalArgumentException e) {
                com.crashlytics.android.Crashlytics.logException(new IllegalArgumentException("Unknown fg color: " + foregroundRgbSource, e));
                fg = getContext().getResources().getColor(R.color.graytext);
            }
        } else {
            fg = getContext().getResources().getColor(R.color.graytext);
        }
        // Both colors are set on every call, so a recycled dropdown row does not keep the previous
        // category's colors.
        textView.setTextColor(fg);

        if (!TextUtils.isEmpty(backgroundRgbSource)) {
            try {
                bg = Color.parseColor(backgroundRgbSource);
            } catch (IllegalArgumentException e) {
                com.crashlytics.android.Crashlytics.logException(new IllegalArgumentException("Unknown bg color: " + backgroundRgbSource, e));
                bg = getContext().getResources().getColor(android.R.color.transparent);
            }
        } else {
            bg = getContext().getResources().getColor(android.R.color.transparent);
        }
        textView.setBackgroundColor(bg);
        textView.setText(getItem(position).getCategory_name());
        return v;
    }
}
