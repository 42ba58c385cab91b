/*
 * Shows one checkbox row per Contact field and keeps each row's checked state in a list supplied
 * by the caller. getView builds or recycles a CheckBox, tags it with its row position and attaches
 * a FieldCheckedChangeListener, which writes each toggle back into checkedStates at that position.
 * Row labels are read by reflection from the @SerializedName value on the matching Contact field.
 * The caller owns checkedStates and must size it to match Contact.getAvailableFields(), since
 * getView reads one entry per row.
 */
package com.dalvevia.android.ui.activity.reports;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.google.gson.annotations.SerializedName;
import com.dalvevia.android.entities.reports.Contact;

import java.util.List;

public class ContactFieldAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> fieldNames;
    final ReportStudentContactListActivity activity;
    /**
     * Shared with FieldCheckedChangeListener, which writes into it, so the caller sees the user's
     * choices without asking the adapter.
     */
    final List<Boolean> checkedStates;
    public ContactFieldAdapter(ReportStudentContactListActivity activity, Context context, List<Boolean> checkedStates) {
        this.activity = activity;
        this.context = context;
        this.checkedStates = checkedStates;
        this.fieldNames = Contact.getAvailableFields();
    }

    @Override
    public int getCount() {
        return fieldNames.size();
    }

    @Override
    public Object getItem(int pos) {
        return getFieldLabel(pos);
    }

    // The label shown for a field is its serialized name.
    public String getFieldLabel(int pos) {
        String label;
        try {
            // getField only finds public fields; if the name matches none, the catch below gives
            // the row an empty label.
            label = Contact.class.getField(fieldNames.get(pos))
                    .getAnnotation(SerializedName.class)
                    .value();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            label = "";
        }
        return label;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View oldView, ViewGroup container) {
        CheckBox checkBox;
        if (oldView == null) {
            checkBox = new CheckBox(context);
            checkBox.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));

            // The listener is attached once, when the view is created; recycled views keep it and
            // find their current row through the tag.
            checkBox.setOnCheckedChangeListener(new FieldCheckedChangeListener(this));
        } else {
            checkBox = (CheckBox)oldView;
        }
        // The tag must be set before setChecked, because setChecked fires the listener on a change
        // and the listener writes to the index in the tag. With a stale tag, binding row 3 into a
        // view last used for row 1 would copy row 3's state into slot 1.
        checkBox.setTag(pos);
        checkBox.setText(getFieldLabel(pos));
        checkBox.setChecked(checkedStates.get(pos));
        return checkBox;
    }
}
