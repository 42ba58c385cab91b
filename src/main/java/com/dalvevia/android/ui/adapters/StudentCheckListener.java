/*
 * Click handler shared by every checkbox row of a StudentSelectAdapter; it edits the adapter's
 * selectedIds and then redraws the list. Each checkbox carries its student's id as its tag.
 * Without selectAll, checking a box replaces the whole selection with that one id. With selectAll,
 * the first student in the list acts as the "all" entry: checking it adds every id, and unchecking
 * it removes every id. In that mode the "all" id is also added or dropped according to how many
 * ids are selected.
 */
package com.dalvevia.android.ui.adapters;

import android.view.View;
import android.widget.CheckBox;

import com.dalvevia.android.entities.Student;

import java.util.ArrayList;

class StudentCheckListener implements View.OnClickListener {
    final StudentSelectAdapter owner;
    final ArrayList students;
    final boolean selectAll;

    StudentCheckListener(StudentSelectAdapter owner, ArrayList students, boolean selectAll) {
        this.owner = owner;
        this.students = students;
        this.selectAll = selectAll;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        boolean checked = checkBox.isChecked();
        Integer ownerid = (Integer) checkBox.getTag();
        // Requires a non-empty list, because element 0's id is treated as the "all" entry.
        Integer allid = (Integer) ((Student) students.get(0)).getId();
        if (checked) {
            if (!selectAll) {
                owner.selectedIds.clear();
            }
            owner.selectedIds.add(ownerid);
            if (selectAll) {
                if (ownerid == allid) {
                    for (Object student1 : students) {
                        owner.selectedIds.add(((Student) student1).getId());
                    }
                }
                // Example with five entries ("all" plus four students): once four ids are
                // selected, the "all" id is added as well.
                if (owner.selectedIds.size() >= (students.size() - 1))
                    owner.selectedIds.add(allid);
            }
        } else {
            owner.selectedIds.remove(ownerid);
            if (selectAll) {
                if (ownerid == allid) {
                    for (Object student1 : students) {
                        owner.selectedIds.remove(((Student) student1).getId());
                    }
                }
                // Example with five entries: after an uncheck leaves at most four ids, the "all"
                // id is removed so its box shows unchecked.
                if (owner.selectedIds.size() <= (students.size() - 1))
                    owner.selectedIds.remove(allid);
            }
        }
        // Redrawing makes getView re-read selectedIds for every box. This updates the "all" box
        // and, in single mode, unchecks the previously selected box.
        owner.notifyDataSetChanged();
    }
}
