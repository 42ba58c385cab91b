/*
 * SectionAdapter for Student rows: each student is shown in a row_student layout through
 * StudentViewHolder. getSectionText supplies the student's last name as the text the section logic
 * works with.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Student;

import java.util.List;

public class StudentAdapter extends SectionAdapter {
    public StudentAdapter(Context context, List objects) {
        super(context, objects);
    }

    /**
     * The student lists are sorted by last name (StudentNameComparator), so their sections are too.
     */
    @Override
    protected String getSectionText(Object item) {
        // The cast assumes every object in the list is a Student. A null last name is returned
        // unchanged.
        return ((Student) item).getStudent_last();
    }

    @Override
    public View newItemView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_student, parent, false);
        return view;
    }

    @Override
    public RowViewHolder newHolder(View view) {
        return new StudentViewHolder(view);
    }

}
