/*
 * SectionAdapter for Owing entries that shows one row per student with first name, last name and
 * the amount owed. It inflates row_owing_student and wraps each row in an OwningStudentViewHolder.
 * The holder binds its fields with ButterKnife and then fills them from the row's Owing item. The
 * amount is formatted through the current user's formatAmount.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.reports.Owing;

public class OwingStudentsAdapter extends SectionAdapter<Owing> {

    public OwingStudentsAdapter(Context context, Owing[] objects) {
        super(context, objects);
    }

    @Override
    public View newItemView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.row_owing_student, parent, false);
    }

    @Override
    public RowViewHolder newHolder(View view) {
        return new OwningStudentViewHolder(view);
    }

    public static class OwningStudentViewHolder extends RowViewHolder {
        /**
         * The fields are package-private so the binder class in the same package can assign them.
         */
        @Bind(R.id.owning_first) TextView tvFirst;
        @Bind(R.id.owning_last) TextView tvLast;
        @Bind(R.id.owning_amount) TextView tvAmount;

        public OwningStudentViewHolder(View rowView) {
            super(rowView);
        }

        @Override
        public void bind(DataItem item) {
            // Binds against rowView, the view given to the constructor, each time the row is
            // refilled, so the fields are null before the first bind.
            ButterKnife.bind(this, rowView);
            Owing student = (Owing) item.getItem();
            tvFirst.setText(student.getFirst());
            tvLast.setText(student.getLast());
            // The numeric total from getTotalAsNumber is what gets formatted, so the display
            // follows the user's amount format.
            tvAmount.setText(App.getCurrentUser().formatAmount(student.getTotalAsNumber()));
        }
    }
}
