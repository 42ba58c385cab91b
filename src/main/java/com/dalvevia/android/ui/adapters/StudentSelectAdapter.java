/*
 * Shows students as a list of checkboxes and tracks the ticked ones in selectedIds, a set of
 * student ids that StudentCheckListener edits. The constructor seeds the set from selectedMembers:
 * a member named "All students" selects every listed student, otherwise the members' own ids are
 * used. getView builds or reuses a CheckBox for each row and checks it when its id is in the set.
 * Every row shares one listener, which updates the set on clicks. getSelectedStudents maps the set
 * back to Student objects from the list.
 */
package com.dalvevia.android.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.dalvevia.android.entities.Student;

import java.util.ArrayList;
import java.util.HashSet;

public class StudentSelectAdapter extends ArrayAdapter<Student> {

    /**
     * Package-private so StudentCheckListener can change it directly.
     */
    final HashSet<Integer> selectedIds;
    private final View.OnClickListener checkListener;
    private boolean selectAllMode = true;

    public StudentSelectAdapter(Context context, ArrayList<Student> students, Student[] selectedMembers, boolean selectAllMode) {
        super(context, android.R.layout.simple_list_item_1, students);
        this.selectAllMode = selectAllMode;
        this.selectedIds = new HashSet<Integer>();

        if (selectedMembers != null) {
            if (!this.selectedIds.isEmpty()) this.selectedIds.clear();
            boolean all_flag = false;
            for (Student student : selectedMembers) {
                // The name can sit in either pair of fields, and getFirst/getLast win when not
                // null. If both fields of a pair are null, the equals call below throws
                // NullPointerException.
                String first = student.getFirst() == null ? student.getStudent_first() : student.getFirst();
                String last = student.getLast() == null ? student.getStudent_last() : student.getLast();
                // A member named "All" / "students" stands for the whole list. Every listed
                // student's id is added and the loop stops, so the other members are not added one
                // by one.
                if (first.equals("All") && last.equals("students")) {
                    all_flag = true;
                    for (Student object : students) {
                        this.selectedIds.add(object.getId());
                    }
                    break;
                }
            }
            // Otherwise each member's id is added. Duplicates collapse in the set, and ids that
            // are not in the list stay in the set but are skipped by getSelectedStudents.
            if (!all_flag) {
                for (Student object : selectedMembers) {
                    this.selectedIds.add(object.getId());
                }
            }
        }

        // One listener instance serves every row. It keeps this same list, so in select-all mode
        // the list's first element is the "all" entry.
        checkListener = new StudentCheckListener(this, students, selectAllMode);
    }

    @SuppressLint("InlinedApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The cast holds because this getView only ever returns CheckBoxes, so any recycled view
        // is one.
        CheckBox checkBox = (CheckBox) convertView;
        if (checkBox == null) {
            checkBox = new CheckBox(getContext());
            checkBox.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }

        Student obj = getItem(position);
        checkBox.setText(obj.getStudent_first() + " " + obj.getStudent_last());
        // The tag tells the listener which student was clicked. Text, tag and checked state are
        // reapplied on every call because a recycled box still holds the previous row's values.
        checkBox.setTag(obj.getId());
        checkBox.setChecked(this.selectedIds.contains(obj.getId()));
        checkBox.setOnClickListener(this.checkListener);

        return checkBox;
    }

    /**
     * Walks the list in order and keeps each student whose non-null id is in the set; in
     * select-all mode this includes the "all" entry when its id is selected. The HashSet drops
     * equal duplicates, and the returned array follows hash iteration order, not necessarily list
     * order.
     */
    public Student[] getSelectedStudents() {
        HashSet<Student> selectedStudents = new HashSet<Student>(this.selectedIds.size());
        for (int i = 0; i < getCount(); i++) {
            Student student = getItem(i);
            if (student.getId() != null) {
                if (this.selectedIds.contains(student.getId())) {
                    if (!selectedStudents.contains(student)) {
                        selectedStudents.add(student);
                    }
                }
            }
        }
        return selectedStudents.toArray(new Student[selectedStudents.size()]);
    }
}
